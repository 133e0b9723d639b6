/*
 * Stand-in for the game engine (not available here): the camera: the part of the scene the view
 * shows.
 */
package org.andengine.b.a;

public class a_2 {
	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public a_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
