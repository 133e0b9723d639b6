/*
 * Stand-in for the games sign-in helper (a sign-in service, not rebuilt): the player is signed in
 * as a local player at once. It keeps the best score submitted to each leaderboard id, and its
 * leaderboard intent carries that id and that score.
 */
package com.google.a.a.a;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class a {
	private static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	private static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	private static final String EXTRA_SCORE = "score";

	/** a(): sign-in failed; b(): signed in. */
	public interface a_2 {
		void a();

		void b();
	}

	private final Activity activity;
	private final Map<String, Long> bestScores = new HashMap<>();
	private boolean debugLog;

	public a(Activity activity, int clients) {
		this.activity = activity;
	}

	public void a(boolean debugLog) {
		this.debugLog = debugLog;
	}

	public void a(a_2 listener) {
		listener.b();
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		Intent intent = new Intent(ACTION_SHOW_LEADERBOARD);
		intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		if (bestScores.containsKey(leaderboardId)) {
			intent.putExtra(EXTRA_SCORE, bestScores.get(leaderboardId).longValue());
		}
		return intent;
	}
}
