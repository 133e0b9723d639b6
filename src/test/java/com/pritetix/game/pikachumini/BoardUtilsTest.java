/*
 * Tests BoardUtils: the time text, generated boards with a -1 ring around paired faces, and a
 * shuffle that keeps the card counts and the empty cells where they were.
 */
package com.pritetix.game.pikachumini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class BoardUtilsTest {
	@Test
	public void formatTimePadsOnlyTheSeconds() {
		assertEquals("2:05", BoardUtils.formatTime(125));
		assertEquals("12:34", BoardUtils.formatTime(754));
		assertEquals("0:09", BoardUtils.formatTime(9));
	}

	/**
	 * Tallies each value at card + 1, so -1 lands at index 0; a card above 35 would fall outside
	 * the 37 slots and throw.
	 */
	private static int[] counts(int[][] board) {
		int[] counts = new int[37];
		for (int[] column : board) {
			for (int card : column) {
				counts[card + 1]++;
			}
		}
		return counts;
	}

	@Test
	public void generateBoardFillsARingedGridWithPairsOfCappedKinds() {
		// Gives 12 x 6 playable cells plus the ring, so 14 columns of 8.
		int[][] board = BoardUtils.generateBoard(20, 1, 12, 6, 3);
		assertEquals(14, board.length);
		for (int c = 0; c < 14; c++) {
			assertEquals(8, board[c].length);
			for (int r = 0; r < 8; r++) {
				assertEquals(c == 0 || r == 0 || c == 13 || r == 7, board[c][r] == -1);
			}
		}
		int[] counts = counts(board);
		for (int face = 1; face < counts.length; face++) {
			assertEquals(0, counts[face] % 2);
		}
		// Index 7 holds card 6, so only -1 and cards 0 to 5 may appear in this board.
		int[] few = counts(BoardUtils.generateBoard(20, -30, 4, 4, 2));
		for (int face = 7; face < few.length; face++) {
			assertEquals("six kinds only", 0, few[face]);
		}
	}

	@Test
	public void shuffleBoardKeepsTheCardsAndTheEmptyCells() {
		int[][] board = BoardUtils.generateBoard(20, 1, 8, 4, 1);
		board[3][2] = -1;
		board[5][4] = -1;
		int[] before = counts(board);
		BoardUtils.shuffleBoard(board, 8, 4);
		assertTrue(Arrays.equals(before, counts(board)));
		assertEquals(-1, board[3][2]);
		assertEquals(-1, board[5][4]);
		assertEquals(-1, board[0][1]);
	}
}
