/*
 * Stand-in for the game engine (not available here): a tiled texture region: the size of one
 * frame.
 */
package org.andengine.opengl.c.c;

public class f extends b {
	private final int tileCount;

	public f(float frameWidth, float frameHeight, String source, int columns, int rows) {
		super(frameWidth, frameHeight, source);
		tileCount = columns * rows;
	}

	public int getTileCount() {
		return tileCount;
	}
}
