/*
 * Stand-in for the game engine (not available here): a sound. The device plays nothing.
 */
package org.andengine.a.c;

public class a_2 {
	/** Plays the sound: nothing is heard here. */
	public void d() {
	}
}
