/*
 * Stand-in for the game engine (not available here): the render view. It draws nothing; a touch on
 * it becomes a touch event in camera coordinates and goes to the engine's scene.
 */
package org.andengine.opengl.e;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class d extends View {
	private org.andengine.Engine engine;

	public d(Context context) {
		super(context);
	}

	public void a(org.andengine.Engine engine, Activity rendererListener) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine == null) {
			return false;
		}
		org.andengine.b.a.a_2 camera = engine.getCamera();
		float x = event.getX();
		float y = event.getY();
		if (getWidth() > 0 && getHeight() > 0) {
			x = x * camera.getWidth() / getWidth();
			y = y * camera.getHeight() / getHeight();
		}
		return engine.onTouch(new org.andengine.d.b.a_2(event.getActionMasked(), camera.getX() + x, camera.getY() + y));
	}
}
