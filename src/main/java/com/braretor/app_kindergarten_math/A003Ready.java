/*
 * Start screen that shows the saved score and turns taps on its four buttons into item clicks on
 * the shared callback. initView binds the buttons, reads "_share_score" into levelText and then
 * calls an empty initData. The fragment holds no game logic of its own; whatever handles
 * onBaseListenerItemClick acts on indices 0 to 3.
 */
package com.braretor.app_kindergarten_math;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.model.TypeFragment;

public class A003Ready extends BaseFragment implements View.OnClickListener,BaseInit{
	private TextView playButton;
	private TextView settingButton;
	private TextView learnButton;
	private TextView exitButton;
	private TextView levelText;
	
	/**
	 * Holds the last value read from preferences; only updateScore writes it.
	 */
	private int score = 0;

	@Override
	public void onIRCreate() {
		// Sent with every click, so the receiver gets this type together with the button index.
		typeFragment = TypeFragment.A003Language;
	}

	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.a003ready, container, false);
		initView(root);
		return root;
	}

	@Override
	public void initView(View root) {
		levelText = (TextView)root.findViewById(R.id.a003_tv_level);
		playButton = (TextView)root.findViewById(R.id.a003_btn_play);
		settingButton = (TextView)root.findViewById(R.id.a003_btn_setting);
		learnButton = (TextView)root.findViewById(R.id.a003_btn_learn);
		exitButton = (TextView)root.findViewById(R.id.a003_btn_exit);
		
		playButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		learnButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		
		updateScore();
		initData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		
	}
	
	private void updateScore(){
		// With no preferences object the method returns before setText, so the label keeps the
		// text it has from the layout.
		if(mSharedPref==null) return;
		score = mSharedPref.getPreferenceIntValue("_share_score", 0);
		levelText.setText(String.valueOf(score));
	}
	
	@Override
	public void onClick(View v) {
		// Buttons map to fixed indices: play 0, setting 1, learn 2, exit 3, and any other id is
		// ignored. Changing these numbers changes what the callback's receiver does for each
		// button.
		switch (v.getId()) {
		case R.id.a003_btn_play:
			callBack.onBaseListenerItemClick(typeFragment, 0, null);
			break;
		case R.id.a003_btn_setting:
			callBack.onBaseListenerItemClick(typeFragment, 1, null);
			break;
		case R.id.a003_btn_learn:
			callBack.onBaseListenerItemClick(typeFragment, 2, null);
			break;
		case R.id.a003_btn_exit:
			callBack.onBaseListenerItemClick(typeFragment, 3, null);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onIRActivityCreated() {
		
	}

	@Override
	public void onIRStart() {
		
	}

	@Override
	public void onIRResume() {
		
	}

	@Override
	public void onIRPause() {
		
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

	@Override
	public void setIRArguments() {
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onIRAttach(Activity activity) {
		
	}


}
