package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandIn;

/**
 * Stand-in for Play Games real-time multiplayer, the game's server (stubs/). A created room holds
 * the local player, each invited player and one stand-in opponent per auto-match slot; a joined
 * room holds the local player and the inviter. All have joined at once, and the room's listener
 * hears of it later on the main looper. Sent messages are logged, not delivered.
 */
public class RealTimeMultiplayer {
	private static final String TAG = "RealTimeMultiplayer";
	private int rooms;

	/**
	 * This stub ignores minPlayers and maxPlayers, while Play Games uses them to bound how many
	 * opponents the screen lets the player pick.
	 */
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS");
	}

	public void create(GoogleApiClient client, final RoomConfig config) {
		ArrayList<Participant> participants = local(client);
		for (String playerId : config.invitees)
			participants.add(new Participant("p_" + (participants.size() + 1), playerId));
		for (int slot = 1; slot <= config.autoMatchSlots; slot++)
			participants.add(new Participant("p_" + (participants.size() + 1), "auto_match_" + slot));
		final Room room = new Room("room_" + ++rooms, participants);
		StandIn.later(new Runnable() {
			public void run() {
				config.listener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
				config.listener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
			}
		});
	}

	public void join(GoogleApiClient client, final RoomConfig config) {
		Invitation invitation = Games.Invitations.get(config.invitationId);
		if (invitation == null) {
			StandIn.later(new Runnable() {
				public void run() {
					config.listener.onJoinedRoom(GamesStatusCodes.STATUS_INTERNAL_ERROR, null);
				}
			});
			return;
		}
		ArrayList<Participant> participants = local(client);
		participants.add(invitation.getInviter());
		final Room room = new Room("room_" + ++rooms, participants);
		StandIn.later(new Runnable() {
			public void run() {
				config.listener.onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
				config.listener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
			}
		});
	}

	public void leave(GoogleApiClient client, final RoomUpdateListener listener,
			final String roomId) {
		Log.i(TAG, "leave " + roomId);
		StandIn.later(new Runnable() {
			public void run() {
				listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
			}
		});
	}

	public void sendReliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
			String recipientParticipantId) {
		Log.i(TAG, "reliable " + Arrays.toString(messageData) + " to " + recipientParticipantId
				+ " in " + roomId);
	}

	public void sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
			String recipientParticipantId) {
		Log.i(TAG, "unreliable " + Arrays.toString(messageData) + " to "
				+ recipientParticipantId + " in " + roomId);
	}

	private ArrayList<Participant> local(GoogleApiClient client) {
		ArrayList<Participant> participants = new ArrayList<>();
		participants.add(new Participant("p_1", Games.Players.getCurrentPlayerId(client)));
		return participants;
	}
}
