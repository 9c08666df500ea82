package com.duapps.ad.banner;

/**
 * Stand-in for the DU Ad Platform SDK (stubs/): the callbacks of a banner.
 */
public interface BannerListener {
	void onAdLoaded();

	void onError(String msg);
}
