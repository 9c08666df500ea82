package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games leaderboards (stubs/): keeps in memory, per board, the local player's
 * best submitted score, which a load answers with (no score before any submit). Each submit is
 * logged. The screens are plain Intents.
 */
public class Leaderboards {
	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}

	private final Map<String, Long> best = new HashMap<>();

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
			GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
		final Long score = best.get(leaderboardId);
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
			public Status getStatus() {
				return new Status(GamesStatusCodes.STATUS_OK);
			}

			public LeaderboardScore getScore() {
				return score == null ? null : new LeaderboardScore(score);
			}
		});
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		Log.i("Leaderboards", "submitScore " + leaderboardId + " " + score);
		Long stored = best.get(leaderboardId);
		if (stored == null || score > stored)
			best.put(leaderboardId, score);
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
				.putExtra("leaderboard_id", leaderboardId);
	}
}
