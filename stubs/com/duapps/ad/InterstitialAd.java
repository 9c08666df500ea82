package com.duapps.ad;

import android.content.Context;
import android.util.Log;

import standin.StandIn;

/**
 * Stand-in for the DU Ad Platform interstitial (stubs/): a load fills when the network is up and
 * fails with a network error code when not; a loaded ad shows once and logs it.
 */
public class InterstitialAd {
	public enum Type {
		SCREEN
	}

	private static final int NETWORK_ERROR = 1000;

	private final Context context;
	private final int pid;
	private AbsInterstitialListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, int pid, Type type) {
		this.context = context;
		this.pid = pid;
	}

	public void setInterstitialListener(AbsInterstitialListener listener) {
		this.listener = listener;
	}

	public void load() {
		loaded = false;
		StandIn.answer(context, new Runnable() {
			public void run() {
				loaded = true;
				listener.onAdReceive();
			}
		}, new Runnable() {
			public void run() {
				listener.onAdFail(NETWORK_ERROR);
			}
		});
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Log.i("Ads", "DU interstitial shows " + pid);
	}
}
