package com.google.android.gms.games;

/**
 * Stand-in for Play Games services (stubs/): the status codes that its answers carry.
 */
public final class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	public static final int STATUS_INTERNAL_ERROR = 1;
}
