/*
 * Loads gfx/star.png into a 64 by 64 atlas through GameActivity.instance.createTextureRegion and
 * keeps the region; getTexture returns null until load runs.
 */
package com.pritetix.game.pikachumini;

import org.andengine.opengl.c.a.a.a_2;

public class StarTextureHolder {
	private org.andengine.opengl.c.c.b texture;

	public void load() {
		GameActivity activity = GameActivity.instance;

		a_2 starTextureAtlas = new a_2(activity
				.n(), 64, 64);
		texture = activity.createTextureRegion(
				starTextureAtlas, "gfx/star.png");
		starTextureAtlas.f();
	}

	public org.andengine.opengl.c.c.b getTexture() {
		return texture;
	}
}
