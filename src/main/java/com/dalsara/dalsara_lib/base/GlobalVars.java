package com.dalsara.dalsara_lib.base;

/**
 * State shared by every activity of the app process.
 */
public class GlobalVars {

	/** Clicks counted toward showing an interstitial (see Constant.SIZE_SHOW_ADS). */
	public static int clickCount = 0;

	/** Whether the Google API client was connected at the last check. */
	public static boolean isSignIn = false;
}
