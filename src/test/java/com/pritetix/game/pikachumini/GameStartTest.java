/*
 * Robolectric tests of how a game starts: the loading text shown before the board, the board and
 * sprite layout, how the HUD differs by mode, resuming a left game of the same mode and level,
 * ignoring saves of another mode or level, a reset level, and what pause and resume do to the
 * engine and the music.
 */
package com.pritetix.game.pikachumini;

import static com.pritetix.game.pikachumini.GameDriver.get;
import static com.pritetix.game.pikachumini.GameDriver.run;
import static com.pritetix.game.pikachumini.GameDriver.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	@Test
	public void aGameShowsLoadingThenItsBoardHudClockAndBanner() {
		// Built without waitForBoard so that the loading text can be seen before the board is
		// handed over.
		GameActivity game = Robolectric.buildActivity(GameActivity.class, GameDriver.gameIntent(2)).setup().get();
		org.andengine.c.f.b_2 loading = (org.andengine.c.f.b_2) get(game, "loadingText");
		assertEquals("Loading...", loading.getText());
		assertTrue(GameDriver.scene(game).getChildren().contains(loading));
		GameDriver.waitForBoard(game);
		assertFalse(GameDriver.scene(game).getChildren().contains(loading));
		assertEquals(700.0F, ((org.andengine.b.a.a_2) get(game, "camera")).getWidth(), 0.0F);
		// Mode 2 gives a 12 x 6 board inside its ring.
		assertEquals(14, game.board.length);
		assertEquals(8, game.board[0].length);
		org.andengine.c.e.d[][] sprites = (org.andengine.c.e.d[][]) get(game, "tileSprites");
		for (int c = 0; c < 14; c++) {
			for (int r = 0; r < 8; r++) {
				boolean ring = c == 0 || r == 0 || c == 13 || r == 7;
				assertEquals(ring, game.board[c][r] == -1);
				if (!ring) {
					assertEquals((Float) GameDriver.call(game, "getTileX", c), sprites[c][r].f(), 0.0F);
					assertEquals((Float) GameDriver.call(game, "getTileY", r), sprites[c][r].g(), 0.0F);
					assertTrue(GameDriver.scene(game).getChildren().contains(sprites[c][r]));
				}
			}
		}
		assertEquals("Level : 1", text(game, "levelText"));
		String time = text(game, "timeText");
		run(1.0);
		assertNotEquals(time, text(game, "timeText"));
		assertNotNull(get(game, "adView"));

		// Mode 0 has 19 columns, hides the level text and the pause button, and has no adView.
		GameActivity plain = GameDriver.start(0);
		assertEquals(19, plain.board.length);
		assertFalse(((org.andengine.c.Entity) get(plain, "levelText")).isVisible());
		assertFalse(((org.andengine.c.Entity) get(plain, "pauseButton")).isVisible());
		assertNull(get(plain, "adView"));
	}

	@Test
	public void aGameLeftWithTimeComesBackOnTheNextStartOfItsMode() {
		ActivityController<GameActivity> first = GameDriver.start(GameDriver.gameIntent(3));
		GameActivity game = first.get();
		// Makes one match first so the saved board differs from a fresh one; the loop below then
		// runs until remainingTime ticks, so the kept time differs from the starting time.
		int[] pair = GameDriver.joinablePair(game, false);
		GameDriver.tapCell(game, pair[0], pair[1]);
		GameDriver.tapCell(game, pair[2], pair[3]);
		GameDriver.waitForBoard(game);
		for (Object time = get(game, "remainingTime"); time.equals(get(game, "remainingTime"));) {
			run(0.02);
		}
		// A deep copy, since cloning only the outer array would share the column arrays with the
		// game.
		int[][] board = game.board.clone();
		for (int c = 0; c < board.length; c++) {
			board[c] = board[c].clone();
		}
		String[] kept = {"score", "hintCount", "remainingTiles", "remainingTime", "totalTime", "timeBarWidth"};
		Object[] values = new Object[kept.length];
		for (int i = 0; i < kept.length; i++) {
			values[i] = get(game, kept[i]);
		}
		// The restart must restore the board and each kept field, and scoreText must show the kept
		// score.
		first.pause().stop().destroy();

		GameActivity again = GameDriver.start(3);
		assertArrayEquals(board, again.board);
		for (int i = 0; i < kept.length; i++) {
			assertEquals(kept[i], values[i], get(again, kept[i]));
		}
		assertEquals(values[0].toString(), text(again, "scoreText"));
	}

	@Test
	public void aSaveOfAnotherModeOrLevelIsNotResumed() {
		ActivityController<GameActivity> first = GameDriver.start(GameDriver.gameIntent(3));
		// Leaves a save of mode 3 behind; a mode 2 start must still begin fresh, with 315 seconds
		// and 14 columns.
		run(1.5);
		first.pause().stop().destroy();

		GameActivity otherMode = GameDriver.start(2);
		assertEquals(315, get(otherMode, "remainingTime"));
		assertEquals(14, otherMode.board.length);

		// Moving mode 3's current level to 2 keeps the level-1 save from applying: the start is
		// level 2, with 130 seconds and 32 tiles.
		GameDriver.prefs(otherMode, "SESSION_LEVEL_KEY_3").edit().putInt("CURRENT_LEVEL_KEY_3", 2).commit();
		GameActivity otherLevel = GameDriver.start(3);
		assertEquals("Level : 2", text(otherLevel, "levelText"));
		assertEquals(130, get(otherLevel, "totalTime"));
		assertEquals(32, get(otherLevel, "remainingTiles"));
	}

	@Test
	public void aFinishedLevelThatIsCurrentAgainStartsAFreshBoard() {
		ActivityController<GameActivity> first = GameDriver.start(GameDriver.gameIntent(3));
		GameActivity game = first.get();
		// nextLevel finishes level 1, then pause item 1 and a confirmed reset make level 1 current
		// again; the next start must fill all 32 inner cells rather than resume.
		GameDriver.call(game, "nextLevel");
		GameDriver.tapEntity(game, "pauseButton");
		GameDriver.tapMenuItem(game, 1);
		GameDriver.click(GameDriver.dialogTitled("Confirm Reset Game"), DialogInterface.BUTTON_POSITIVE);
		first.pause().stop().destroy();

		GameActivity again = GameDriver.start(3);
		assertEquals("Level : 1", text(again, "levelText"));
		assertEquals(32, get(again, "remainingTiles"));
		for (int c = 1; c <= 8; c++) {
			for (int r = 1; r <= 4; r++) {
				assertNotEquals(-1, again.board[c][r]);
			}
		}
	}

	@Test
	public void pausingStopsEngineAndMusicAndResumingRestartsThem() {
		ActivityController<GameActivity> controller = GameDriver.start(GameDriver.gameIntent(2));
		GameActivity game = controller.get();
		// Tapping sound first turns the music on, so when its i() reads false after pause, that
		// comes from pausing.
		GameDriver.tapEntity(game, "soundButton");
		org.andengine.a.b.a_2 music = (org.andengine.a.b.a_2) get(game, "bgMusic");
		org.andengine.Engine engine = (org.andengine.Engine) get(game, "v");
		assertTrue(music.i());

		controller.pause();
		assertFalse(engine.b());
		assertFalse(music.i());
		String time = text(game, "timeText");
		// While the game is paused, the clock text holds for two seconds.
		run(2.0);
		assertEquals(time, text(game, "timeText"));

		controller.resume();
		assertTrue(engine.b());
		assertTrue(music.i());
		run(1.0);
		assertNotEquals(time, text(game, "timeText"));
	}
}
