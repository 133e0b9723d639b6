/*
 * Stand-in for the game engine (not available here): the base game activity. onCreate applies the
 * engine options b(), makes the engine and a render view as content; the game is created once, on
 * the first onResume after onCreate has returned: a() loads resources c(), builds the scene d()
 * and hands it to the engine. onResume starts the engine; onPause stops it and calls f().
 */
package org.andengine.e.a;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public abstract class c extends Activity {
	protected org.andengine.Engine v;
	protected org.andengine.opengl.e.d w;
	private final org.andengine.opengl.d.e vertexBufferManager = new org.andengine.opengl.d.e();
	private final org.andengine.Manager textureManager = new org.andengine.Manager();
	private final org.andengine.Manager fontManager = new org.andengine.Manager();
	private boolean gameCreated;

	public abstract org.andengine.b.c.b b();

	protected abstract void c();

	protected abstract org.andengine.c.c.e d();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.andengine.b.c.b options = b();
		if (options.isFullscreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (options.getOrientation() == org.andengine.b.c.e.LANDSCAPE_FIXED) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		v = new org.andengine.Engine(options);
		w = new org.andengine.opengl.e.d(this);
		w.a(v, this);
		setContentView(w);
	}

	protected synchronized void a() {
		c();
		v.setScene(d());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!gameCreated) {
			gameCreated = true;
			a();
		}
		v.c();
	}

	@Override
	protected void onPause() {
		super.onPause();
		v.d();
		f();
	}

	public synchronized void f() {
	}

	public org.andengine.opengl.d.e m() {
		return vertexBufferManager;
	}

	public org.andengine.Manager n() {
		return textureManager;
	}

	public org.andengine.Manager o() {
		return fontManager;
	}

	/** Runs on the update thread, at the engine's next update. */
	public void a(Runnable runnable) {
		v.b(runnable);
	}

	public void a(final String text, final int duration) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(c.this, text, duration).show();
			}
		});
	}
}
