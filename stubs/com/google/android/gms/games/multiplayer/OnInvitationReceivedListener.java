package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Play Games multiplayer (stubs/): told of each invitation that arrives.
 */
public interface OnInvitationReceivedListener {
	void onInvitationReceived(Invitation invitation);
}
