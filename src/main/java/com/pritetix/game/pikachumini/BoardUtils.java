package com.pritetix.game.pikachumini;

import java.util.Random;

public class BoardUtils {
	/**
	 * Example: 125 gives "2:05" and 600 gives "10:00"; only the seconds are zero-padded.
	 */
	public static String formatTime(int remainingSeconds) {
		int minutes = remainingSeconds / 60;
		int seconds = remainingSeconds - minutes * 60;

		String strSecond;
		if (seconds < 10) {
			strSecond = "0" + Integer.toString(seconds);
		} else {
			strSecond = Integer.toString(seconds);
		}
		return Integer.toString(minutes) + ":" + strSecond;
	}

	/**
	 * Covers indexes 1..cols by 1..rows, skipping the border, and -1 cells stay in
	 * place. Each card swaps with a random card at or past it on both axes. The retry always ends
	 * because (i, j) itself qualifies.
	 */
	public static void shuffleBoard(int[][] cardIds, int cols, int rows) {
		Random rand = new Random();
		for (int i = 1; i <= cols; i++) {
			for (int j = 1; j <= rows; j++) {
				if (cardIds[i][j] != -1) {
					int i2, j2;
					do {
						i2 = rand.nextInt(cols + 1 - i) + i;
						j2 = rand.nextInt(rows + 1 - j) + j;
					} while (cardIds[i2][j2] == -1);
					swapCells(cardIds, i, j, i2, j2);

				}
			}
		}
	}

	private static void swapCells(int[][] cardIds, int i1, int j1, int i2, int j2) {
		int temp = cardIds[i1][j1];
		cardIds[i1][j1] = cardIds[i2][j2];
		cardIds[i2][j2] = temp;
	}

    /**
     * Returns a (cols+2)x(rows+2) grid with a -1 border and n = min(36, 36+kindOffset) kinds.
     * cols*rows must be even and at most n*frequency*2, or a loop never ends. Example: kindOffset
     * -20 with frequency 2 allows 64 cells.
     */
    public static int[][] generateBoard(int pieceTypeCount, int kindOffset, int cols, int rows, int frequency) {
        int n; // so loai hinh trong ban co
        int totalCells = cols * rows;
        n = 36 + kindOffset;
        if (n > 36) {
            n = 36;
        }
        // Bad sizes are only logged, and generation continues.
        if (n * frequency * 2 < totalCells) {
            try {
                throw new Exception("not valid param MAX_FREQUENCY_VIEW_ONE_CARD or size game");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int[][] board = new int[cols + 2][rows + 2];
        for (int i = 0; i <= cols + 1; i++) {
            for (int j = 0; j <= rows + 1; j++) {
                board[i][j] = -1;// -1 la ko co phan tu!
            }
        }

        int[] pairsLeft = new int[n];
        for (int i = 0; i < n; i++) {
            pairsLeft[i] = frequency;
        }
        for (int i = 0; i < totalCells; i += 2) {
            boolean haveValue = true;
            int j = 0;
            while (haveValue) {
                j = (int) (Math.random() * n);
                if (pairsLeft[j] > 0) {
                    pairsLeft[j]--;
                    haveValue = false;
                    break;
                }
            }
            // bat dau tao hinh anh
            Random rand = new Random();

            int x;
            int y;
            do {
                x = rand.nextInt(cols) + 1;
                y = rand.nextInt(rows) + 1;

            } while (board[x][y] != -1);
            board[x][y] = j;
            do {
                x = rand.nextInt(cols) + 1;
                y = rand.nextInt(rows) + 1;
            } while (board[x][y] != -1);
            board[x][y] = j;
        }
        return board;
    }
}
