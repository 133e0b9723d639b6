/*
 * Stand-in for the game engine (not available here): the timer callback.
 */
package org.andengine.b.b.b;

public interface a {
	void a(b timerHandler);
}
