/*
 * Stand-in for the game engine (not available here): the move-y modifier.
 */
package org.andengine.c.a;

public class e extends c {
	private final float fromY;
	private final float toY;

	public e(float seconds, float fromY, float toY) {
		super(seconds, null);
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(org.andengine.c.Entity item, float from, float to) {
		item.c(to >= 1.0F ? toY : fromY + (toY - fromY) * to);
	}
}
