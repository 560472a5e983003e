// A small working replacement for the StaggeredGridView library (not the library itself): a plain framework GridView.
package com.bulletnoid.android.widget.StaggeredGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid of equal cells; rows take taps through their own click listeners. */
public class StaggeredGridView extends GridView {

	/** Told when the last item has scrolled into view. */
	public interface OnLoadmoreListener {
		void onLoadmore();
	}

	public StaggeredGridView(Context context) {
		super(context);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Cells fill even rows here, while the library staggers them by height.
	 */
	public void setColumnCount(int columnCount) {
		setNumColumns(columnCount);
	}
}
