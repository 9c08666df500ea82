package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import standin.StandIn;

/**
 * Stand-in for Unity Ads (stubs/): initializing readies the placement "video" when the network is
 * up and reports an error when not, later on the main looper. A ready video shows once: it logs
 * and reports start, then finish as when the player closes it.
 */
public class UnityAds {
	public enum FinishState {
		COMPLETED
	}

	public enum UnityAdsError {
		INITIALIZE_FAILED
	}

	private static final String VIDEO = "video";
	private static boolean initialized, ready;
	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		initialized = true;
		ready = false;
		listener = adsListener;
		StandIn.answer(activity, new Runnable() {
			public void run() {
				ready = true;
				listener.onUnityAdsReady(VIDEO);
			}
		}, new Runnable() {
			public void run() {
				listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no network");
			}
		});
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isReady(String placementId) {
		return ready && VIDEO.equals(placementId);
	}

	public static void show(Activity activity, final String placementId) {
		if (!isReady(placementId))
			return;
		ready = false;
		Log.i("Ads", "Unity video shows " + placementId);
		StandIn.later(new Runnable() {
			public void run() {
				listener.onUnityAdsStart(placementId);
				listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
			}
		});
	}
}
