/*
 * Stand-in for the game engine (not available here): the move-x modifier.
 */
package org.andengine.c.a;

public class d extends c {
	private final float fromX;
	private final float toX;

	public d(float seconds, float fromX, float toX) {
		this(seconds, fromX, toX, null);
	}

	public d(float seconds, float fromX, float toX, c.a listener) {
		super(seconds, listener);
		this.fromX = fromX;
		this.toX = toX;
	}

	@Override
	protected void apply(org.andengine.c.Entity item, float from, float to) {
		item.b(to >= 1.0F ? toX : fromX + (toX - fromX) * to);
	}
}
