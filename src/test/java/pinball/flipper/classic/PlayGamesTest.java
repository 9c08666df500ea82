/*
 * Checks the Play Games calls that Unity makes through PinballActivity: sign-in, achievements,
 * leaderboards and score submission. Tests that need a signed-out player use startOffline, and
 * what the games services did is read from log tags and started screens.
 */
package pinball.flipper.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class PlayGamesTest extends AppTest {

	@Test
	public void signInFromUnity_signsThePlayerIn() throws Exception {
		// Both entry points must behave alike, so each gets a fresh offline start.
		for (Runnable signIn : new Runnable[] { PinballActivity::GoogleSignInInitiatedUnity,
				PinballActivity::signinGoogle }) {
			PinballActivity activity = startOffline();
			// Starting offline leaves the player signed out.
			assertFalse(PinballActivity.CheckSigninGoogle());
			signIn.run();
			idle();
			assertTrue(activity.isSignedIn());
			assertTrue(PinballActivity.CheckSigninGoogle());
		}
	}

	@Test
	public void showAchievementUnity_beginsSignIn_thenShowsTheAchievements() throws Exception {
		PinballActivity activity = startOffline();
		PinballActivity.showAchievementUnity();
		idle();
		// When signed out, the first call only signs in and starts no screen.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(activity.isSignedIn());

		PinballActivity.showAchievementUnity();
		idle();
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		// Achievements use request code 1, while the leaderboards below use 2.
		assertEquals(1, screen.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screen.intent.getAction());
	}

	@Test
	public void unlockAchievementUnity_unlocksOnlyWhenSignedIn() throws Exception {
		PinballActivity activity = startOffline();
		PinballActivity.UnlockAchievementUnity("first_ball");
		idle();
		// Signed out, the unlock is dropped rather than queued: signing in later logs only the
		// second call's unlock.
		assertTrue(logs("Achievements").isEmpty());
		activity.beginUserInitiatedSignIn();
		idle();
		PinballActivity.UnlockAchievementUnity("first_ball");
		idle();
		assertEquals(Collections.singletonList("unlock first_ball"), logs("Achievements"));
	}

	@Test
	public void showLeaderBoards_startTheScreensWithRequestCodeTwo() throws Exception {
		PinballActivity activity = startSignedIn();
		PinballActivity.ShowLeaderBoardAll();
		idle();
		IntentForResult all = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, all.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", all.intent.getAction());
		PinballActivity.ShowLeaderBoard("high_scores");
		idle();
		IntentForResult one = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, one.requestCode);
		// A single board is chosen through the leaderboard_id extra.
		assertEquals("high_scores", one.intent.getStringExtra("leaderboard_id"));
	}

	@Test
	public void addScoreFromUnity_submitsOnlyAScoreAboveTheStoredOne() throws Exception {
		startSignedIn();
		PinballActivity.AddScoreFromUnity(1200, "board_int");
		idle();
		// 900 is below the stored 1200 and is not submitted; the int and long boards keep separate
		// bests, so each logs 1200 and then 1500.
		PinballActivity.AddScoreFromUnity(900, "board_int");
		idle();
		PinballActivity.AddScoreFromUnity(1500, "board_int");
		idle();
		PinballActivity.AddScoreFromUnity_ex(1200L, "board_long");
		idle();
		PinballActivity.AddScoreFromUnity_ex(900L, "board_long");
		idle();
		PinballActivity.AddScoreFromUnity_ex(1500L, "board_long");
		idle();
		assertEquals(Arrays.asList("submitScore board_int 1200", "submitScore board_int 1500",
				"submitScore board_long 1200", "submitScore board_long 1500"), logs("Leaderboards"));
	}

	@Test
	public void winnumbr_answersWhatThePreviousLoadLeft() throws Exception {
		startSignedIn();
		PinballActivity.AddScoreFromUnity(42, "wins");
		idle();
		// The first call returns 0, the value from before any load; once idle lets the load
		// finish, the next call returns the 42 that was submitted.
		assertEquals(0, PinballActivity.Winnumbr("wins"));
		idle();
		assertEquals(42, PinballActivity.Winnumbr("wins"));
	}
}
