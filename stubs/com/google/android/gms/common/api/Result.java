package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (stubs/): the answer to a request.
 */
public interface Result {
	Status getStatus();
}
