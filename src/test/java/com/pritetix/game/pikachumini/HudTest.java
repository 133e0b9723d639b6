/*
 * Robolectric tests of the in-game HUD on a mode 2 game: the clock, its bar and the save it
 * writes, the bonus star, the time-out, the suggest and sound buttons, the pause menu items by id,
 * the back-key exit dialog and the high-score leaderboard. Menu items are tapped by id and dialogs
 * are found by title through GameDriver.
 */
package com.pritetix.game.pikachumini;

import static com.pritetix.game.pikachumini.GameDriver.click;
import static com.pritetix.game.pikachumini.GameDriver.dialogTitled;
import static com.pritetix.game.pikachumini.GameDriver.get;
import static com.pritetix.game.pikachumini.GameDriver.run;
import static com.pritetix.game.pikachumini.GameDriver.set;
import static com.pritetix.game.pikachumini.GameDriver.tapEntity;
import static com.pritetix.game.pikachumini.GameDriver.tapMenuItem;
import static com.pritetix.game.pikachumini.GameDriver.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.view.KeyEvent;

import app.vndev.moreapplication.MoreAppActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HudTest {
	/**
	 * JUnit makes a new instance for each test, so each test starts its own game.
	 */
	private final GameActivity game = GameDriver.start(2);

	private org.andengine.c.Entity entity(String field) {
		return (org.andengine.c.Entity) get(game, field);
	}

	/**
	 * Consumes the next activity started for result and returns its leaderboardId extra.
	 */
	private String leaderboardShown() {
		return shadowOf(game).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId");
	}

	@Test
	public void theClockCountsDownShrinksTheBarSavesAndSendsTheBonusStar() {
		String time = text(game, "timeText");
		float bar = entity("timeBarSprite").g_();
		run(1.0);
		assertNotEquals(time, text(game, "timeText"));
		assertTrue(entity("timeBarSprite").g_() < bar);
		// The save is JSON in LEVEL_MAP_KEY_2 under the level key "1", and it holds the current
		// time and board.
		GameSave save = GameSave.fromJson(GameDriver.prefs(game, "LEVEL_MAP_KEY_2").getString("1", null));
		assertEquals(get(game, "remainingTime"), save.remainingTime);
		assertArrayEquals(game.board, save.board);

		set(game, "remainingTime", 171);
		// From 171, one second of play brings up the star; tapping it leaves hintCountText at 6
		// and takes the star off the scene.
		run(1.0);
		org.andengine.c.Entity star = entity("bonusSprite");
		assertTrue(GameDriver.scene(game).getChildren().contains(star));
		tapEntity(game, "bonusSprite");
		assertEquals("6", text(game, "hintCountText"));
		assertFalse(GameDriver.scene(game).getChildren().contains(star));

		// A mode 0 game set to the same time never creates the star.
		GameActivity plain = GameDriver.start(0);
		set(plain, "remainingTime", 171);
		run(1.0);
		assertNull("no star in mode 0", get(plain, "bonusSprite"));
	}

	@Test
	public void timeOutShowsTheTimeoutMenuReportsTheScoreOffersAnAdAndRefusesResume() {
		// Preloading the pool gives an interstitial to watch; after the time-out its a() must read
		// false, which the assertion message ties to that ad having been shown.
		InterstitialAdPool pool = InterstitialAdPool.getInstance().setContext(game.getApplicationContext());
		pool.preloadAds();
		com.google.android.gms.ads.h ad = (com.google.android.gms.ads.h) ((List<?>) get(pool, "ads")).get(0);
		set(game, "remainingTime", 0);
		run(1.0);
		assertTrue(entity("timeoutSprite").isVisible());
		assertTrue(GameDriver.scene(game).u());
		// Input is off right at the time-out and comes back after another 0.3 s.
		assertFalse((Boolean) get(game, "inputEnabled"));
		run(0.3);
		assertTrue((Boolean) get(game, "inputEnabled"));
		assertFalse("the loaded interstitial was shown", ad.a());

		// Item 3 is refused, so scene(game).u() stays true, and item 5 reports a score of 0 to the
		// leaderboard.
		tapMenuItem(game, 3);
		assertTrue("resume refused", GameDriver.scene(game).u());
		tapMenuItem(game, 5);
		Intent leaderboard = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(0L, leaderboard.getLongExtra("score", -1L));
	}

	@Test
	public void theSuggestButtonPulsesAJoinablePairAndHidesAtZero() {
		set(game, "hintCount", 1);
		// With one hint left, a tap spends it and hides the button; hintPath starts and ends on
		// the same face, and a second later the first hinted sprite's scale is away from 1.
		tapEntity(game, "suggestButton");
		assertEquals("0", text(game, "hintCountText"));
		assertFalse(entity("suggestButton").isVisible());
		Point[] hint = (Point[]) get(game, "hintPath");
		assertEquals(game.board[hint[0].x][hint[0].y], game.board[hint[hint.length - 1].x][hint[hint.length - 1].y]);
		run(1.0);
		org.andengine.c.e.d[][] sprites = (org.andengine.c.e.d[][]) get(game, "tileSprites");
		assertNotEquals(1.0F, sprites[hint[0].x][hint[0].y].getScale(), 0.01F);
	}

	@Test
	public void theSoundButtonSwitchesTheMusicAndItsIcon() {
		org.andengine.a.b.a_2 music = (org.andengine.a.b.a_2) get(game, "bgMusic");
		// The first tap turns the music on and shows btnSoundOn; the second turns it off and shows
		// btnSoundOff.
		tapEntity(game, "soundButton");
		assertTrue(music.i());
		assertEquals("gfx/btnSoundOn.png", ((org.andengine.opengl.c.c.b) get(game, "soundTexture")).getSource());
		tapEntity(game, "soundButton");
		assertFalse(music.i());
		assertEquals("gfx/btnSoundOff.png", ((org.andengine.opengl.c.c.b) get(game, "soundTexture")).getSource());
	}

	@Test
	public void thePauseMenuStopsTheClockAndItsItemsWork() {
		tapEntity(game, "pauseButton");
		assertTrue(GameDriver.scene(game).u());
		String time = text(game, "timeText");
		run(2.0);
		assertEquals(time, text(game, "timeText"));
		tapMenuItem(game, 3);
		assertFalse(GameDriver.scene(game).u());
		run(1.0);
		assertNotEquals(time, text(game, "timeText"));

		// Item 0, reached through the Menu key, starts the level over: the clock goes from the set
		// 100 back to 315, the menu closes and board becomes a new array.
		int[][] board = game.board;
		set(game, "remainingTime", 100);
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		tapMenuItem(game, 0);
		assertFalse(GameDriver.scene(game).u());
		assertEquals(315, get(game, "remainingTime"));
		assertTrue(board != game.board);

		tapEntity(game, "pauseButton");
		tapMenuItem(game, 5);
		assertEquals("leaderboard_level_1", leaderboardShown());

		// Declining the reset keeps the game, so after resuming, one second takes 315 to 314.
		tapMenuItem(game, 1);
		click(dialogTitled("Confirm Reset Game"), DialogInterface.BUTTON_NEGATIVE);
		tapMenuItem(game, 3);
		run(1.0);
		assertEquals(314, get(game, "remainingTime"));

		// Confirming a reset from level 4 goes back to level 1 and closes the menu.
		tapEntity(game, "pauseButton");
		set(game, "currentLevel", 4);
		tapMenuItem(game, 1);
		click(dialogTitled("Confirm Reset Game"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Level : 1", text(game, "levelText"));
		assertFalse(GameDriver.scene(game).u());

		tapEntity(game, "pauseButton");
		tapMenuItem(game, 4);
		dialogTitled("Confirm Exit");
	}

	@Test
	public void backAsksToExitWithMoreNoAndYes() {
		// While the exit dialog shows, the clock holds. Neutral opens MoreAppActivity and keeps
		// the dialog open, and negative closes it and lets the clock run. A second back press
		// followed by positive finishes the activity.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = dialogTitled("Confirm Exit");
		String time = text(game, "timeText");
		run(2.0);
		assertEquals(time, text(game, "timeText"));
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(MoreAppActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(dialog.isShowing());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		run(1.0);
		assertNotEquals(time, text(game, "timeText"));

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(dialogTitled("Confirm Exit"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void theHighScoreButtonShowsTheLevelsLeaderboardAndFiftyOnShareTheLast() {
		// Level 60 still maps to leaderboard_level_50, the last one.
		tapEntity(game, "highscoreButton");
		assertEquals("leaderboard_level_1", leaderboardShown());
		set(game, "currentLevel", 60);
		tapEntity(game, "highscoreButton");
		assertEquals("leaderboard_level_50", leaderboardShown());
	}
}
