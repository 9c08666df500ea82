package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for Play Games real-time multiplayer (stubs/): what a room request asks for.
 */
public class RoomConfig {
	private static final String MAX_AUTOMATCH_PLAYERS = "max_automatch_players";

	final RoomUpdateListener listener;
	ArrayList<String> invitees = new ArrayList<>();
	int autoMatchSlots;
	String invitationId;

	private RoomConfig(RoomUpdateListener listener) {
		this.listener = listener;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(new RoomConfig(listener));
	}

	/**
	 * This stub keeps only the maximum, which create turns into that many opponents, and ignores
	 * the minimum and the bit mask that Play Games's criteria carry.
	 */
	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers,
			int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt(MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
		return criteria;
	}

	public static class Builder {
		private final RoomConfig config;

		Builder(RoomConfig config) {
			this.config = config;
		}

		/** The stand-in's opponents send no messages, so the listener is not kept. */
		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
			config.autoMatchSlots = autoMatchCriteria.getInt(MAX_AUTOMATCH_PLAYERS);
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			config.invitees.addAll(playerIds);
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			config.invitationId = invitationId;
			return this;
		}

		public RoomConfig build() {
			return config;
		}
	}
}
