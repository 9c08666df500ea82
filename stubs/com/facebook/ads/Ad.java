package com.facebook.ads;

/**
 * Stand-in for Facebook's Audience Network (stubs/): what a banner or interstitial is to its
 * listener.
 */
public interface Ad {
}
