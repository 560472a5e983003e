// A small working replacement for the PullToRefresh library (not the library itself): a drag-down gesture, no header.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds one refreshable view. Dragging down while that view is at its top moves it with the
 * finger; letting go past the threshold calls the OnRefreshListener, until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Told when the user has pulled to refresh. */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_THRESHOLD_DP = 64;

	private final T refreshableView;
	private final int touchSlop;
	private final float pullThreshold;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Makes the view this layout holds. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the held view is scrolled to its top, so a drag down is a pull. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/** Ends the refreshing state, so the next pull refreshes again. */
	public void onRefreshComplete() {
		// This only clears the flag, because nothing stays on screen; the library scrolls its
		// header away here.
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && event.getY() - downY > touchSlop && isReadyForPull()) {
				pulling = true;
			}
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pulled = Math.max(0, event.getY() - downY) / 2;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!pulling && !refreshing && pulled * 2 > touchSlop && isReadyForPull()) {
				pulling = true;
			}
			if (pulling) {
				refreshableView.setTranslationY(pulled);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The view snaps back on every release, even when a refresh starts, while the library
			// holds its header open during the refresh.
			refreshableView.setTranslationY(0);
			if (pulling && event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= pullThreshold) {
				refreshing = true;
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(this);
				}
			}
			pulling = false;
			return true;
		}
		return super.onTouchEvent(event);
	}
}
