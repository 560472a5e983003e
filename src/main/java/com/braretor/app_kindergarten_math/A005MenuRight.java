/*
 * Side menu that lists setting entries from a string array and passes a chosen position on to the
 * hosting activity. Attaching requires the activity to implement OnSettingSelectedListener.
 * initView then builds the rows and a SettingAdapter, whose selections arrive in
 * onSettingAdapterSelected and go straight to that activity.
 */
package com.braretor.app_kindergarten_math;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.model.SettingModel;
import com.braretor.adapter.SettingAdapter;

import java.util.ArrayList;
import java.util.List;

public class A005MenuRight extends BaseFragment implements BaseInit, SettingAdapter.OnSettingAdapterSelectedListener{

	private List<SettingModel> settings = null;
	private SettingAdapter adapter;

	private ListView listView;
	private OnSettingSelectedListener listener	;
	@Override
	public void onIRAttach(Activity activity) {
		try {
			// A failed cast is rethrown with a message naming the activity, so attaching to any
			// other host fails at once.
			this.listener = (OnSettingSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnSettingSelectedListener");
		}
	}

	@Override
	public View onIRCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.a005menuright, container, false);
		initView(root);
		return root;
	}
	
	
	@Override
	public void onIRStart() {
		// Single choice mode lets the list keep one row marked as checked.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	public void initView(View root) {
		listView = (ListView)root.findViewById(R.id.a005_listview);
			initData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		settings = buildSettings();
		adapter = new SettingAdapter(mContext, R.layout.item_settings, settings,
				this);
		listView.setAdapter(adapter);
	}

	private List<SettingModel> buildSettings() {
		try {
			List<SettingModel> settings = new ArrayList<SettingModel>();
			String[] arraySetting = res.getStringArray(R.array.arr_settings_text);
			for (int i = 0; i < arraySetting.length; i++) {
				SettingModel item = new SettingModel();
				// Each row's id is its array index as text, so ids follow the order of the
				// resource.
				item.setmId(String.valueOf(i));
				item.setmContent(arraySetting[i]);
				// Positions 0, 6 and 9 become group header rows; adding or removing entries before
				// them in the resource changes which text becomes a header.
				if (i == 0 || i == 6||i==9)
					item.setGroup(true);
				else
					item.setGroup(false);
				settings.add(item);
			}
			return settings;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception is printed and null is returned in place of the list.
		return null;
	}
	
	
	public  interface OnSettingSelectedListener {
		public void onSettingSelected(int position);
	}

	@Override
	public void onSettingAdapterSelected(int position) {
		// The position is passed through unchanged, so it matches the index in arr_settings_text.
		listener.onSettingSelected(position);
	}

	@Override
	public void setIRArguments() {
	}

	@Override
	public void onIRActivityCreated() {
	}

	@Override
	public void onIRCreate() {
	}

	@Override
	public void onIRPause() {
	}

	@Override
	public void onIRResume() {
	}

	@Override
	public void onIRSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onIRStop() {
	}

	@Override
	public void onIRDestroyView() {
	}

	@Override
	public void onIRDestroy() {
	}

	@Override
	public void onIRDetach() {
	}


	

}
