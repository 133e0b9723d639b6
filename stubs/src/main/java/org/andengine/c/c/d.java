/*
 * Stand-in for the game engine (not available here): a touch area; a() is called when a touch
 * falls inside it.
 */
package org.andengine.c.c;

public interface d {
	boolean a(org.andengine.d.b.a_2 touchEvent, float localX, float localY);

	boolean contains(float x, float y);

	float f();

	float g();
}
