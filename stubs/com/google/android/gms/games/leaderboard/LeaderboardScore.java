package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for Play Games leaderboards (stubs/): a player's score on a board.
 */
public class LeaderboardScore {
	private final long rawScore;

	public LeaderboardScore(long rawScore) {
		this.rawScore = rawScore;
	}

	public long getRawScore() {
		return rawScore;
	}
}
