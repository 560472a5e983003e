/*
 * Fills each row, inflated from the given layout, with a model's first number, type text, second
 * number and result, all shown as text. getCount and getItem defer to ArrayAdapter, which holds
 * the list passed to the constructor, while getView reads that same list directly. A row's views
 * are found once and kept in a ViewHolder stored in the view tag.
 */
package com.braretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braretor.app_kindergarten_math.R;
import com.braretor.model.MultipTableModel;

import java.util.List;

public class MultipTableAdapter extends ArrayAdapter<MultipTableModel> {

	private List<MultipTableModel> models;
	private LayoutInflater inflater;
	private int layoutResId;

	public MultipTableAdapter(Context context, int textViewResourceId, List<MultipTableModel> models) {
		super(context, textViewResourceId, models);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutResId = textViewResourceId;
		this.models = models;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public MultipTableModel getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		View v = convertView;
		// A new row is inflated and its four text views are looked up. A recycled row gets them
		// back from its tag.
		if (v == null) {
			v = this.inflater.inflate(this.layoutResId, null);
			holder = new ViewHolder();
			holder.type = (TextView)v.findViewById(R.id.item_a011_tv_type);
			holder.number01 = (TextView)v.findViewById(R.id.item_a011_tv_number_01);
			holder.number02 = (TextView)v.findViewById(R.id.item_a011_tv_number_02);
			holder.result = (TextView)v.findViewById(R.id.item_a011_tv_result);
			v.setTag(holder);
		}
		else {
			holder = (ViewHolder) v.getTag();
		}

		if (this.models.size() > 0) {
			MultipTableModel model = this.models.get(position);
			// For example, a model with numbers 3 and 4 and result 12 shows "3", its type text,
			// "4" and "12" in the matching views.
			holder.number01.setText(String.valueOf(model.getmNumber_01()));
			holder.type.setText(model.getmType());
			holder.number02.setText(String.valueOf(model.getmNumber_02()));
			holder.result.setText(String.valueOf(model.getmResult()));
		}

			return v;
	}

	/*
	 * ViewHolder class
	 */
	public class ViewHolder {
		TextView number01;
		TextView number02;
		TextView type;
		TextView result;

	}

}
