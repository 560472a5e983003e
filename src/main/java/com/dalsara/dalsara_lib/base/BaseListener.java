package com.dalsara.dalsara_lib.base;

import com.dalsara.dalsara_lib.model.TypeFragment;

/**
 * Callbacks from a BaseFragment to its hosting activity.
 */
public interface BaseListener {

	/** A row or button of the fragment of this type was chosen; object is an optional payload. */
	void onBaseListenerItemClick(TypeFragment typeFragment, int position, Object object);

	/** The fragment asks the activity to play the raw sound resId. */
	void onBaseListenerPlaySound(TypeFragment typeFragment, int resId);

	/** The fragment asks the activity to vibrate. */
	void onBaseListenerVibrate(TypeFragment typeFragment);
}
