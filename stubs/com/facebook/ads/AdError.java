package com.facebook.ads;

/**
 * Stand-in for Facebook's Audience Network (stubs/): why a load failed.
 */
public class AdError {
	public static final AdError NETWORK_ERROR = new AdError();
}
