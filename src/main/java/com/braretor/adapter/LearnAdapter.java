/*
 * Binds each LearnModel from the supplied list into a row inflated from the given layout, showing
 * its name, its level on a header color chosen by position, and its description. getCount and
 * getItem read that same list directly. A ViewHolder kept in the view tag holds each row's text
 * views, and every bind attaches a click handler that passes the row position to the timeline
 * listener.
 */
package com.braretor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalsara.dalsara_lib.baseinterface.onTimelineListener;
import com.braretor.app_kindergarten_math.R;
import com.braretor.model.LearnModel;

import java.util.List;

/**
 * Lists LearnModel rows, each showing a name, its best score if any, and a level on a header
 * color, and reports taps through the timeline listener.
 */
public class LearnAdapter extends ArrayAdapter<LearnModel> {

	private final String className = getClass().getName();
	private Context context;
	private LayoutInflater inflater;

	private onTimelineListener listener;

	private List<LearnModel> models;

	private int layoutResId;
	private int[] headerColors = null;

	public LearnAdapter(Context context, int textViewResourceId, List<LearnModel> models, onTimelineListener listener) {
		super(context, textViewResourceId, models);
		this.context = context;
		this.models = models;
		this.listener = listener;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutResId = textViewResourceId;
		// Colors are taken by row position: row n uses entry n of the colors_header array.
		this.headerColors = context.getResources().getIntArray(R.array.colors_header);
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public LearnModel getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		View v = convertView;
		// A fresh row looks up its three text views once and stores them in the tag. A recycled
		// row reuses that holder, which relies on every row coming from the same layout.
		if (v == null) {
			v = this.inflater.inflate(this.layoutResId, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) v.findViewById(R.id.item_learn_tv_name);
			holder.tvLevel = (TextView) v.findViewById(R.id.item_learn_tv_level);
			holder.tv_Description = (TextView)v.findViewById(R.id.item_learn_tv_description);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		if (this.models.size() > 0) {
			LearnModel model = this.models.get(position);
			holder.tvName.setText(model.getName());
			holder.tvLevel.setBackgroundColor(headerColors[position]);
			holder.tvLevel.setText(String.valueOf(model.getLevel()));
			// Only the learn rounds have a best score to show.
			holder.tv_Description.setText(model.getDescription());
			// An empty description is set to GONE rather than INVISIBLE, so it takes up no space
			// in the row.
			holder.tv_Description.setVisibility(model.getDescription().length() > 0 ? View.VISIBLE : View.GONE);

			// The handler is replaced on every bind so that a recycled view reports its current
			// position. The null check lets the adapter work without a listener.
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

	public class ViewHolder {
		public TextView tvName;
		public TextView tvLevel;
		public TextView tv_Description;
	}
}
