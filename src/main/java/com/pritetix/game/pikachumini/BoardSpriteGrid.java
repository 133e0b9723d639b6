/*
 * Keeps a card-id grid and a parallel sprites grid, both indexed [col][row], with -1 in cardIds
 * marking an empty cell, and closes gaps by sliding the adjacent run one cell so both grids stay
 * aligned. setBoard and setSprites keep the caller's arrays, so every shift edits those grids, and
 * both must run first. Each walk stops only at a -1, so one must lie in the walking direction. The
 * shift methods also call a() on each moving sprites entry with a new e or d built from 0.4f, a
 * start and an end coordinate.
 */
package com.pritetix.game.pikachumini;

public class BoardSpriteGrid {

	private int[][] cardIds;
	private org.andengine.c.e.d[][] sprites;

	public void shiftDown(int col, int row, float oneCellAmount) {
		// Returns without change when the cell at row-1 is already empty, since nothing lies there
		// to move into row.
		if (cardIds[col][row - 1] == -1) {
			return;
		}

		int runner = row - 1;

		while (cardIds[col][runner] != -1) {
			sprites[col][runner].a(new org.andengine.c.a.e(0.4f, sprites[col][runner].g(), sprites[col][runner].g()
					+ oneCellAmount));

			cardIds[col][runner + 1] = cardIds[col][runner];
			sprites[col][runner + 1] = sprites[col][runner];

			runner--;
		}

		// The loop leaves runner on the first -1, and copying it into runner+1 empties the top of
		// the moved run. Example: rows 0..3 hold -1, 5, 7 and a gap; the loop moves 7 to row 3 and
		// 5 to row 2, then -1 goes to row 1.
		cardIds[col][runner + 1] = cardIds[col][runner];
		sprites[col][runner + 1] = sprites[col][runner];
	}

	/**
	 * Same data move as shiftDown without the early return or any a() calls; if row-1 is already
	 * -1 the loop is skipped and -1 is simply copied into row.
	 */
	public void collapseColumnDown(int col, int row) {
		int runner = row - 1;

		while (cardIds[col][runner] != -1) {
			cardIds[col][runner + 1] = cardIds[col][runner];
			sprites[col][runner + 1] = sprites[col][runner];

			runner--;
		}

		cardIds[col][runner + 1] = cardIds[col][runner];
		sprites[col][runner + 1] = sprites[col][runner];
	}

	/**
	 * Closes two gaps at rows i < j in one column. Entries strictly between them get a target one
	 * cell further, entries from i-1 down to 1 get two cells because both gaps lie below them, and
	 * index 0 is left out. Collapsing i first fills cell i, so the later walk from j-1 passes
	 * through it; a -1 left at i would stop that walk.
	 */
	public void shiftDownBetween(int col, int i, int j, float oneCellAmount) {

		int runner = j - 1;

		while (runner > i) {
			sprites[col][runner].a(new org.andengine.c.a.e(0.4f, sprites[col][runner].g(), sprites[col][runner].g()
					+ oneCellAmount));

			runner--;
		}

		runner = i - 1;

		while (runner > 0) {
			if (sprites[col][runner] != null) {
				sprites[col][runner].a(new org.andengine.c.a.e(0.4f, sprites[col][runner].g(), sprites[col][runner].g()
						+ 2 * oneCellAmount));
			}

			runner--;
		}

		collapseColumnDown(col, i);
		collapseColumnDown(col, j);
	}

	/**
	 * Row form along the first index, for k < j. Here the larger index j collapses first, because
	 * collapseRowLeft fills each gap from the higher side.
	 */
	public void shiftLeftBetween(int row, int j, int k, int length, float oneCellAmount) {
		// Entries from k+1 to j-1 move back one cell, and non-null entries from j+1 up to length
		// move two, so length bounds the second walk.
		int runner = k + 1;

		while (runner < j) {
			sprites[runner][row].a(new org.andengine.c.a.d(0.4f, sprites[runner][row].f(), sprites[runner][row].f()
					- oneCellAmount));

			runner++;
		}

		runner = j + 1;

		while (runner <= length) {
			if (sprites[runner][row] != null) {
				sprites[runner][row].a(new org.andengine.c.a.d(0.4f, sprites[runner][row].f(),
						sprites[runner][row].f() - 2 * oneCellAmount));
			}

			runner++;
		}

		collapseRowLeft(j, row);
		collapseRowLeft(k, row);
	}

	/**
	 * Pulls the run at higher rows one slot lower into row, ending by copying the -1 it stops on
	 * into the last vacated slot.
	 */
	public void collapseColumnUp(int col, int row) {
		int runner = row + 1;

		while (cardIds[col][runner] != -1) {
			cardIds[col][runner - 1] = cardIds[col][runner];
			sprites[col][runner - 1] = sprites[col][runner];

			runner++;
		}

		cardIds[col][runner - 1] = cardIds[col][runner];
		sprites[col][runner - 1] = sprites[col][runner];
	}

