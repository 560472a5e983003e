// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.ads;

/** Told about ad events (never, here). */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
