// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.common.api;

/** An OAuth scope a client asks for. */
public final class Scope {
	private final String scopeUri;

	public Scope(String scopeUri) {
		this.scopeUri = scopeUri;
	}
}
