package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games services (stubs/): the one local player that a client signs in.
 */
public class Players {
	public String getCurrentPlayerId(GoogleApiClient client) {
		return "local_player";
	}
}
