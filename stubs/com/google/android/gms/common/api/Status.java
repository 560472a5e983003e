// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.common.api;

/** The status of a finished call. */
public final class Status {
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
