// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A client that never connects: connect() reports SERVICE_MISSING, without a resolution, to each
 * failure listener, posted to the main thread like the real asynchronous client.
 */
public class GoogleApiClient {

	/** Told when the client connects or its connection is suspended (never, here). */
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	/** Told when a connection attempt fails. */
	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/** Collects the listeners; the services and scopes asked for are accepted and ignored. */
	public static class Builder {
		private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

		public Builder(Context context) {
		}

		/**
		 * The callbacks are dropped, so onConnected never runs, while the real client calls it
		 * once connected.
		 */
		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListeners.add(listener);
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(failedListeners);
		}
	}

	private final List<OnConnectionFailedListener> failedListeners;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private GoogleApiClient(List<OnConnectionFailedListener> failedListeners) {
		this.failedListeners = new ArrayList<OnConnectionFailedListener>(failedListeners);
	}

	/** Reports a failed connection to every failure listener on the main thread. */
	public void connect() {
		// Connecting always fails here with SERVICE_MISSING and no resolution, where the real
		// client would connect on a device with services; posting keeps the report asynchronous,
		// as in the real client.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (OnConnectionFailedListener listener : failedListeners) {
					listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
				}
			}
		});
	}

	/** Nothing is connected, so there is nothing to close. */
	public void disconnect() {
	}

	public boolean isConnected() {
		return false;
	}
}
