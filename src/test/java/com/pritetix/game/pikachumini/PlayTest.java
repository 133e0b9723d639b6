/*
 * Robolectric tests of play: selecting and matching, how each pathStyle slides the remaining
 * tiles, a reshuffle when no pair is left, the last pair ending a level, the level bonus and time
 * floors, and the findPointsBetween path rule on hand-built boards. Tests write game.board and
 * private fields directly before tapping cells. lines counts the scene's children of one class,
 * which the tests expect to change with a selection and a drawn path.
 */
package com.pritetix.game.pikachumini;

import static com.pritetix.game.pikachumini.GameDriver.call;
import static com.pritetix.game.pikachumini.GameDriver.get;
import static com.pritetix.game.pikachumini.GameDriver.run;
import static com.pritetix.game.pikachumini.GameDriver.set;
import static com.pritetix.game.pikachumini.GameDriver.tapCell;
import static com.pritetix.game.pikachumini.GameDriver.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private static org.andengine.c.e.d[][] sprites(GameActivity game) {
		return (org.andengine.c.e.d[][]) get(game, "tileSprites");
	}

	private static int lines(GameActivity game) {
		int lines = 0;
		for (Object child : GameDriver.scene(game).getChildren()) {
			lines += child instanceof org.andengine.c.b.a_2 ? 1 : 0;
		}
		return lines;
	}

	@Test
	public void tapsSelectDeselectAndMatchJoinedPairs() {
		GameActivity game = GameDriver.start(2);
		int[] p = GameDriver.joinablePair(game, false);
		tapCell(game, p[0], p[1]);
		// Selecting one cell adds 4 such children, and deselecting it removes them.
		assertEquals(4, lines(game));
		tapCell(game, p[0], p[1]);
		assertEquals(0, lines(game));

		// Finds a column in row 1 with another face; tapping it after a selection moves the
		// selection there instead of matching.
		int other = 1;
		while (game.board[other][1] == game.board[p[0]][p[1]]) {
			other++;
		}
		tapCell(game, p[0], p[1]);
		tapCell(game, other, 1);
		assertEquals(other, get(game, "selectedCol"));
		assertEquals(1, get(game, "selectedRow"));

		// With the times set below, the match must score 15; after 0.5 s the path is gone, both
		// cells are -1, the first sprite has left the scene and 70 of 72 tiles remain.
		org.andengine.c.e.d first = sprites(game)[p[0]][p[1]];
		set(game, "remainingTime", 1510);
		set(game, "totalTime", 3000);
		tapCell(game, p[0], p[1]);
		tapCell(game, p[2], p[3]);
		assertTrue("the path is drawn", lines(game) >= 1);
		run(0.5);
		assertEquals(0, lines(game));
		assertEquals(-1, game.board[p[0]][p[1]]);
		assertEquals(-1, game.board[p[2]][p[3]]);
		assertFalse(GameDriver.scene(game).getChildren().contains(first));
		assertEquals("15", text(game, "scoreText"));
		assertEquals(70, get(game, "remainingTiles"));
	}

	/**
	 * Styles 1 to 13, each in a fresh game: matches until one moves a tile, then runs the modifiers
	 * out. Every remaining card keeps its sprite, which stands at its new cell and moved only its
	 * style's way: left, right, up, down, or toward centerIndex (C).
	 */
	@Test
	public void eachPathStyleMovesTheRemainingTilesOnlyItsWay() {
		for (int style = 1; style <= 13; style++) {
			// Clearing mode 2's saves keeps each start from resuming the previous style's board.
			RuntimeEnvironment.getApplication().getSharedPreferences("LEVEL_MAP_KEY_2", Context.MODE_PRIVATE).edit().clear().commit();
			ActivityController<GameActivity> controller = GameDriver.start(GameDriver.gameIntent(2));
			GameActivity game = controller.get();
			game.pathStyle = style;
			// The expected direction for styles 1 to 13: L, R, U, D, or C for toward centerIndex.
			char way = "LLRRUUDDCLLRR".charAt(style - 1);
			// Keeps matching until some card moves, waiting for the board to settle after each
			// pass.
			for (boolean moved = false; !moved; GameDriver.waitForBoard(game)) {
				Map<Object, int[]> before = new IdentityHashMap<>();
				for (int c = 1; c <= GameActivity.columns; c++) {
					for (int r = 1; r <= GameActivity.rows; r++) {
						if (game.board[c][r] != -1) {
							before.put(sprites(game)[c][r], new int[] {c, r, game.board[c][r]});
						}
					}
				}
				int[] p = GameDriver.joinablePair(game, false);
				tapCell(game, p[0], p[1]);
				tapCell(game, p[2], p[3]);
				// 0.35 s lets the match finish, then one onUpdate(1.0F) per sprite ends its
				// modifiers.
				run(0.35);
				for (org.andengine.c.e.d[] column : sprites(game)) {
					for (org.andengine.c.e.d sprite : column) {
						if (sprite != null) {
							sprite.onUpdate(1.0F);
						}
					}
				}
				int tiles = 0;
				for (int c = 1; c <= GameActivity.columns; c++) {
					for (int r = 1; r <= GameActivity.rows; r++) {
						if (game.board[c][r] != -1) {
							tiles++;
							org.andengine.c.e.d sprite = sprites(game)[c][r];
							int[] was = before.get(sprite);
							assertEquals("style " + style + " keeps each card's sprite", was[2], game.board[c][r]);
							assertEquals((Float) call(game, "getTileX", c), sprite.f(), 0.01F);
							assertEquals((Float) call(game, "getTileY", r), sprite.g(), 0.01F);
							// For C, the column step is the sign of centerIndex minus the old
							// column, so a tile left of centerIndex moves right; a tile from
							// column 3 with dc 1 and steps 2 must now be at column 5, in the same
							// row.
							int dc = way == 'L' ? -1 : way == 'R' ? 1 : way == 'C' ? Integer.signum(GameActivity.centerIndex - was[0]) : 0;
							int dr = way == 'U' ? -1 : way == 'D' ? 1 : 0;
							// steps is the total distance moved, so the check fails for any move
							// off the style's axis or in the opposite direction.
							int steps = Math.abs(c - was[0]) + Math.abs(r - was[1]);
							assertTrue("style " + style + " moves " + way, c == was[0] + steps * dc && r == was[1] + steps * dr);
							moved |= steps > 0;
						}
					}
				}
				assertEquals(before.size() - 2, tiles);
			}
			controller.pause().stop().destroy();
		}
	}

	/** An 8 x 4 board of pairs that nothing joins but the two 16s at (4, 2) and (5, 2). */
	@Test
	public void aMatchThatLeavesNoMoveReshufflesTheBoardHalfASecondLater() {
		GameActivity game = GameDriver.start(3);
		// Faces fill the board column by column: index i goes to column 1 + i / 4, row 1 + i % 4,
		// so indexes 13 and 17 are the two 16s.
		int[] faces = {1, 9, 10, 8, 2, 11, 15, 7, 3, 12, 13, 6, 4, 16, 14, 5, 5, 16, 15, 4, 6, 13, 12, 3, 7, 14, 11, 2, 8, 10, 9, 1};
		for (int i = 0; i < faces.length; i++) {
			game.board[1 + i / 4][1 + i % 4] = faces[i];
		}
		org.andengine.c.e.d corner = sprites(game)[1][1];
		tapCell(game, 4, 2);
		tapCell(game, 5, 2);
		// At 0.7 s, hintPath is null but the sprites are unchanged; the reshuffle comes 0.2 s
		// later.
		run(0.7);
		assertNull("no move left", get(game, "hintPath"));
		assertSame("not reshuffled yet", corner, sprites(game)[1][1]);
		int[][] stuck = new int[10][];
		org.andengine.c.e.d[][] old = new org.andengine.c.e.d[10][];
		for (int c = 0; c < 10; c++) {
			stuck[c] = game.board[c].clone();
			old[c] = sprites(game)[c].clone();
		}
		run(0.2);
		// Adds one per card before and takes one away after, at card + 1; an all-zero tally means
		// the same cards are present.
		int[] cards = new int[17];
		for (int c = 0; c < 10; c++) {
			for (int r = 0; r < 6; r++) {
				assertEquals(stuck[c][r] == -1, game.board[c][r] == -1);
				cards[stuck[c][r] + 1]++;
				cards[game.board[c][r] + 1]--;
				if (game.board[c][r] != -1) {
					// Each filled cell gets a new sprite object, placed at its cell.
					assertTrue(sprites(game)[c][r] != old[c][r]);
					assertEquals((Float) call(game, "getTileX", c), sprites(game)[c][r].f(), 0.0F);
					assertEquals((Float) call(game, "getTileY", r), sprites(game)[c][r].g(), 0.0F);
				}
			}
		}
		assertArrayEquals(new int[17], cards);
		assertFalse("shuffled", Arrays.deepEquals(stuck, game.board));
	}

	@Test
	public void theLastPairEndsTheLevelAndTheNextStartsWithLessTime() {
		GameActivity game = GameDriver.start(2);
		int[] p = GameDriver.joinablePair(game, false);
		// Only the joinable pair stays, and remainingTiles is set to 2, so this match ends the
		// level.
		for (int c = 1; c <= GameActivity.columns; c++) {
			for (int r = 1; r <= GameActivity.rows; r++) {
				if ((c != p[0] || r != p[1]) && (c != p[2] || r != p[3])) {
					game.board[c][r] = -1;
				}
			}
		}
		set(game, "remainingTiles", 2);
		tapCell(game, p[0], p[1]);
		tapCell(game, p[2], p[3]);
		run(0.5);
		int score = (Integer) get(game, "score");
		assertTrue(score > 500);
		assertEquals(score, GameDriver.prefs(game, "LEVEL_MAP_KEY_2").getInt("1", -1));
		Intent leaderboard = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals("leaderboard_level_1", leaderboard.getStringExtra("leaderboardId"));
		assertEquals(score, leaderboard.getLongExtra("score", -1L));
		assertTrue(text(game, "messageText").startsWith("Congratulation!\nLevel 1\nYour Score: " + score));
		assertEquals("Level : 2", text(game, "levelText"));

		// After 2.6 s the message is hidden, and level 2 has 310 seconds, 5 fewer than level 1,
		// and a full 72-tile board.
		run(2.6);
		assertFalse(((org.andengine.c.Entity) get(game, "messageText")).isVisible());
		assertEquals(310, get(game, "totalTime"));
		assertEquals(72, get(game, "remainingTiles"));
		assertTrue(game.board[1][1] != -1 && game.board[12][6] != -1);
	}

	@Test
	public void levelBonusNeedsAScoreAndTimeHasAFloorPerMode() {
		GameActivity game = GameDriver.start(2);
		set(game, "score", 0);
		call(game, "nextLevel");
		assertEquals(0, GameDriver.prefs(game, "LEVEL_MAP_KEY_2").getInt("1", -1));

		set(game, "currentLevel", 3);
		set(game, "score", 120);
		set(game, "hintCount", 2);
		set(game, "remainingTime", 40);
		// From level 3 with a score of 120, 2 hints and 40 seconds, the stored level score is 440.
		call(game, "nextLevel");
		assertEquals(440, GameDriver.prefs(game, "LEVEL_MAP_KEY_2").getInt("3", -1));

		// At level 100, the time for modes 0 to 3 stops at these floors.
		int[] floors = {150, 90, 50, 30};
		set(game, "currentLevel", 100);
		for (int mode = 0; mode < 4; mode++) {
			set(game, "playMode", mode);
			call(game, "startLevel", true);
			assertEquals(floors[mode], get(game, "totalTime"));
		}
	}

	/** An 8 x 4 board of blockers (face 9) in its -1 ring, with the given cells emptied. */
	private static Point[] join(GameActivity game, int c1, int r1, int c2, int r2, int... empty) {
		// Replaces the board with a 10 x 6 array, so the ring is columns 0 and 9 and rows 0 and 5;
		// the path has 2 points when straight, 3 with one turn and 4 with two.
		game.board = new int[10][6];
		for (int c = 0; c < 10; c++) {
			for (int r = 0; r < 6; r++) {
				game.board[c][r] = c == 0 || r == 0 || c == 9 || r == 5 ? -1 : 9;
			}
		}
		for (int i = 0; i < empty.length; i += 2) {
			game.board[empty[i]][empty[i + 1]] = -1;
		}
		game.board[c1][r1] = 7;
		game.board[c2][r2] = 7;
		return (Point[]) call(game, "findPointsBetween", c1, r1, c2, r2);
	}

	@Test
	public void pairsJoinWithAtMostTwoTurnsThroughEmptyCellsAndTheRing() {
		GameActivity game = GameDriver.start(3);
		assertEquals(2, join(game, 2, 2, 4, 2, 3, 2).length);
		// Emptying (3, 2) and (4, 2) allows one turn at (4, 2), giving 3 points.
		assertEquals(3, join(game, 2, 2, 4, 3, 3, 2, 4, 2).length);
		// Row 1 between (2, 1) and (5, 1) is blocked, so the path goes out through row 0 of the
		// ring.
		Point[] throughRing = join(game, 2, 1, 5, 1);
		assertEquals(4, throughRing.length);
		assertEquals(0, throughRing[1].y);
		assertNull("three turns", join(game, 2, 2, 5, 3, 3, 2, 3, 3, 3, 4, 4, 4, 5, 4));
		assertNull("blocked", join(game, 2, 2, 6, 3));
		// Tapping the unreachable twin only moves the selection; both 7s stay, and remainingTiles
		// is still 32.
		tapCell(game, 2, 2);
		tapCell(game, 6, 3);
		assertEquals("the same face out of reach is the new selection", 6, get(game, "selectedCol"));
		assertEquals(3, get(game, "selectedRow"));
		assertTrue(game.board[2][2] == 7 && game.board[6][3] == 7);
		assertEquals(32, get(game, "remainingTiles"));
		game.board[6][3] = 8;
		assertNull("other faces", call(game, "findPointsBetween", 2, 2, 6, 3));
	}
}
