package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (stubs/): hands out trackers, one per tracking id.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
