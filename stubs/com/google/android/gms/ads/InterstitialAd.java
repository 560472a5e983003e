// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads, so it never shows. */
public final class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private AdRequest lastRequest;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Only records the request: nothing is fetched. */
	public void loadAd(AdRequest adRequest) {
		// The listener never hears back here, while the SDK tells it of a load or a failure.
		lastRequest = adRequest;
	}

	public boolean isLoading() {
		return false;
	}

	public boolean isLoaded() {
		return false;
	}

	/** Nothing is loaded, so nothing shows. */
	public void show() {
	}
}
