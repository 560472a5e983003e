package com.dalsara.dalsara_lib.base;

/**
 * Google Play Games events that BaseFragmentActivity passes on.
 */
public interface BaseListenerSignIn {

	/** An immediate achievement increment reported the achievement already unlocked. */
	void UpdateAchievementResult();

	/** The sign-in state changed (signed in or signed out). */
	void updateLayoutSignGoogle();
}
