package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for a Google Analytics tracker (stubs/): each hit it is sent is logged with the
 * tracking id and the current screen name, instead of being sent to the service.
 */
public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> sent = new TreeMap<>(hit);
		sent.put("&tid", trackingId);
		if (screenName != null)
			sent.put("&cd", screenName);
		Log.i("Tracker", "hit " + sent);
	}
}
