package com.facebook.ads;

/**
 * Stand-in for Facebook's Audience Network (stubs/): the banner size that the project asks for.
 */
public class AdSize {
	public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
