package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play Games multiplayer (stubs/): another player's invitation to a room.
 */
public class Invitation implements Parcelable {
	private final String invitationId;
	private final Participant inviter;

	public Invitation(String invitationId, String inviterPlayerId) {
		this.invitationId = invitationId;
		// Here the inviter's participant id is always p_2, the slot join gives it after the local
		// p_1; Play Games assigns participant ids itself.
		this.inviter = new Participant("p_2", inviterPlayerId);
	}

	public String getInvitationId() {
		return invitationId;
	}

	public Participant getInviter() {
		return inviter;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(invitationId);
		dest.writeString(inviter.getPlayerId());
	}
}
