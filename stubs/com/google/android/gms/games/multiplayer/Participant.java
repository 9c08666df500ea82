package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Play Games multiplayer (stubs/): a player in a room. In the stand-in server
 * every participant has joined.
 */
public class Participant {
	public static final int STATUS_JOINED = 2;

	private final String participantId, playerId;

	public Participant(String participantId, String playerId) {
		this.participantId = participantId;
		this.playerId = playerId;
	}

	public String getParticipantId() {
		return participantId;
	}

	public String getPlayerId() {
		return playerId;
	}

	public int getStatus() {
		return STATUS_JOINED;
	}
}
