package org.andengine.c.e;

/**
 * Stand-in for the game engine (not available here): a sprite: the size of its texture region, and a touch
 * area that ignores touches unless a subclass takes them.
 */
public class d extends org.andengine.c.Entity implements org.andengine.c.c.d {
	private final org.andengine.opengl.c.c.b region;

	public d(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region.b(), region.getHeight());
		this.region = region;
	}

	public org.andengine.opengl.c.c.b getRegion() {
		return region;
	}

	public void h(float height) {
		setSize(u(), height);
	}

	@Override
	public boolean a(org.andengine.d.b.a_2 touchEvent, float localX, float localY) {
		return false;
	}
}
