/*
 * Groups a saved game's board and counters in package-private fields and converts them to and from
 * JSON with Gson, which maps each field by its name.
 */
package com.pritetix.game.pikachumini;

import com.google.gson.Gson;

public class GameSave {
	int[][] board;
	int cols;
	int rows;
	int score;
	int hintCount;
	int remainingPairs;
	int remainingTime;
	int totalTime;
	int pathStyle;
	float timeBarWidth;
	int level;
	int playMode;

	public static GameSave fromJson(String text) {
		Gson gson = new Gson();
		return gson.fromJson(text, GameSave.class);
	}

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
