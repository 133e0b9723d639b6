/*
 * Stand-in for the game engine (not available here): the engine. While it runs it updates at a
 * fixed step on the main looper: queued runnables first (queued from any thread), then its update
 * handlers, then the scene. Touches from the render view go to the scene. Nothing is rendered.
 */
package org.andengine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Engine {
	private static final long STEP_MS = 20L;

	private final org.andengine.b.c.b options;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> queue = new ArrayList<>();
	private final List<UpdateHandler> updateHandlers = new ArrayList<>();
	private final Manager sounds = new Manager();
	private final Manager music = new Manager();
	private org.andengine.c.c.e scene;
	private boolean running;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (running) {
				update(STEP_MS / 1000.0F);
				handler.postDelayed(this, STEP_MS);
			}
		}
	};

	public Engine(org.andengine.b.c.b options) {
		this.options = options;
	}

	public void a(UpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void a(Runnable runnable, boolean onlyWhenRunning) {
		b(runnable);
	}

	public void b(Runnable runnable) {
		synchronized (queue) {
			queue.add(runnable);
		}
	}

	public boolean b() {
		return running;
	}

	public void c() {
		if (!running) {
			running = true;
			handler.postDelayed(tick, STEP_MS);
		}
	}

	public void d() {
		running = false;
		handler.removeCallbacks(tick);
	}

	public Manager k() {
		return sounds;
	}

	public Manager l() {
		return music;
	}

	public void setScene(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	public org.andengine.b.a.a_2 getCamera() {
		return options.getCamera();
	}

	public boolean onTouch(org.andengine.d.b.a_2 event) {
		return scene != null && scene.onSceneTouch(event);
	}

	private void update(float seconds) {
		List<Runnable> runnables;
		synchronized (queue) {
			runnables = new ArrayList<>(queue);
			queue.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (UpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.onUpdate(seconds);
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
	}
}
