/*
 * Keeps a static handle to the running application and one lazily created Google Analytics tracker
 * that every screen view and event goes through. getInstance returns null until onCreate has run.
 */
package pinball.flipper.classic;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The application named in the manifest. It sends the screen views and events that
 * PinballActivity.AddOncreat and Getvent pass on to one Google Analytics tracker.
 */
public class MyApplication extends Application {
	public static String AnalyticsTrackingID = "YOUR_ANALYTICS_TRACKING_ID";

	private static MyApplication mInstance;
	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized MyApplication getInstance() {
		return mInstance;
	}

	public synchronized Tracker getGoogleAnalyticsTracker() {
		// Created on first use and then reused; synchronized so that two first calls cannot build
		// two trackers.
		if (mTracker == null)
			mTracker = GoogleAnalytics.getInstance(this).newTracker(AnalyticsTrackingID);
		return mTracker;
	}

	public void trackScreenView(String screenName) {
		Tracker t = getGoogleAnalyticsTracker();
		// The screen name stays set on the tracker, so later event hits also carry it.
		t.setScreenName(screenName);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public void trackEvent(String category, String action, String label) {
		getGoogleAnalyticsTracker().send(new HitBuilders.EventBuilder().setCategory(category)
				.setAction(action).setLabel(label).build());
	}
}
