package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK (stubs/): what an interstitial is to its display listener.
 */
public class Ad {
}
