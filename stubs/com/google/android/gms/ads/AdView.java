package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

import standin.BannerView;
import standin.StandIn;

/**
 * Stand-in for the Google Mobile Ads banner (stubs/): a green banner that fills when the network
 * is up and fails with a network error when not, answered later on the main looper.
 */
public class AdView extends BannerView {
	private AdListener listener = new AdListener() {
	};

	public AdView(Context context) {
		super(context, Color.rgb(52, 168, 83));
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		StandIn.answer(getContext(), new Runnable() {
			public void run() {
				listener.onAdLoaded();
			}
		}, new Runnable() {
			public void run() {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	public void destroy() {
		listener = new AdListener() {
		};
	}
}
