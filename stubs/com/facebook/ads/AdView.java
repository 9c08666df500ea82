package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;

import standin.BannerView;
import standin.StandIn;

/**
 * Stand-in for the Audience Network banner (stubs/): a purple banner that fills when the network
 * is up and fails with a network error when not, answered later on the main looper.
 */
public class AdView extends BannerView implements Ad {
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context, Color.rgb(126, 87, 194));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		final Ad ad = this;
		StandIn.answer(getContext(), new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded(ad);
			}
		}, new Runnable() {
			public void run() {
				if (listener != null)
					listener.onError(ad, AdError.NETWORK_ERROR);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
