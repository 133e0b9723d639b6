/*
 * Stand-in for the game engine (not available here): the entity modifier. It changes its entity
 * over its seconds of updates and ends exactly on its target; c() resets it to run again.
 */
package org.andengine.c.a;

public abstract class c implements org.andengine.f.h.e<org.andengine.c.b_2> {
	/** a(): the modifier finished; b(): it started. */
	public interface a {
		void a(org.andengine.f.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item);

		void b(org.andengine.f.h.e<org.andengine.c.b_2> modifier, org.andengine.c.b_2 item);
	}

	private final float seconds;
	private final a listener;
	private float elapsed;
	private boolean started;
	private boolean finished;

	protected c(float seconds, a listener) {
		this.seconds = seconds;
		this.listener = listener;
	}

	/** Advances by an update's seconds; true when finished and not reset by the listener. */
	public boolean update(float secondsElapsed, org.andengine.c.Entity item) {
		if (finished) {
			return true;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.b(this, item);
			}
		}
		float from = elapsed / seconds;
		elapsed = Math.min(seconds, elapsed + secondsElapsed);
		apply(item, from, elapsed / seconds);
		if (elapsed >= seconds) {
			finished = true;
			if (listener != null) {
				listener.a(this, item);
			}
		}
		return finished;
	}

	/** Applies the change from one share of the run (0 to 1) to the next. */
	protected abstract void apply(org.andengine.c.Entity item, float from, float to);

	@Override
	public void c() {
		elapsed = 0.0F;
		started = false;
		finished = false;
	}
}
