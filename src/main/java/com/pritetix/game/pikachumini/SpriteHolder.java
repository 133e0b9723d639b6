/*
 * Builds an a_2 from gfx/no.png on a 512 by 512 texture through GameActivity.instance and calls
 * a(duration) on it; getSprite returns null until load runs.
 */
package com.pritetix.game.pikachumini;

import org.andengine.c.e.a_2;

public class SpriteHolder {
	private a_2 sprite;

	public a_2 getSprite() {
      return sprite;
  }

  public void load(long duration, float pX, float pY) {
      GameActivity activity = GameActivity.instance;
      org.andengine.opengl.c.a.a.c texture = new org.andengine.opengl.c.a.a.c(activity.n(),
			   	 512, 512, org.andengine.opengl.c.f.a);

      org.andengine.opengl.c.c.f textureRegion = org.andengine.opengl.c.a.a.b.a(
              texture, activity, "gfx/no.png", 5, 5);
      try {
          texture.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 1));
          texture.f();
      } catch (org.andengine.opengl.c.a.b.a.b.a e) {
          // A failure here is only logged, and the a_2 is still created.
          org.andengine.f.e.a.a(e);
      }

      sprite = new a_2(pX, pY, textureRegion, activity.m());
      sprite.a(duration);
  }
}
