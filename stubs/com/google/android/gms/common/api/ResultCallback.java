// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.common.api;

/** Receives the result of a call once it has finished. */
public interface ResultCallback<R> {
	void onResult(R result);
}
