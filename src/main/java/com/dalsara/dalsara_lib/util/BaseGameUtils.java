/*
 * Static helpers for the sign-in flow. resolveConnectionFailure chooses between launching the
 * result's resolution and showing an alert, verifySampleSetup checks that required string
 * resources are filled in, and showActivityResultError reports a failed activity result. All
 * messages go through one private alert whose single OK button only dismisses.
 */
package com.dalsara.dalsara_lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.braretor.log.DLog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Google Play Games sign-in helpers: resolving a failed connection and reporting errors.
 */
public class BaseGameUtils {

	private static final String TAG = "BaseGameUtils";

	/**
	 * Starts the resolution of a failed connection and returns true while it runs. When the
	 * resolution cannot start, the client connects again and false is returned. A result without
	 * a resolution shows fallbackErrorMessage and returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		// Only resolvable results start an activity; its outcome comes back to the activity's
		// onActivityResult under requestCode.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				// true tells the caller a resolution is under way, so it should wait instead of
				// connecting again.
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The intent was cancelled, so the connection is tried again.
				client.connect();
				return false;
			}
		}
		DLog.d(TAG, "No resolution, error code " + result.getErrorCode());
		showAlert(activity, fallbackErrorMessage);
		return false;
	}

	/**
	 * True when each string resource is filled in; false when one is empty or still "ReplaceMe".
	 */
	public static boolean verifySampleSetup(Activity activity, int... resIds) {
		for (int resId : resIds) {
			String value = activity.getString(resId);
			// The match ignores case, so "REPLACEME_ID" fails too. The loop stops at the first bad
			// resource.
			if (value.length() == 0 || value.toLowerCase().contains("replaceme")) {
				DLog.w(TAG, "Resource " + resId + " is not set up: \"" + value + "\"");
				return false;
			}
		}
		return true;
	}

	/** Shows errorDescription after the activity for requestCode returned actResp. */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp,
			int errorDescription) {
		DLog.d(TAG, "Request " + requestCode + " returned " + actResp);
		showAlert(activity, activity.getString(errorDescription));
	}

	/** An alert with the message and an OK button. */
	private static void showAlert(Activity activity, String message) {
		// A null listener on the neutral button makes OK simply dismiss.
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).show();
	}
}