	/**
	 * Animated form of collapseColumnUp that returns early when row+1 is empty; each moved entry's
	 * g() target drops by oneCellAmount.
	 */
	public void shiftUp(int col, int row, float oneCellAmount) {
		if (cardIds[col][row + 1] == -1) {
			return;
		}

		int runner = row + 1;

		while (cardIds[col][runner] != -1) {
			sprites[col][runner].a(new org.andengine.c.a.e(0.4f, sprites[col][runner].g(), sprites[col][runner].g()
					- oneCellAmount));

			cardIds[col][runner - 1] = cardIds[col][runner];
			sprites[col][runner - 1] = sprites[col][runner];

			runner++;
		}

		cardIds[col][runner - 1] = cardIds[col][runner];
		sprites[col][runner - 1] = sprites[col][runner];
	}

	/**
	 * Along the first index: moves the run at lower columns one slot higher into col, ending with
	 * the -1 it stops on.
	 */
	public void collapseRowRight(int col, int row) {
		int runner = col - 1;

		while (cardIds[runner][row] != -1) {
			cardIds[runner + 1][row] = cardIds[runner][row];
			sprites[runner + 1][row] = sprites[runner][row];

			runner--;
		}

		cardIds[runner + 1][row] = cardIds[runner][row];
		sprites[runner + 1][row] = sprites[runner][row];
	}

	public void shiftRight(int col, int row, float oneCellAmount) {
		if (cardIds[col - 1][row] == -1) {
			return;
		}

		int runner = col - 1;

		while (cardIds[runner][row] != -1) {
			sprites[runner][row].a(new org.andengine.c.a.d(0.4f, sprites[runner][row].f(), sprites[runner][row].f()
					+ oneCellAmount));

			cardIds[runner + 1][row] = cardIds[runner][row];
			sprites[runner + 1][row] = sprites[runner][row];

			runner--;
		}

		cardIds[runner + 1][row] = cardIds[runner][row];
		sprites[runner + 1][row] = sprites[runner][row];
	}

	public void setBoard(int[][] cardIds) {
		this.cardIds = cardIds;
	}

	public void setSprites(org.andengine.c.e.d[][] sprites) {
		this.sprites = sprites;
	}

	public void shiftLeft(int col, int row, float oneCellAmount) {
		if (cardIds[col + 1][row] == -1) {
			return;
		}

		int runner = col + 1;

		while (cardIds[runner][row] != -1) {
			sprites[runner][row].a(new org.andengine.c.a.d(0.4f, sprites[runner][row].f(), sprites[runner][row].f()
					- oneCellAmount));

			cardIds[runner - 1][row] = cardIds[runner][row];
			sprites[runner - 1][row] = sprites[runner][row];

			runner++;
		}

		cardIds[runner - 1][row] = cardIds[runner][row];
		sprites[runner - 1][row] = sprites[runner][row];
	}

	public void collapseRowLeft(int col, int row) {
		int runner = col + 1;

		while (cardIds[runner][row] != -1) {
			cardIds[runner - 1][row] = cardIds[runner][row];
			sprites[runner - 1][row] = sprites[runner][row];

			runner++;
		}

		cardIds[runner - 1][row] = cardIds[runner][row];
		sprites[runner - 1][row] = sprites[runner][row];
	}

	/**
	 * Same as shiftDownBetween but along the first index. The smaller index i collapses first.
	 */
	public void shiftRightBetween(int row, int i, int j, float oneCellAmount) {
		// Entries from j-1 down to i+1 get f()+oneCellAmount, non-null entries from i-1 down to 1
		// get two cells, and index 0 is skipped.
		int runner = j - 1;

		while (runner > i) {
			sprites[runner][row].a(new org.andengine.c.a.d(0.4f, sprites[runner][row].f(), sprites[runner][row].f()
					+ oneCellAmount));
			runner--;
		}

		runner = i - 1;

		while (runner > 0) {
			if (sprites[runner][row] != null) {
				sprites[runner][row].a(new org.andengine.c.a.d(0.4f, sprites[runner][row].f(),
						sprites[runner][row].f() + 2 * oneCellAmount));
			}

			runner--;
		}

		collapseRowRight(i, row);
		collapseRowRight(j, row);
	}

	/**
	 * Same as shiftLeftBetween but along the second index. The larger index j collapses first.
	 */
	public void shiftUpBetween(int col, int j, int k, int length, float oneCellAmount) {
		int runner = k + 1;

		while (runner < j) {
			sprites[col][runner].a(new org.andengine.c.a.e(0.4f, sprites[col][runner].g(), sprites[col][runner].g()
					- oneCellAmount));
			runner++;
		}

		runner = j + 1;

		while (runner <= length) {
			if (sprites[col][runner] != null) {
				sprites[col][runner].a(new org.andengine.c.a.e(0.4f, sprites[col][runner].g(),
						sprites[col][runner].g() - 2 * oneCellAmount));
			}

			runner++;
		}

		collapseColumnUp(col, j);
		collapseColumnUp(col, k);
	}
}
