/*
 * Builds one addition or subtraction picture page: a text line, an operator sign and up to three
 * groups of identical images whose counts come from numberA, numberB and numberC. newInstance
 * packs the values into arguments and onCreate unpacks them. onCreateView inflates the layout and
 * calls initView, which finds the three containers and the operator label before initData fills
 * them. Each group is a TableLayout built by createTable from rows of two image cells. An odd
 * count is finished with a half-filled row, so every row keeps two equal columns.
 */
package com.braretor.app_kindergarten_math;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseInit;
import com.braretor.log.DLog;
import com.braretor.util.Constant;

public class A012LearnNumberAddSubPhoto extends Fragment implements
		BaseInit {

	private TextView tvText;
	private TextView tvOperation;
	private int numberA;
	private int numberB;
	private int numberC;
	/**
	 * Index into Constant.PHOTOS. The same picture is used for all three groups, so it must be a
	 * valid index there.
	 */
	private int indexPhoto;
	private int position;
	private String text;
	private LinearLayout viewA;
	private LinearLayout viewB;
	private LinearLayout viewC;

	private Context mContext;

	public static A012LearnNumberAddSubPhoto newInstance(int position,
			int numberA, int numberB, int numberC, int indexPhoto, String text) {
		A012LearnNumberAddSubPhoto fragment = new A012LearnNumberAddSubPhoto();

		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putInt("numberA", numberA);
		args.putInt("numberB", numberB);
		args.putInt("numberC", numberC);
		args.putString("text", text);
		args.putInt("index_photo", indexPhoto);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = getArguments().getString("text");
		position = getArguments().getInt("position");
		numberA = getArguments().getInt("numberA");
		numberB = getArguments().getInt("numberB");
		numberC = getArguments().getInt("numberC");
		indexPhoto = getArguments().getInt("index_photo");
		mContext = getActivity();

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.a012_learn_number_fragment_add_sub_photo, container,
				false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void initView(View v) {
		tvText = (TextView) v.findViewById(R.id.a012_learn_number_fragment_add_sub_photo_tv_text);
		tvOperation = (TextView) v.findViewById(R.id.a012_learn_number_fragment_add_sub_photo_tv_operation);
		viewA = (LinearLayout) v.findViewById(R.id.a012_learn_number_fragment_add_sub_photo_view_a);
		viewB = (LinearLayout) v.findViewById(R.id.a012_learn_number_fragment_add_sub_photo_view_b);
		viewC = (LinearLayout) v.findViewById(R.id.a012_learn_number_fragment_add_sub_photo_view_c);

		// Position 3 selects a plus sign; every other position shows a minus.
		tvOperation.setText((position == 3 ? "+" : "-"));
		initData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		tvText.setText(text);
		DLog.d("A012LearnNumberAddSubPhoto", "position=" + position
				+ " - indexPhoto=" + indexPhoto + " - numberA=" + numberA
				+ " - numberB=" + numberB + " - numberC=" + numberC
				+ " - text=" + text);
		// A count of zero or less adds nothing and leaves that container empty, so createTable is
		// never asked for zero images.
		if (numberA > 0) {
			viewA.addView(createTable(numberA, Constant.PHOTOS[indexPhoto]));
		}
		if (numberB > 0) {
			viewB.addView(createTable(numberB, Constant.PHOTOS[indexPhoto]));
		}
		if (numberC > 0) {
			viewC.addView(createTable(numberC, Constant.PHOTOS[indexPhoto]));
		}
	}

	/**
	 * Lays out countPhoto copies of resPhoto, two per row. For 5, the loop runs with i equal to 0
	 * and 2, adding two pair rows, and then a single row adds the fifth image. For 4 it adds two
	 * pair rows. For 1 it adds only a single row.
	 */
	private TableLayout createTable(int countPhoto, int resPhoto) {
		TableLayout table = new TableLayout(mContext);
		table.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT));
		table.setStretchAllColumns(true);
		table.setGravity(Gravity.CENTER);
		table.setHorizontalGravity(Gravity.CENTER);
		table.setVerticalGravity(Gravity.CENTER);

		if (countPhoto >= 2) {
			if (countPhoto % 2 == 0) {
				for (int i = 0; i < countPhoto; i += 2) {
					table.addView(createPairRow(resPhoto));
				}
			} else {
				// Stopping at countPhoto - 1 leaves the last, unpaired image for the single row
				// added below.
				for (int i = 0; i < countPhoto - 1; i += 2) {
					table.addView(createPairRow(resPhoto));
				}
				table.addView(createSingleRow(resPhoto));
			}
		} else {
			table.addView(createSingleRow(resPhoto));
		}
		return table;
	}

	private TableRow createPairRow(int resPhoto) {
		// One params object is shared by both cells, and the weight of 1.0 splits the row width
		// evenly between them.
		TableRow.LayoutParams trlp = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT, 1.0f);
		trlp.gravity = Gravity.CENTER;
		TableRow row = new TableRow(mContext);
		ImageView imgA = new ImageView(mContext);
		imgA.setLayoutParams(trlp);
		imgA.setAdjustViewBounds(true);
		// FIT_XY stretches the picture to fill its cell without keeping its aspect ratio.
		imgA.setScaleType(ImageView.ScaleType.FIT_XY);
		imgA.setImageResource(resPhoto);
		row.addView(imgA);

		ImageView imgB = new ImageView(mContext);
		imgB.setLayoutParams(trlp);
		imgB.setAdjustViewBounds(true);
		imgB.setScaleType(ImageView.ScaleType.FIT_XY);
		imgB.setImageResource(resPhoto);
		row.addView(imgB);
		return row;
	}

	private TableRow createSingleRow(int resPhoto) {
		TableRow.LayoutParams trlp = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT, 1.0f);
		trlp.gravity = Gravity.CENTER;
		TableRow row = new TableRow(mContext);
		ImageView imgA = new ImageView(mContext);
		imgA.setLayoutParams(trlp);
		imgA.setAdjustViewBounds(true);
		imgA.setScaleType(ImageView.ScaleType.FIT_XY);
		imgA.setImageResource(resPhoto);
		row.addView(imgA);

		ImageView imgB = new ImageView(mContext);
		imgB.setLayoutParams(trlp);
		imgB.setAdjustViewBounds(true);
		imgB.setScaleType(ImageView.ScaleType.FIT_XY);
		imgB.setImageResource(resPhoto);
		// The second cell keeps the same picture but is INVISIBLE rather than GONE. It still takes
		// up its half of the row, so the lone image lines up with the left column of the pair
		// rows.
		imgB.setVisibility(View.INVISIBLE);
		row.addView(imgB);
		return row;
	}
}
