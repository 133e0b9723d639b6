/*
 * Stand-in for the game engine (not available here): the resolution policy: the size the view asks
 * for.
 */
package org.andengine.b.c.a;

public class c {
	private final int width;
	private final int height;

	public c(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
