/*
 * Drives MultiPlayer through PinballActivity's static entry points with a signed-in player and
 * checks the room that results: its participants, this player's id, the bytes sent and the leave
 * call. A quick game, the invitation screens and a popup invitation each end in a room whose
 * participants are read back as player ids.
 */
package pinball.flipper.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MultiPlayerTest extends AppTest {

	static List<String> playerIds(MultiPlayer activity) {
		// Throws NullPointerException before any room exists, since mParticipants is still null.
		return activity.mParticipants.stream().map(Participant::getPlayerId)
				.collect(Collectors.toList());
	}

	@Test
	public void startQuikGameUnity_connectsARoomWithOneOpponent() throws Exception {
		PinballActivity activity = startSignedIn();
		PinballActivity.StartQuikGameUnity();
		idle();
		assertNotNull(activity.mRoomId);
		assertEquals(Arrays.asList("local_player", "auto_match_1"), playerIds(activity));
		// The local player is participant p_1, so broadcastScore sends only to the other
		// participant, p_2.
		assertEquals("p_1", activity.mMyId);
	}

	@Test
	public void updateScoreAndFinishMatch_sendTheScoreToTheOpponent() throws Exception {
		PinballActivity activity = startSignedIn();
		PinballActivity.StartQuikGameUnity();
		idle();
		PinballActivity.updateScore(300);
		PinballActivity.finishMatch();
		String room = " to p_2 in " + activity.mRoomId;
		// 300 is 0, 0, 1, 44 as big-endian bytes; 85 is 'U' for the update and 70 is 'F' for the
		// final score, each sent to p_2 alone.
		assertEquals(Arrays.asList("unreliable [85, 0, 0, 1, 44]" + room,
				"reliable [70, 0, 0, 1, 44]" + room), logs("RealTimeMultiplayer"));
	}

	@Test
	public void leaveroom_leavesTheRoom() throws Exception {
		PinballActivity activity = startSignedIn();
		PinballActivity.StartQuikGameUnity();
		idle();
		String room = activity.mRoomId;
		PinballActivity.leaveroom();
		idle();
		// The room id is read before leaving, since onLeftRoom sets mRoomId back to null.
		assertEquals(Arrays.asList("leave " + room), logs("RealTimeMultiplayer"));
		assertNull(activity.mRoomId);
	}

	@Test
	public void inviteAndInbox_startTheirScreens_andTheirResultsMakeTheRoom() throws Exception {
		PinballActivity activity = startSignedIn();
		PinballActivity.invitePlayers();
		idle();
		IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SELECT_OPPONENTS", select.intent.getAction());
		// Returning the select screen's result with one chosen id creates a room with that player.
		shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<>(Arrays.asList("friend"))));
		idle();
		assertEquals(Arrays.asList("local_player", "friend"), playerIds(activity));

		// The invitation is delivered first so that the inbox result can carry it as its
		// parcelable.
		Games.Invitations.deliver(new Invitation("inbox_invitation", "host"));
		PinballActivity.buttonSeeInvitations();
		idle();
		IntentForResult inbox = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_INVITATIONS", inbox.intent.getAction());
		shadowOf(activity).receiveResult(inbox.intent, Activity.RESULT_OK, new Intent()
				.putExtra(Multiplayer.EXTRA_INVITATION, Games.Invitations.get("inbox_invitation")));
		idle();
		assertEquals(Arrays.asList("local_player", "host"), playerIds(activity));
	}

	@Test
	public void buttonAcceptPopupInvitation_joinsOnlyAfterAnInvitationArrives() throws Exception {
		PinballActivity activity = startSignedIn();
		// With no invitation received yet, accepting does nothing and no room appears.
		PinballActivity.buttonAcceptPopupInvitation();
		idle();
		assertNull(activity.mRoomId);

		// Delivery reaches onInvitationReceived because startSignedIn has registered the listener.
		Games.Invitations.deliver(new Invitation("popup_invitation", "inviter"));
		idle();
		PinballActivity.buttonAcceptPopupInvitation();
		idle();
		assertEquals(Arrays.asList("local_player", "inviter"), playerIds(activity));
	}
}
