package com.pritetix.game.pikachumini;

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
		com.google.b.e gson = new com.google.b.e();
		GameSave save = gson.a(text, GameSave.class);
		return save;
	}

	public String toJson() {
		com.google.b.e gson = new com.google.b.e();
		String json = gson.a(this);
		return json;
	}
}
