/*
 * Stand-in for the game engine (not available here): a sprite: the size of its texture region, and
 * a touch area that ignores touches unless a subclass takes them.
 */
package org.andengine.c.e;

public class d extends org.andengine.c.Entity implements org.andengine.c.c.d {
	public d(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region.b(), region.getHeight());
	}

	public void h(float height) {
		setSize(u(), height);
	}

	@Override
	public boolean a(org.andengine.d.b.a_2 touchEvent, float localX, float localY) {
		return false;
	}
}
