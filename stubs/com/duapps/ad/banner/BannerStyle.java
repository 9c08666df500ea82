package com.duapps.ad.banner;

/**
 * Stand-in for the DU Ad Platform SDK (stubs/): a banner's background colour.
 */
public enum BannerStyle {
	STYLE_BLUE(0xFF1E88E5);

	final int colour;

	BannerStyle(int colour) {
		this.colour = colour;
	}
}
