package com.duapps.ad.banner;

/**
 * Stand-in for the DU Ad Platform SDK (stubs/): where a banner's close button sits.
 */
public enum BannerCloseStyle {
	STYLE_BOTTOM
}
