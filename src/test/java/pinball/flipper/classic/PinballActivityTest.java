/*
 * Checks PinballActivity's static helpers that Unity's scripts call: the start screen, sharing,
 * toasts, opening the store, the version check, leaving with back, and small conversions. Each
 * test starts the app as its launcher intent would, then calls a static method and reads the
 * result from Robolectric's shadows.
 */
package pinball.flipper.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Process;
import android.util.Base64;
import android.widget.Button;

import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class PinballActivityTest extends AppTest {

	/** The README's start command runs this: the app as Android launches it. */
	@Test
	public void start_showsTheTestButtonsAndBecomesUnitysActivity() throws Exception {
		PinballActivity activity = start();
		// The three buttons must be both visible and labelled as listed, in this order of ids.
		int[] ids = { R.id.showbanner, R.id.hidebanner, R.id.showinterstitial };
		String[] labels = { "Show banner", "Hide banner", "Show interstitial" };
		for (int i = 0; i < ids.length; i++) {
			Button button = activity.findViewById(ids[i]);
			assertTrue(button.isShown());
			assertEquals(labels[i], button.getText().toString());
		}
		// Unity's static current activity must be the activity just started.
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void shared_offersTheGameThroughAChooser() throws Exception {
		PinballActivity activity = start();
		PinballActivity.Shared();
		idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent travels inside the chooser as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Pinball Flipper Classic", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=pinball.flipper.classic"));
	}

	@Test
	public void showToastText_showsThatText() throws Exception {
		start();
		PinballActivity.ShowToastText("Ball saved");
		idle();
		// The latest toast carries exactly the text that was passed in.
		assertEquals("Ball saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateAndMoreGame_openTheStore_orItsWebPageWithoutAStoreApp() throws Exception {
		PinballActivity activity = start();
		PinballActivity.rate();
		idle();
		assertEquals("market://details?id=pinball.flipper.classic",
				shadowOf(activity).getNextStartedActivity().getDataString());
		PinballActivity.MoreGame("Studio");
		idle();
		assertEquals("market://search?q=pub:Studio",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// From here startActivity fails for intents that nothing resolves, and only the two web
		// URLs get a browser, so the market links now fail and the web pages open instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String rateWeb = "https://play.google.com/store/apps/details?id=pinball.flipper.classic";
		String moreWeb = "https://play.google.com/store/apps/developer?id=Studio";
		for (String web : new String[] { rateWeb, moreWeb }) {
			ResolveInfo browser = new ResolveInfo();
			browser.activityInfo = new ActivityInfo();
			browser.activityInfo.packageName = "browser";
			browser.activityInfo.name = "Browser";
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		}
		PinballActivity.rate();
		idle();
		assertEquals(rateWeb, shadowOf(activity).getNextStartedActivity().getDataString());
		PinballActivity.MoreGame("Studio");
		idle();
		assertEquals(moreWeb, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void checkpdate_offersANewVersionUntilItIsIgnored() throws Exception {
		// Runs AsyncTask background work on the calling thread, so idle then only has to deliver
		// its result.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		PinballActivity activity = start();
		// The version text between the tags is trimmed: " 2.0 " gives the title "New Version
		// v2.0".
		serve(STORE_PAGE, "<div itemprop=\"softwareVersion\"> 2.0 </div>");
		PinballActivity.checkpdate();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New Version v2.0", shadowOf(dialog).getTitle().toString());
		// The neutral button records 2.0 as the ignored version.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("2.0", PinballActivity.checkignoreVersion());

		// Clearing the shadow's last dialog lets a null below mean that no dialog was shown.
		ShadowAlertDialog.reset();
		PinballActivity.checkpdate();
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		serve(STORE_PAGE, "<div itemprop=\"softwareVersion\">1.0</div>");
		// Even with the stored preferences cleared, an offer of version 1.0 shows no dialog.
		activity.getSharedPreferences("timeshowinterstitial", 0).edit().clear().commit();
		PinballActivity.checkpdate();
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onBackPressed_killsTheProcess() throws Exception {
		start().onBackPressed();
		// Back must end the process by killing its own pid.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void helpersForUnitysScripts() throws Exception {
		PinballActivity activity = start();
		// xhdpi has density 2, so 50 dip becomes 100 pixels.
		assertEquals(100f, PinballActivity.dipToPixels(activity, 50), 0f);
		// The round trip must give back the text, including the non-ASCII check mark.
		assertEquals("Tilt! ✓", Ultils.decodeString(Ultils.encodeString("Tilt! ✓")));

		Signature signature = new Signature(new byte[] { 1, 2, 3 });
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				"pinball.flipper.classic").signatures = new Signature[] { signature,
						new Signature(new byte[] { 4 }) };
		// Only the first signature counts: the expected value is the Base64 of the SHA-1 of its
		// bytes, with the trailing line break that Base64.DEFAULT adds.
		String sha1 = Base64.encodeToString(
				MessageDigest.getInstance("SHA-1").digest(new byte[] { 1, 2, 3 }), Base64.DEFAULT);
		assertEquals(sha1, Ultils.signture(activity));
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				"pinball.flipper.classic").signatures = new Signature[0];
		// With no signatures, signture returns null.
		assertNull(Ultils.signture(activity));
	}
}
