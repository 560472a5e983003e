/*
 * Builds a settings list in which each SettingModel becomes either a group header or a tappable
 * entry. Both come from the same inflated layout, with one of its two sub-layouts shown. Entry
 * rows take their icon from iconResIds at the same position, so the array must follow the order of
 * the model list. Tapping an entry passes its position to the OnSettingAdapterSelectedListener
 * given at construction. A row's views are looked up once and kept in a ViewHolder stored in the
 * tag.
 */
package com.braretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.model.SettingModel;

import java.util.List;

public class SettingAdapter extends ArrayAdapter<SettingModel> {
	private LayoutInflater inflater;
	private int layoutResId;
	private List<SettingModel> models;
	private OnSettingAdapterSelectedListener listener;
	/**
	 * The array has 19 entries and is indexed by row position. Positions 0, 6 and 9 hold 0, and a
	 * 0 means no icon is set for that row.
	 */
	private final int[] iconResIds = new int[] { 0, R.drawable.btn_user_normal,
			com.braretor.app_kindergarten_math.R.drawable.btn_math,
			com.braretor.app_kindergarten_math.R.drawable.btn_book_normal,
			com.braretor.app_kindergarten_math.R.drawable.btn_mutip_table, R.drawable.btn_settings_on_off, 0,
			R.drawable.btn_android_normal, R.drawable.btn_android_normal, 0,
			R.drawable.btn_android_on_off, R.drawable.btn_android_on_off, R.drawable.btn_star_normal, R.drawable.btn_mail_normal,
			R.drawable.btn_share_normal, R.drawable.btn_edit_normal, R.drawable.btn_heart_normal, R.drawable.btn_info_normal,
			R.drawable.btn_leave_normal };

	public SettingAdapter(Context context, int textViewResourceId, List<SettingModel> models, OnSettingAdapterSelectedListener listener) {
		super(context, textViewResourceId, models);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutResId = textViewResourceId;
		this.models = models;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public SettingModel getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		View v = convertView;
		if (v == null) {
			v = this.inflater.inflate(this.layoutResId, null);
			holder = new ViewHolder();
			holder.dataLayout = (LinearLayout) v.findViewById(R.id.item_settings_layout_data);
			holder.groupLayout = (LinearLayout) v.findViewById(R.id.item_settings_layout_group);
			holder.content = (TextView) v.findViewById(R.id.item_settings_content);
			holder.iconView = (TextView) v.findViewById(R.id.item_settings_image);
			holder.groupTitle = (TextView) v.findViewById(R.id.item_settings_group);
			v.setTag(holder);
		}
		else {
			holder = (ViewHolder) v.getTag();
		}

		if (this.models.size() > 0) {
			SettingModel model = this.models.get(position);
			if (model.isGroup()) {
				final ViewHolder groupHolder = holder;
				// Tapping a group header only clears the header's background resource and never
				// reaches the listener.
				holder.groupLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						groupHolder.groupLayout.setBackgroundResource(0);
					}
				});
				holder.groupTitle.setText(model.getmContent());
				// Shows the group sub-layout and hides the data one.
				holder.setLayout(0);
			}
			else {
				// For example, position 1 sets btn_user_normal as the background of the icon text
				// view, while a 0 entry leaves the background unchanged.
				if (iconResIds[position] != 0) {
					holder.iconView.setBackgroundResource(iconResIds[position]);
				}

				holder.content.setText(model.getmContent());
				// The handler goes on the data layout rather than the whole row, and it uses the
				// position captured at this bind.
				holder.dataLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onSettingAdapterSelected(position);
					}
				});
				holder.setLayout(1);

			}

		}

		return v;
	}

	public class ViewHolder {
		private LinearLayout dataLayout;
		private LinearLayout groupLayout;
		private TextView content;
		private TextView iconView;

		private TextView groupTitle;

		/**
		 * A value of 0 selects the group layout and any other value selects the data layout.
		 * Afterwards exactly one of the two is visible.
		 */
		public void setLayout(int layoutType) {
			if (layoutType == 0) {
				this.dataLayout.setVisibility(View.GONE);
				this.groupLayout.setVisibility(View.VISIBLE);
			}
			else {
				this.dataLayout.setVisibility(View.VISIBLE);
				this.groupLayout.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Callback for taps on entry rows; it receives the row position in the list.
	 */
	public interface OnSettingAdapterSelectedListener {
		public void onSettingAdapterSelected(int position);
	}
}
