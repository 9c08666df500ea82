package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (stubs/): the banner sizes that the project asks for.
 */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
