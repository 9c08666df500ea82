package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (stubs/): an API that a client is built with.
 */
public final class Api {
}
