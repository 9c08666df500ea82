package pinball.flipper.classic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts PinballActivity as Android does and resets the project's static state before each test.
 * No machine here reaches the two web pages that the code reads: https URLs are answered from the
 * text that a test serves, and fail as an unknown host otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String ORDER_PAGE = "https://ads-config.example/AdsOrder";
	static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=pinball.flipper.classic";

	static {
		try {
			URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new PageHandler() : null);
		} catch (Error alreadySet) {
			// set by an earlier sandbox; its handler reads the same system properties
		}
	}

	ConnectivityManager connectivity;
	NetworkInfo network;

	@Before
	public void resetStatics() {
		PinballActivity.bannerContainer = null;
		PinballActivity.admobInterstitialLoaded = PinballActivity.baiduInterstitialLoaded = false;
		PinballActivity.startAppInterstitialLoaded = PinballActivity.unityInterstitialLoaded = false;
		PinballActivity.audienceNetworkInterstitialLoaded = PinballActivity.admobBannerLoaded = false;
		PinballActivity.baiduBannerLoaded = PinballActivity.startAppBannerLoaded = false;
		PinballActivity.audienceNetworkBannerLoaded = PinballActivity.isOn = false;
		PinballActivity.showingBanner = true;
		PinballActivity.BannerLoaded = new ArrayList<>();
		PinballActivity.BannerLoadID = new ArrayList<>();
		PinballActivity.InterstitialLoaded = new ArrayList<>();
		PinballActivity.InterstitialLoadID = new ArrayList<>();
		PinballActivity.winNumber = 0;
		Admob.adView = null;
		Admob.mInterstitialAd = null;
		AudienceNetwork.adViewFB = null;
		AudienceNetwork.interstitialAdFB = null;
		Baidu.mBannerAdView = null;
		Baidu.iad = null;
		StartApp.startAppBanner = null;
		StartApp.startAppAd = null;
		System.clearProperty("page " + ORDER_PAGE);
		System.clearProperty("page " + STORE_PAGE);
		connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		network = connectivity.getActiveNetworkInfo();
	}

	/** Serves the text as the page at the URL, for this test. */
	static void serve(String url, String text) {
		System.setProperty("page " + url, text);
	}

	void dropNetwork() {
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	void restoreNetwork() {
		shadowOf(connectivity).setActiveNetworkInfo(network);
	}

	/**
	 * Launches the manifest's launcher activity, waits for the ad order readers that it starts,
	 * and runs what they posted to the main looper.
	 */
	static PinballActivity start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("pinball.flipper.classic");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!before.contains(thread) && thread.getName().startsWith("Thread-"))
				thread.join(10000);
		idle();
		return (PinballActivity) activity;
	}

	/** Starts with no network, so that isOn is false, then brings the network back. */
	PinballActivity startOffline() throws Exception {
		dropNetwork();
		PinballActivity activity = start();
		restoreNetwork();
		return activity;
	}

	PinballActivity startSignedIn() throws Exception {
		PinballActivity activity = start();
		assertTrue(activity.isSignedIn());
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
				.collect(Collectors.toList());
	}

	static class PageHandler extends URLStreamHandler {
		@Override
		protected URLConnection openConnection(URL url) throws IOException {
			final String page = System.getProperty("page " + url);
			if (page == null)
				throw new UnknownHostException(url.getHost());
			return new HttpURLConnection(url) {
				@Override
				public void connect() {
				}

				@Override
				public void disconnect() {
				}

				@Override
				public boolean usingProxy() {
					return false;
				}

				@Override
				public int getResponseCode() {
					return HTTP_OK;
				}

				@Override
				public String getContentType() {
					return "text/html; charset=UTF-8";
				}

				@Override
				public InputStream getInputStream() {
					return new ByteArrayInputStream(page.getBytes(StandardCharsets.UTF_8));
				}
			};
		}
	}
}
