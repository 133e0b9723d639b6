/*
 * Stand-in for the game engine (not available here): the scene. A child scene set with modal
 * update stops the scene's own updates; with modal touch it takes every touch. Touches go to the
 * child scene, else to the touch areas that contain them (last registered first) until one returns
 * true, else to the touch listener.
 */
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.Node {
	private final List<d> touchAreas = new ArrayList<>();
	private c touchListener;
	private org.andengine.c.c.a.a background;
	private boolean bindTouchAreaOnDown;
	private e childScene;
	private e parentScene;
	private boolean childModalUpdate;
	private boolean childModalTouch;

	public void a(d touchArea) {
		touchAreas.add(touchArea);
	}

	public void b(d touchArea) {
		touchAreas.remove(touchArea);
	}

	public void a(c touchListener) {
		this.touchListener = touchListener;
	}

	public void a(org.andengine.c.c.a.a background) {
		this.background = background;
	}

	public void c(boolean bindTouchAreaOnDown) {
		this.bindTouchAreaOnDown = bindTouchAreaOnDown;
	}

	public void a(e child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		child.parentScene = this;
		childScene = child;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	public boolean u() {
		return childScene != null;
	}

	/** Back: this scene drops its child, and its parent lets go of it. */
	public void z() {
		childScene = null;
		if (parentScene != null) {
			parentScene.childScene = null;
			parentScene = null;
		}
	}

	@Override
	public void onUpdate(float seconds) {
		if (childScene != null) {
			childScene.onUpdate(seconds);
			if (childModalUpdate) {
				return;
			}
		}
		super.onUpdate(seconds);
	}

	public boolean onSceneTouch(org.andengine.d.b.a_2 touchEvent) {
		if (childScene != null && (childScene.onSceneTouch(touchEvent) || childModalTouch)) {
			return true;
		}
		float x = touchEvent.b();
		float y = touchEvent.c();
		List<d> areas = new ArrayList<>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			d area = areas.get(i);
			if (area.contains(x, y) && area.a(touchEvent, x - area.f(), y - area.g())) {
				return true;
			}
		}
		return touchListener != null && touchListener.a(this, touchEvent);
	}
}
