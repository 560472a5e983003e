/*
 * Shows one lesson text in a scrollable TextView and lets the child switch between two versions of
 * it with a pair of radio buttons: text for horizontal and text2 for vertical. The choice is
 * stored as a shared preference. initView reads it back each time a view is built, and
 * saveVerticalSetting writes it when the other button is tapped. Arguments are read in onCreate,
 * so the preference store exists before onCreateView calls initView. initView then calls initData
 * to pick the text.
 */
package com.braretor.app_kindergarten_math;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.db.SharedPreferencesDB;

public class A012LearnNumberAddSub extends Fragment implements View.OnClickListener, BaseInit {

	private int position;
	private TextView tvText;
	private String text;
	private String text2;
	private RadioButton mRbHorizontal;
	private RadioButton mRbVertical;
	private SharedPreferencesDB mSPDB;
	private Context mContext;
	/**
	 * Mirror of the stored preference, kept in step with the radio buttons so onClick can tell
	 * whether a tap changes anything.
	 */
	private boolean isVertical = false;

	public static A012LearnNumberAddSub newInstance(int position, String text,
			String text2) {
		A012LearnNumberAddSub fragment = new A012LearnNumberAddSub();

		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("text", text);
		args.putString("text2", text2);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = getArguments().getString("text");
		text2 = getArguments().getString("text2");
		position = getArguments().getInt("position");
		mContext = getActivity();
		mSPDB = new SharedPreferencesDB(mContext);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.a012_learn_number_fragment_add_sub, container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initView(View v) {
		tvText = (TextView) v.findViewById(R.id.a012_learn_number_fragment_add_sub_tv_text);
		mRbHorizontal = (RadioButton) v.findViewById(R.id.a012_learn_number_fragment_add_sub_rb_horizontal);
		mRbVertical = (RadioButton) v.findViewById(R.id.a012_learn_number_fragment_add_sub_rb_vertical);

		// Both buttons are set from the same value, so exactly one of them starts checked.
		isVertical = mSPDB.getPreferenceBooleanValue("_share_add_sub_is_vertical");
		mRbHorizontal.setChecked(!isVertical);
		mRbVertical.setChecked(isVertical);

		mRbHorizontal.setOnClickListener(this);
		mRbVertical.setOnClickListener(this);

		tvText.setMovementMethod(new ScrollingMovementMethod());

		initData();
	}

	@Override
	public void initData() {
		tvText.setText((isVertical ? text2 : text));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.a012_learn_number_fragment_add_sub_rb_horizontal:
			// Tapping the option that is already selected returns early, so the preference is not
			// rewritten and the text is not reset.
			if (!isVertical)
				return;
			isVertical = false;
			saveVerticalSetting();
			break;
		case R.id.a012_learn_number_fragment_add_sub_rb_vertical:
			if (isVertical)
				return;
			isVertical = true;
			saveVerticalSetting();
			break;
		}
	}

	/**
	 * Saves the new mode first and then redraws the text from it; the value that initView reads
	 * when later views are built comes from this write.
	 */
	private void saveVerticalSetting() {
		mSPDB.setPreferenceBooleanValue("_share_add_sub_is_vertical", isVertical);
		initData();
	}

}
