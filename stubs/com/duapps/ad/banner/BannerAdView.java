package com.duapps.ad.banner;

import android.content.Context;

import standin.BannerView;
import standin.StandIn;

/**
 * Stand-in for the DU Ad Platform banner (stubs/): a banner in its style's colour that fills
 * when the network is up and fails when not, answered later on the main looper. It draws no
 * close button.
 */
public class BannerAdView extends BannerView {
	private BannerListener listener;

	public BannerAdView(Context context, int pid, int cacheSize, BannerListener listener) {
		super(context, BannerStyle.STYLE_BLUE.colour);
		this.listener = listener;
	}

	public void setBgStyle(BannerStyle style) {
		setBackgroundColor(style.colour);
	}

	public void setCloseStyle(BannerCloseStyle style) {
	}

	public void load() {
		StandIn.answer(getContext(), new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		}, new Runnable() {
			public void run() {
				if (listener != null)
					listener.onError("network error");
			}
		});
	}

	public void onDestory() {
		listener = null;
	}
}
