/*
 * Binds each TestModel into a row showing its name, its id on a header color, a formatted score, a
 * lock icon when the test is locked, and a circular progress bar that fills to 100 when the test
 * is completed. The bar is reset on every bind. On newer API levels it is then animated from 0 to
 * 100, with its title set only when the animation finishes. Views come from a ViewHolder kept in
 * the tag. Each bind attaches a click handler that passes the position to the timeline listener.
 */
package com.braretor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.baseinterface.onTimelineListener;
import com.braretor.log.DLog;
import com.dalsara.dalsara_lib.util.Util;
import com.dalsara.dalsara_lib.widget.CircularProgressBar;
import com.braretor.app_kindergarten_math.R;
import com.braretor.model.TestModel;

import java.util.List;

public class TestAdapter extends ArrayAdapter<TestModel> {

	private final String className = getClass().getName();
	private Context context;
	private LayoutInflater inflater;

	private List<TestModel> models;

	private int layoutResId;
	private onTimelineListener listener;
	private int[] headerColors = null;

	public TestAdapter(Context context, int textViewResourceId, List<TestModel> models, onTimelineListener listener) {
		super(context, textViewResourceId, models);
		this.context = context;
		this.models = models;
		this.listener = listener;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutResId = textViewResourceId;
		this.headerColors = context.getResources().getIntArray(R.array.colors_header);
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public TestModel getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		View v = convertView;
		if (v == null) {
			v = this.inflater.inflate(this.layoutResId, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) v.findViewById(R.id.item_test_tv_name);
			holder.tvLevel = (TextView) v.findViewById(R.id.item_test_tv_level);
			holder.tvPoint = (TextView) v.findViewById(R.id.item_test_tv_score);
			holder.cirBar = (CircularProgressBar) v.findViewById(R.id.item_test_bar_precent);
			holder.lockIcon = (ImageView) v.findViewById(R.id.item_test_iv_lock);
			v.setTag(holder);
		}
		else {
			holder = (ViewHolder) v.getTag();
		}

		if (this.models.size() > 0) {
			TestModel model = this.models.get(position);
			holder.tvName.setText(model.getName());
			// getColor wraps the position, so rows beyond the end of the colors array reuse its
			// entries.
			holder.tvLevel.setBackgroundColor(getColor(position));
			// The level badge shows the model id, not a separate level value.
			holder.tvLevel.setText(String.valueOf(model.getId()));
			holder.tvPoint.setText(Util.formatNumberFromString(model.getScore()));
			// The title and the bar are reset on each bind so a recycled row from a completed test
			// keeps neither "100" nor its full or still filling bar.
			holder.cirBar.setTitle("0");
			holder.cirBar.setProgress(0);
			holder.lockIcon.setVisibility(model.isLock()?View.VISIBLE:View.GONE);
			try {
				if (model.isCompleted()) {
					// Below Honeycomb the bar jumps straight to full. From Honeycomb on it
					// animates from 0 to 100, and the title changes to "100" in onAnimationFinish.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
						holder.cirBar.setTitle("100");
						holder.cirBar.setProgress(100);
					}
					else {
						// The anonymous listener needs a final reference, so the holder is copied
						// into one.
						final ViewHolder finalHolder = holder;
						holder.cirBar.animateProgressTo(0, 100, new CircularProgressBar.ProgressAnimationListener() {

							@Override
							public void onAnimationStart() {
							}

							@Override
							public void onAnimationProgress(int progress) {
							}

							@Override
							public void onAnimationFinish() {
								finalHolder.cirBar.setTitle("100");
							}

						});
					}
				}
			} catch (Exception e) {
				// Any exception while setting the bar is logged under the class name, and the row
				// is still returned.
				DLog.e(className, e.getMessage());
			}

			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClickItem(position, null);
					}
				}

			});
		}

		return v;
	}

	// Cycles through the header colors when there are more items than colors
	private int getColor(int i) {
		// Each call subtracts the array length once until the index fits. For example, with 5
		// colors, position 12 goes to 7, then to 2, and returns headerColors[2]. The recursion
		// depth grows with position divided by length, and i is expected to be non-negative.
		if (i - headerColors.length >= 0) {
			return getColor(i - headerColors.length);
		}
		else {
			return headerColors[i];
		}
	}

	public class ViewHolder {
		private ImageView lockIcon;
		public TextView tvName;
		public TextView tvLevel;
		public TextView tvPoint;
		public CircularProgressBar cirBar;
	}
}
