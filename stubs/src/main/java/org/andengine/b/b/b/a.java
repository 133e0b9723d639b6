package org.andengine.b.b.b;

/**
 * Stand-in for the game engine (not available here): the timer callback.
 */
public interface a {
	void a(b timerHandler);
}
