/*
 * Stand-in for the game engine (not available here): the rotate-by modifier.
 */
package org.andengine.c.a;

public class f extends c {
	private final float degrees;

	public f(float seconds, float degrees, c.a listener) {
		super(seconds, listener);
		this.degrees = degrees;
	}

	@Override
	protected void apply(org.andengine.c.Entity item, float from, float to) {
		item.rotate(degrees * (to - from));
	}
}
