package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services (stubs/): receives the answer to a request.
 */
public interface ResultCallback<R extends Result> {
	void onResult(R result);
}
