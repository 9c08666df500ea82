/*
 * Checks, through the static state of the ad classes, that PinballActivity shows banners and
 * interstitials, falls back from network to network when one fails, and takes the order of
 * networks from the order page.
 */
package pinball.flipper.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AdsTest extends AppTest {

	@Test
	public void onlineStart_showsAdmobsLoadedBanner_andLoadsItsInterstitial() throws Exception {
		start();
		// After an online start the container holds exactly one banner, Admob's view.
		assertEquals(1, PinballActivity.bannerContainer.getChildCount());
		assertSame(Admob.adView, PinballActivity.bannerContainer.getChildAt(0));
		assertTrue(PinballActivity.admobBannerLoaded);
		assertTrue(Admob.mInterstitialAd.isLoaded());
	}

	@Test
	public void hideBannerDetachesIt_andShowBannerAttachesItAgain() throws Exception {
		PinballActivity activity = start();
		activity.findViewById(R.id.hidebanner).performClick();
		idle();
		// Hiding removes the view from its parent as well as making it GONE.
		assertNull(Admob.adView.getParent());
		assertEquals(View.GONE, Admob.adView.getVisibility());
		activity.findViewById(R.id.showbanner).performClick();
		idle();
		assertSame(PinballActivity.bannerContainer, Admob.adView.getParent());
		assertEquals(View.VISIBLE, Admob.adView.getVisibility());
	}

	@Test
	public void bannerFallback_passesEachNetworkThatFails_andEndsOnAudienceNetwork() throws Exception {
		start();
		// With no network every network fails in turn; the test expects Audience Network's view to
		// stay as the container's single child even though that network logs its own failure.
		dropNetwork();
		PinballActivity.AddBannerView(0);
		idle();
		assertTrue(logs("AdmobAds").contains("Error load Banner"));
		for (String network : new String[] { "Baidu", "StartApp", "AudienceAds" })
			assertEquals(Collections.singletonList("Error loaded Banner"), logs(network));
		assertEquals(1, PinballActivity.bannerContainer.getChildCount());
		assertSame(AudienceNetwork.adViewFB, PinballActivity.bannerContainer.getChildAt(0));
	}

	@Test
	public void showInterstitial_showsAdmobsAd_thenNothingWithinThirtySeconds() throws Exception {
		PinballActivity activity = start();
		activity.findViewById(R.id.showinterstitial).performClick();
		idle();
		assertEquals(1, logs("Ads").size());
		assertTrue(logs("Ads").get(0).startsWith("Admob interstitial shows"));
		// A shown interstitial stores its time under "time" in the timeshowinterstitial
		// preferences, and Admob has the next ad loaded again.
		assertTrue(activity.getSharedPreferences("timeshowinterstitial", 0).getLong("time", 0) > 0);
		assertTrue(Admob.mInterstitialAd.isLoaded());

		activity.findViewById(R.id.showinterstitial).performClick();
		idle();
		// The second click comes within thirty seconds of the first, so no new ad is logged.
		assertEquals(1, logs("Ads").size());
	}

	@Test
	public void interstitialFallback_handsTheRequestToTheNextNetworkInTheOrder() throws Exception {
		PinballActivity activity = start();
		dropNetwork();
		Admob.LoadInterstitial(activity);
		idle();
		assertFalse(Admob.mInterstitialAd.isLoaded());

		// Admob passes to Baidu, which passes to StartApp; StartApp's first call only creates it.
		PinballActivity.showInterstitial();
		idle();
		assertNotNull(Baidu.iad);
		assertNotNull(StartApp.startAppAd);
		assertNull(AudienceNetwork.interstitialAdFB);

		// Now StartApp reports it showed nothing and passes on to Unity, then Audience Network.
		PinballActivity.showInterstitial();
		idle();
		assertTrue(logs("StartAppInterstitial").contains("Error Loaded"));
		assertNotNull(AudienceNetwork.interstitialAdFB);
		// No network logged a shown ad under the Ads tag.
		assertTrue(logs("Ads").isEmpty());
	}

	@Test
	public void orderPage_setsTheOrders_andABadLineGivesTheDefaultOrder() throws Exception {
		serve(ORDER_PAGE, "Banner:3,0\nInterstitial:4,0\n");
		start();
		// "Banner:3,0" becomes the list [3, 0], and the first banner shown is Audience Network's.
		assertEquals(Arrays.asList(3, 0), PinballActivity.BannerLoadID);
		assertSame(AudienceNetwork.adViewFB, PinballActivity.bannerContainer.getChildAt(0));
		assertEquals(Arrays.asList(4, 0), PinballActivity.InterstitialLoadID);
		assertTrue(AudienceNetwork.interstitialAdFB.isAdLoaded());

		serve(ORDER_PAGE, "Banner:0,x\nInterstitial:0,x\n");
		Ultils.GetIdAdOrderFromServer();
		Ultils.GetIdAdIntersititalOrderFromServer();
		// A line with a non-number id gives the defaults, 0 to 3 for banners and 0 to 4 for
		// interstitials; the readers are called directly and have updated the lists before they
		// return.
		assertEquals(Arrays.asList(0, 1, 2, 3), PinballActivity.BannerLoadID);
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), PinballActivity.InterstitialLoadID);
	}
}
