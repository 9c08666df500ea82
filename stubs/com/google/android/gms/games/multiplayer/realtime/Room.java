package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/**
 * Stand-in for Play Games real-time multiplayer (stubs/): a room and its participants.
 */
public class Room {
	private final String roomId;
	private final ArrayList<Participant> participants;

	/**
	 * Play Games declares Room as an interface; this stub is a class.
	 */
	Room(String roomId, ArrayList<Participant> participants) {
		this.roomId = roomId;
		this.participants = participants;
	}

	public String getRoomId() {
		return roomId;
	}

	public ArrayList<Participant> getParticipants() {
		return participants;
	}

	public String getParticipantId(String playerId) {
		for (Participant participant : participants)
			if (participant.getPlayerId().equals(playerId))
				return participant.getParticipantId();
		return null;
	}
}
