/*
 * Connects the Unity game to Play Games real-time rooms and swaps scores between participants. A
 * room comes from a quick auto-match, from opponents picked on a screen, or from an accepted
 * invitation; every path builds its config with makeBasicRoomConfigBuilder so that messages reach
 * onRealTimeMessageReceived. The room callbacks go through updateRoom, which stores the room id
 * and participants; onRoomConnected adds this player's own id and onLeftRoom clears all three.
 * broadcastScore sends nothing until a room has set mParticipants.
 */
package pinball.flipper.classic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Real-time rooms for the Unity bridge: quick games, invitations and score messages. A message is
 * one byte, 'U' for an update or 'F' for a final score, then the score as four big-endian bytes.
 */
public class MultiPlayer extends BaseGameActivity implements RoomUpdateListener,
		RealTimeMessageReceivedListener, OnInvitationReceivedListener {
	static final String TAG = "MultiPlayer";
	// Request codes of the select-opponents and invitation inbox screens
	static final int RC_SELECT_PLAYERS = 10000;
	static final int RC_INVITATION_INBOX = 10001;

	/**
	 * Set by updateRoom after a successful room callback and set back to null by onLeftRoom, like
	 * the two fields below.
	 */
	String mRoomId = null;
	ArrayList<Participant> mParticipants = null;
	/**
	 * Known only after onRoomConnected; broadcastScore skips the participant with this id.
	 */
	String mMyId = null;
	// The invitation that the listener last received, until it is accepted
	String mIncomingInvitationId = null;
	int mScore = 0;
	/**
	 * Holds the last score from each sender; a newer message replaces it, and leaving a room does
	 * not clear it.
	 */
	Map<String, Integer> mParticipantScore = new HashMap<>();

	public void button_sign_in() {
		beginUserInitiatedSignIn();
	}

	public void button_see_invitations() {
		startActivityForResult(Games.Invitations.getInvitationInboxIntent(getApiClient()),
				RC_INVITATION_INBOX);
	}

	public void button_invite_players() {
		// Asks for one to three opponents; the choice returns to onActivityResult under
		// RC_SELECT_PLAYERS.
		startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(getApiClient(),
				1, 3), RC_SELECT_PLAYERS);
	}

	public void startQuickGame() {
		// Exactly one auto-matched opponent, with minimum and maximum both 1 and no exclusive
		// bitmask.
		Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);
		Games.RealTimeMultiplayer.create(getApiClient(), makeBasicRoomConfigBuilder()
				.setAutoMatchCriteria(autoMatchCriteria).build());
	}

	public void button_accept_popup_invitation() {
		// Accepts only an invitation that onInvitationReceived stored, then forgets it so a second
		// press joins nothing.
		if (mIncomingInvitationId != null) {
			acceptInviteToRoom(mIncomingInvitationId);
			mIncomingInvitationId = null;
		}
	}

	public boolean CheckhaveConnect() {
		return isSignedIn();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// A cancelled screen or a missing intent changes nothing.
		if (responseCode != RESULT_OK || intent == null)
			return;
		if (requestCode == RC_SELECT_PLAYERS) {
			ArrayList<String> invitees = intent.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
			Games.RealTimeMultiplayer.create(getApiClient(), makeBasicRoomConfigBuilder()
					.addPlayersToInvite(invitees).build());
		} else if (requestCode == RC_INVITATION_INBOX) {
			Invitation invitation = intent.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);
			acceptInviteToRoom(invitation.getInvitationId());
		}
	}

	void acceptInviteToRoom(String invitationId) {
		Games.RealTimeMultiplayer.join(getApiClient(), makeBasicRoomConfigBuilder()
				.setInvitationIdToAccept(invitationId).build());
	}

	RoomConfig.Builder makeBasicRoomConfigBuilder() {
		return RoomConfig.builder(this).setMessageReceivedListener(this);
	}

	@Override
	protected void onSignInSucceeded() {
		// Registered only once the client has connected, so onInvitationReceived cannot fire
		// before sign-in.
		Games.Invitations.registerInvitationListener(getApiClient(), this);
	}

	@Override
	public void onInvitationReceived(Invitation invitation) {
		mIncomingInvitationId = invitation.getInvitationId();
	}

	public void leaveRoom() {
		if (mRoomId != null)
			Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomId);
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		updateRoom(statusCode, room);
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		updateRoom(statusCode, room);
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		// The player's own id is looked up only when the connect status is OK.
		if (updateRoom(statusCode, room))
			mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(getApiClient()));
	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {
		mRoomId = null;
		mParticipants = null;
		mMyId = null;
	}

	boolean updateRoom(int statusCode, Room room) {
		// An error status keeps the previous room state and returns false.
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e(TAG, "Room error " + statusCode);
			return false;
		}
		mRoomId = room.getRoomId();
		mParticipants = room.getParticipants();
		return true;
	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage rtm) {
		byte[] buf = rtm.getMessageData();
		// Reads bytes 1 to 4 as a big-endian int and ignores the type byte, so updates and final
		// scores are stored alike; a message of fewer than five bytes makes wrap throw
		// IndexOutOfBoundsException.
		mParticipantScore.put(rtm.getSenderParticipantId(), ByteBuffer.wrap(buf, 1, 4).getInt());
	}

	public void scoreOnePoint(int score) {
		mScore = score;
		broadcastScore(false);
	}

	/**
	 * Sends the score to every other joined participant: reliably when final, else unreliably.
	 */
	public void broadcastScore(boolean finalScore) {
		if (mParticipants == null)
			return;
		// Example: a final 300 gives 'F' then 0, 0, 1, 44, since 300 = 1 * 256 + 44.
		byte[] message = ByteBuffer.allocate(5).put((byte) (finalScore ? 'F' : 'U'))
				.putInt(mScore).array();
		for (Participant p : mParticipants) {
			// Skips this player and any participant not in STATUS_JOINED.
			if (p.getParticipantId().equals(mMyId) || p.getStatus() != Participant.STATUS_JOINED)
				continue;
			if (finalScore)
				Games.RealTimeMultiplayer.sendReliableMessage(getApiClient(), message, mRoomId,
						p.getParticipantId());
			else
				Games.RealTimeMultiplayer.sendUnreliableMessage(getApiClient(), message, mRoomId,
						p.getParticipantId());
		}
	}
}
