/*
 * Tests BoardSpriteGrid's line shifts. fresh rebuilds the shared arrays, empties the given cells
 * and hands both arrays to the one grid. A test then calls a single shift, and check drives the
 * sprites' modifiers before checking one line of cards and which starting sprite now stands where.
 * Each shift must follow its own fresh call, since the arrays and the grid are reused.
 */
package com.pritetix.game.pikachumini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** A 4 x 4 grid in its -1 ring; card (c, r) is 10c + r and its sprite stands at (10c, 10r). */
public class BoardSpriteGridTest {
	private final int[][] cards = new int[6][6];
	private final org.andengine.c.e.d[][] sprites = new org.andengine.c.e.d[6][6];
	private final org.andengine.c.e.d[][] start = new org.andengine.c.e.d[6][6];
	private final BoardSpriteGrid grid = new BoardSpriteGrid();

	private BoardSpriteGrid fresh(int... cleared) {
		for (int c = 0; c < 6; c++) {
			for (int r = 0; r < 6; r++) {
				boolean ring = c == 0 || r == 0 || c == 5 || r == 5;
				cards[c][r] = ring ? -1 : 10 * c + r;
				start[c][r] = ring ? null : new org.andengine.c.e.d(10 * c, 10 * r, new org.andengine.opengl.c.c.b(40, 50, "tile"), null);
				sprites[c][r] = start[c][r];
			}
		}
		// cleared holds (column, row) pairs; only those cards become -1, and their sprites stay in
		// place.
		for (int i = 0; i < cleared.length; i += 2) {
			cards[cleared[i]][cleared[i + 1]] = -1;
		}
		grid.setBoard(cards);
		grid.setSprites(sprites);
		return grid;
	}

	/** Runs the modifiers to their end, then checks column 2 (or row 2) and where the sprites stand. */
	private void check(boolean column, int[] line, int... moved) {
		for (org.andengine.c.e.d[] col : sprites) {
			for (org.andengine.c.e.d sprite : col) {
				if (sprite != null) {
					sprite.onUpdate(1.0F);
				}
			}
		}
		int[] actual = new int[6];
		for (int i = 0; i < 6; i++) {
			actual[i] = column ? cards[2][i] : cards[i][2];
		}
		assertArrayEquals(line, actual);
		for (int i = 0; i < moved.length; i += 2) {
			org.andengine.c.e.d sprite = column ? sprites[2][moved[i + 1]] : sprites[moved[i + 1]][2];
			assertSame(column ? start[2][moved[i]] : start[moved[i]][2], sprite);
			assertEquals(10.0F * moved[i + 1], column ? sprite.g() : sprite.f(), 0.001F);
		}
	}

	@Test
	public void oneCellMovesCloseTheGapFromTheirSide() {
		// Only (2, 2) is empty: shiftDown drops 21 into it and empties row 1, while shiftUp lifts
		// 23 and 24 one row each and empties row 4.
		fresh(2, 2).shiftDown(2, 2, 10.0F);
		check(true, new int[] {-1, -1, 21, 23, 24, -1}, 1, 2);
		fresh(2, 2).shiftUp(2, 2, 10.0F);
		check(true, new int[] {-1, 21, 23, 24, -1, -1}, 3, 2, 4, 3);
		fresh(2, 2).shiftRight(2, 2, 10.0F);
		check(false, new int[] {-1, -1, 12, 32, 42, -1}, 1, 2);
		fresh(2, 2).shiftLeft(2, 2, 10.0F);
		check(false, new int[] {-1, 12, 32, 42, -1, -1}, 3, 2, 4, 3);
	}

	@Test
	public void twoCellMovesCloseBothGapsInOneLine() {
		// Rows 2 and 4 are empty, so 21 and 23, from rows 1 and 3, pack against row 4.
		fresh(2, 2, 2, 4).shiftDownBetween(2, 2, 4, 10.0F);
		check(true, new int[] {-1, -1, -1, 21, 23, -1}, 1, 3, 3, 4);
		fresh(2, 1, 2, 3).shiftUpBetween(2, 3, 1, 4, 10.0F);
		check(true, new int[] {-1, 22, 24, -1, -1, -1}, 2, 1, 4, 2);
		fresh(2, 2, 4, 2).shiftRightBetween(2, 2, 4, 10.0F);
		check(false, new int[] {-1, -1, -1, 12, 32, -1}, 1, 3, 3, 4);
		fresh(1, 2, 3, 2).shiftLeftBetween(2, 3, 1, 4, 10.0F);
		check(false, new int[] {-1, 22, 42, -1, -1, -1}, 2, 1, 4, 2);
	}
}
