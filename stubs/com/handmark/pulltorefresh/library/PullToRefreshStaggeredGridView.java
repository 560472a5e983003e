// A small working replacement for the PullToRefresh library's staggered grid (not the library itself).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.bulletnoid.android.widget.StaggeredGridView.StaggeredGridView;

/** A StaggeredGridView that refreshes on a pull from its top and asks for more at its end. */
public class PullToRefreshStaggeredGridView extends PullToRefreshBase<StaggeredGridView> {

	public PullToRefreshStaggeredGridView(Context context) {
		super(context);
	}

	public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
		// The layout's attributes (its id among them) stay on this layout, not on the grid.
		return new StaggeredGridView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		return !getRefreshableView().canScrollVertically(-1);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/** Calls the listener each time the last item comes into view. */
	public void setOnLoadmoreListener(final StaggeredGridView.OnLoadmoreListener listener) {
		getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			private boolean atEnd;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				boolean end = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
				if (end && !atEnd) {
					listener.onLoadmore();
				}
				atEnd = end;
			}
		});
	}
}
