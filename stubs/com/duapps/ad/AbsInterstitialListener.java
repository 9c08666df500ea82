package com.duapps.ad;

/**
 * Stand-in for the DU Ad Platform SDK (stubs/): the callbacks of an interstitial load.
 */
public abstract class AbsInterstitialListener {
	public abstract void onAdFail(int errcode);

	public abstract void onAdReceive();
}
