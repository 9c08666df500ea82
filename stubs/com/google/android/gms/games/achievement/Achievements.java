package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games achievements (stubs/): an unlock is recorded in the log; the screen is
 * a plain Intent.
 */
public class Achievements {
	public void unlock(GoogleApiClient client, String id) {
		Log.i("Achievements", "unlock " + id);
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}
}
