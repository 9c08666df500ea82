package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import standin.StandIn;

/**
 * Stand-in for the Play Games sign-in service (stubs/): connecting signs the one local player in,
 * later on the main looper, and then reports onConnected.
 */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	private ConnectionCallbacks callbacks;
	private boolean connecting, connected;

	public void connect() {
		if (connecting || connected)
			return;
		connecting = true;
		StandIn.later(new Runnable() {
			public void run() {
				connecting = false;
				connected = true;
				Log.i("GoogleApiClient", "signed in");
				if (callbacks != null)
					callbacks.onConnected(null);
			}
		});
	}

	public boolean isConnected() {
		return connected;
	}
}
