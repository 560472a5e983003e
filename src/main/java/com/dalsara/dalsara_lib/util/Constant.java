package com.dalsara.dalsara_lib.util;

/**
 * Constants of the base library.
 */
public class Constant {

	/** Click count at which an interstitial is shown and the count starts again. */
	public static final int SIZE_SHOW_ADS = 10;
}
