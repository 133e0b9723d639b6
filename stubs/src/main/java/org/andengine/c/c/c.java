/*
 * Stand-in for the game engine (not available here): the scene touch listener.
 */
package org.andengine.c.c;

public interface c {
	boolean a(e scene, org.andengine.d.b.a_2 touchEvent);
}
