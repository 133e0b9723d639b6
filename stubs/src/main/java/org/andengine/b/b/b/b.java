/*
 * Stand-in for the game engine (not available here): the timer handler. It fires after its seconds
 * of updates; with autoReset every period, else once. l() resets it.
 */
package org.andengine.b.b.b;

public class b implements org.andengine.UpdateHandler {
	private final float seconds;
	private final boolean autoReset;
	private final a callback;
	private float elapsed;
	private boolean fired;

	public b(float seconds, a callback) {
		this(seconds, false, callback);
	}

	public b(float seconds, boolean autoReset, a callback) {
		this.seconds = seconds;
		this.autoReset = autoReset;
		this.callback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (autoReset) {
			elapsed += secondsElapsed;
			while (elapsed >= seconds) {
				elapsed -= seconds;
				callback.a(this);
			}
		} else if (!fired) {
			elapsed += secondsElapsed;
			if (elapsed >= seconds) {
				fired = true;
				callback.a(this);
			}
		}
	}

	public void l() {
		elapsed = 0.0F;
		fired = false;
	}
}
