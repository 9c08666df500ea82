package com.facebook.ads;

/**
 * Stand-in for Facebook's Audience Network (stubs/): the callbacks of an interstitial.
 */
public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
