/*
 * Robolectric tests of SelectModeActivity and InterstitialAdPool: each mode button starts
 * GameActivity once the looper runs, back opens an End Game dialog with three outcomes, and the
 * pool runs its action at once when no ad is ready or when a shown ad closes.
 */
package com.pritetix.game.pikachumini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.vndev.moreapplication.MoreAppActivity;

import com.game.classic.pikaonet.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModeMenuTest {
	private final SelectModeActivity menu = Robolectric.buildActivity(SelectModeActivity.class).setup().get();

	@Test
	public void eachButtonStartsItsModeWhenTheInterstitialCloses() {
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
		for (int i = 0; i < buttons.length; i++) {
			// Nothing starts on the click itself, only after the looper idles; button1 starts mode
			// 3, and so on down to button4 with mode 0.
			menu.findViewById(buttons[i]).performClick();
			assertNull(shadowOf(menu).getNextStartedActivity());
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(3 - i, started.getIntExtra("PLAY_MODE", -1));
		}
	}

	@Test
	public void backOpensEndGameWithRateExitAndMoreGame() {
		// Neutral sends a view intent for the app's store listing, positive opens MoreAppActivity
		// and keeps the menu open, and negative finishes the menu.
		clickEndGameButton(DialogInterface.BUTTON_NEUTRAL);
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.game.classic.pikaonet", rate.getDataString());

		clickEndGameButton(DialogInterface.BUTTON_POSITIVE);
		Intent more = shadowOf(menu).getNextStartedActivity();
		assertEquals(MoreAppActivity.class.getName(), more.getComponent().getClassName());
		assertFalse(menu.isFinishing());

		clickEndGameButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(menu.isFinishing());
	}

	private void clickEndGameButton(int which) {
		menu.onBackPressed();
		GameDriver.click(GameDriver.dialogTitled("End Game"), which);
	}

	@Test
	public void adPoolRunsTheActionAtOnceOrWhenTheShownAdCloses() {
		// A pool with no context and nothing loaded runs the action synchronously; after
		// preloadAds the action waits for the looper, and afterwards the pool holds 4 ads again.
		InterstitialAdPool pool = new InterstitialAdPool();
		int[] runs = {0};
		Runnable action = () -> runs[0]++;
		pool.showAdThen(action);
		assertEquals("no ad ready: at once", 1, runs[0]);

		pool.setContext(RuntimeEnvironment.getApplication()).preloadAds();
		pool.showAdThen(action);
		assertEquals(1, runs[0]);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("on close", 2, runs[0]);
		assertEquals("the shown ad is replaced", 4, ((List<?>) GameDriver.get(pool, "ads")).size());
	}
}
