/*
 * Keeps tap and long press apart so one listener can handle both row gestures.
 */
package com.dalsara.dalsara_lib.baseinterface;

/**
 * Row taps from a list adapter: the row position and an optional payload.
 */
public interface onTimelineListener {

	void onClickItem(int position, Object object);

	void onLongClickItem(int position, Object object);
}
