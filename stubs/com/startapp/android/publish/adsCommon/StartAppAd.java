package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import standin.StandIn;

/**
 * Stand-in for the StartApp interstitial (stubs/): a load fills when the network is up. Showing a
 * loaded ad logs it and reports displayed, then hidden as when the player closes it; showing
 * without one reports not displayed. Either answer comes later on the main looper.
 */
public class StartAppAd extends Ad {
	private final Context context;
	private boolean loaded;

	public StartAppAd(Context context) {
		this.context = context;
	}

	/** The stand-in shows no splash screen in any case. */
	public static void disableSplash() {
	}

	public void loadAd() {
		loaded = false;
		StandIn.answer(context, new Runnable() {
			public void run() {
				loaded = true;
			}
		}, new Runnable() {
			public void run() {
			}
		});
	}

	public void showAd(final AdDisplayListener listener) {
		final boolean shows = loaded;
		loaded = false;
		if (shows)
			Log.i("Ads", "StartApp interstitial shows");
		StandIn.later(new Runnable() {
			public void run() {
				if (shows) {
					listener.adDisplayed(StartAppAd.this);
					listener.adHidden(StartAppAd.this);
				} else
					listener.adNotDisplayed(StartAppAd.this);
			}
		});
	}
}
