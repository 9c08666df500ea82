package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import standin.StandIn;

/**
 * Stand-in for the Google Mobile Ads interstitial (stubs/): a load fills when the network is up;
 * a loaded ad shows once, logs it, then reports opened and closed as when the player closes it.
 */
public class InterstitialAd {
	private final Context context;
	private AdListener listener = new AdListener() {
	};
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		StandIn.answer(context, new Runnable() {
			public void run() {
				loaded = true;
				listener.onAdLoaded();
			}
		}, new Runnable() {
			public void run() {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Log.i("Ads", "Admob interstitial shows " + adUnitId);
		StandIn.later(new Runnable() {
			public void run() {
				listener.onAdOpened();
				listener.onAdClosed();
			}
		});
	}
}
