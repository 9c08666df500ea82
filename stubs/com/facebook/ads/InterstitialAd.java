package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import standin.StandIn;

/**
 * Stand-in for the Audience Network interstitial (stubs/): a load fills when the network is up;
 * a loaded ad shows once, logs it, then reports displayed and dismissed as when the player
 * closes it.
 */
public class InterstitialAd implements Ad {
	private final Context context;
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		final Ad ad = this;
		loaded = false;
		StandIn.answer(context, new Runnable() {
			public void run() {
				loaded = true;
				listener.onAdLoaded(ad);
			}
		}, new Runnable() {
			public void run() {
				listener.onError(ad, AdError.NETWORK_ERROR);
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Log.i("Ads", "Audience Network interstitial shows " + placementId);
		final Ad ad = this;
		StandIn.later(new Runnable() {
			public void run() {
				listener.onInterstitialDisplayed(ad);
				listener.onInterstitialDismissed(ad);
			}
		});
	}
}
