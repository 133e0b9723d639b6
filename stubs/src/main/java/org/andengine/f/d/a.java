/*
 * Stand-in for the game engine (not available here): a colour.
 */
package org.andengine.f.d;

public class a {
	public static final a a = new a(1.0F, 1.0F, 1.0F);
	public static final a c = new a(1.0F, 0.0F, 0.0F);

	private final float red;
	private final float green;
	private final float blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
