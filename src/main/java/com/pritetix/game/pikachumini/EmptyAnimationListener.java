/*
 * Implements the a_2.a callbacks with three left empty; only the one-argument a() acts, calling
 * a(false) on the a_2 it receives.
 */
package com.pritetix.game.pikachumini;

import org.andengine.c.e.a_2;

public class EmptyAnimationListener implements a_2.a {

	@Override
	public void a(a_2 animatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void b(a_2 animatedSprite, int pInitialLoopCount, int pLoopCount) {
	}

	@Override
	public void a(a_2 pAnimatedSprite) {
		pAnimatedSprite.a(false);
	}

	@Override
	public void a(a_2 pAnimatedSprite, int pInitialLoopCount) {
	}
}
