package com.google.android.gms.common.api;

import standin.StandIn;

/**
 * Stand-in for Google Play services (stubs/): an answer that reaches its callback later on the
 * main looper.
 */
public class PendingResult<R extends Result> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(final ResultCallback<? super R> callback) {
		StandIn.later(new Runnable() {
			public void run() {
				callback.onResult(result);
			}
		});
	}
}
