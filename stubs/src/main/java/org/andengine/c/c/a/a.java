/*
 * Stand-in for the game engine (not available here): a scene's background colour.
 */
package org.andengine.c.c.a;

public class a {
	private final float red;
	private final float green;
	private final float blue;
	private final float alpha;

	public a(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
