// Stand-in for Google Play services (no real network, sign-in or ads).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/** The outcome of a failed connection attempt. It never carries a resolution. */
public class ConnectionResult {
	/** Google Play services are missing: the only error the stand-in client reports. */
	public static final int SERVICE_MISSING = 1;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** No user action can fix the failure, so there is never a resolution. */
	public boolean hasResolution() {
		// This is always false here, while the real class returns true when it carries a
		// resolution intent.
		return false;
	}

	/** Without a resolution there is nothing to start. */
	public void startResolutionForResult(Activity activity, int requestCode)
			throws IntentSender.SendIntentException {
	}
}
