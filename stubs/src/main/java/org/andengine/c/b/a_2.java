/*
 * Stand-in for the game engine (not available here): a line from (x1, y1) to (x2, y2).
 */
package org.andengine.c.b;

public class a_2 extends org.andengine.c.Entity {
	private float lineWidth = 1.0F;

	public a_2(float x1, float y1, float x2, float y2, org.andengine.opengl.d.e vertexBufferManager) {
		super(x1, y1, x2 - x1, y2 - y1);
	}

	public void h(float lineWidth) {
		this.lineWidth = lineWidth;
	}
}
