/*
 * Stand-in for the game engine (not available here): a texture region: the size of the image it
 * was made from, and that image's asset path.
 */
package org.andengine.opengl.c.c;

public class b {
	private final float width;
	private final float height;
	private final String source;

	public b(float width, float height, String source) {
		this.width = width;
		this.height = height;
		this.source = source;
	}

	public float b() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public String getSource() {
		return source;
	}
}
