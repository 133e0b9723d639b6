/*
 * Stand-in for the game engine (not available here): a bitmap texture atlas; f() loads it.
 */
package org.andengine.opengl.c.a.a;

public class a_2 {
	private final int width;
	private final int height;
	private boolean loaded;

	public a_2(org.andengine.Manager textureManager, int width, int height) {
		this(textureManager, width, height, org.andengine.opengl.c.f.a);
	}

	public a_2(org.andengine.Manager textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void f() {
		loaded = true;
	}

}
