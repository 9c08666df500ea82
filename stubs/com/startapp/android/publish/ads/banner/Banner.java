package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;

import standin.BannerView;
import standin.StandIn;

/**
 * Stand-in for the StartApp banner (stubs/): an orange banner that loads itself when created,
 * filling when the network is up and failing when not, answered later on the main looper.
 */
public class Banner extends BannerView {
	public Banner(Context context, final BannerListener listener) {
		super(context, Color.rgb(251, 140, 0));
		StandIn.answer(context, new Runnable() {
			public void run() {
				listener.onReceiveAd(Banner.this);
			}
		}, new Runnable() {
			public void run() {
				listener.onFailedToReceiveAd(Banner.this);
			}
		});
	}
}
