// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.ads;

/** A request for an ad. */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
