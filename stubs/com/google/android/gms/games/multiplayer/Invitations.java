package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/**
 * Stand-in for Play Games invitations, the game's server side (stubs/): it keeps the registered
 * listener and the invitations that have arrived. The inbox screen is a plain Intent.
 */
public class Invitations {
	private OnInvitationReceivedListener listener;
	private final Map<String, Invitation> received = new HashMap<>();

	public Intent getInvitationInboxIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
	}

	public void registerInvitationListener(GoogleApiClient client,
			OnInvitationReceivedListener listener) {
		this.listener = listener;
	}

	/**
	 * The server delivering another player's invitation: it is kept for a later join and passed
	 * to the registered listener, later on the main looper.
	 */
	public void deliver(final Invitation invitation) {
		received.put(invitation.getInvitationId(), invitation);
		StandIn.later(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onInvitationReceived(invitation);
			}
		});
	}

	/** The invitation that arrived under this id, or null. */
	public Invitation get(String invitationId) {
		return received.get(invitationId);
	}
}
