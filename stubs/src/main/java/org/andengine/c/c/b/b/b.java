/*
 * Stand-in for the game engine (not available here): a text menu item.
 */
package org.andengine.c.c.b.b;

public class b extends org.andengine.c.f.b_2 implements a_2 {
	private final int id;
	private int sourceBlend;
	private int destinationBlend;

	public b(int id, org.andengine.opengl.a.a_2 font, String text, org.andengine.opengl.d.e vertexBufferManager) {
		super(0.0F, 0.0F, font, text, vertexBufferManager);
		this.id = id;
	}

	@Override
	public int a() {
		return id;
	}

	/**
	 * Blend factors are only stored here, whereas the engine's text draws with them.
	 */
	@Override
	public void a(int sourceBlend, int destinationBlend) {
		this.sourceBlend = sourceBlend;
		this.destinationBlend = destinationBlend;
	}

	@Override
	public void onSelected() {
	}

	@Override
	public void onUnselected() {
	}
}
