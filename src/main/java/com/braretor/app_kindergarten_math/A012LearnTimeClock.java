/*
 * Shows a time lesson page: a text line and an analog clock set to a fixed hour and minute passed
 * in through newInstance. onCreate reads the arguments. onCreateView then inflates the layout and
 * calls initView, which finds both views and calls initData to fill them.
 */
package com.braretor.app_kindergarten_math;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseInit;
import com.braretor.util.AnalogClock1;

public class A012LearnTimeClock extends Fragment implements BaseInit {

	/**
	 * Read from the arguments in onCreate, before any view exists.
	 */
	private int hour;
	private int minute;
	private String text;
	private TextView tv;
	private AnalogClock1 ac;

	public static A012LearnTimeClock newInstance(String text, int hour, int minute) {
		A012LearnTimeClock fragment = new A012LearnTimeClock();

		Bundle args = new Bundle();
		args.putString("text", text);
		args.putInt("hour", hour);
		args.putInt("minute", minute);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = getArguments().getString("text");
		hour = getArguments().getInt("hour");
		minute = getArguments().getInt("minute");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.a012_learn_number_fragment_time_lock, container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initView(View v) {
		tv = (TextView) v.findViewById(R.id.a012_time_tv);
		ac = (AnalogClock1) v.findViewById(R.id.a012_time_clock_ac);
		initData();
	}

	@Override
	public void initData() {
		tv.setText(text);
		// Sets the clock hands from the stored hour and minute, passing 0 as the third value.
		ac.setTimeClock(hour, minute, 0);
	}

}
