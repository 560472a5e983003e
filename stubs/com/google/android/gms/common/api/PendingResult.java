// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.common.api;

/** The result of a call that finishes later. */
public interface PendingResult<R> {
	void setResultCallback(ResultCallback<R> callback);
}
