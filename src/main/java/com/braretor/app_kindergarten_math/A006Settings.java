/*
 * Settings screen whose rows toggle preferences, open outside pages, ask the shared callback to
 * act, or reset saved progress. initData reads the sound and vibration states from preferences.
 * Every change to them goes through updateSound or updateVibrate, which write the preference and
 * refresh the row's icon and text together. Reset follows a fixed chain: the confirm dialog calls
 * onDialogYesNoOk, which starts task 0, then callApi runs resetProgress and finishApi shows a
 * success toast. Every click, whatever the row, first increments GlobalVars.clickCount.
 */
package com.braretor.app_kindergarten_math;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsara.dalsara_lib.asyntask.AsyncTask_Api;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_ApiListener;
import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.base.GlobalVars;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Util;
import com.braretor.log.DLog;

public class A006Settings extends BaseFragment implements View.OnClickListener,AsyncTask_ApiListener,BaseInit,DialogYesNo.onDialogYesNoListener{
	/**
	 * Written as the zero for points and score on reset, and plus one it gives the restored level.
	 */
	private final int startIndex = 0;
	private TextView soundText;
	private TextView facebookText;
	private TextView vibrateText;
	private TextView rateText;
	private TextView moreText;
	private TextView resetText;
	private TextView appTopText;
	private TextView shareText;
	private TextView websiteText;
	private TextView blogText;
	
	/**
	 * At most one task is kept, because runTask cancels the previous one before starting another.
	 */
	private AsyncTask_Api loadTask = null;
	
	/**
	 * Copies of the stored flags, flipped on click and then saved through the update methods.
	 */
	private boolean soundOn;
	private boolean vibrateOn;

	@Override
	public void onIRCreate() {
		typeFragment = TypeFragment.A006Settings;
	}

	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.a006setting, container, false);
		initView(root);
		return root;
	}

	@Override
	public void initView(View root) {
		facebookText =(TextView)root.findViewById(R.id.a006_tv_like_on_facebook);
		soundText = (TextView) root.findViewById(R.id.a006_tv_sound);
		vibrateText = (TextView) root.findViewById(R.id.a006_tv_vibrate);
		rateText = (TextView) root.findViewById(R.id.a006_tv_rate);
		moreText = (TextView) root.findViewById(R.id.a006_tv_more);
		resetText=(TextView) root.findViewById(R.id.a006_tv_reset);
		appTopText=(TextView) root.findViewById(R.id.a006_tv_app_top);
		shareText=((TextView) root.findViewById(R.id.a006_tv_share));
		websiteText=((TextView) root.findViewById(R.id.a006_tv_website));
		blogText=((TextView) root.findViewById(R.id.a006_tv_blog));
		
		facebookText.setOnClickListener(this);
		soundText.setOnClickListener(this);
		vibrateText.setOnClickListener(this);
		appTopText.setOnClickListener(this);
		rateText.setOnClickListener(this);
		moreText.setOnClickListener(this);
		resetText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		websiteText.setOnClickListener(this);
		blogText.setOnClickListener(this);
		
		initData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		soundOn = mSharedPref.getPreferenceBooleanValue("_share_sound");
		vibrateOn = mSharedPref.getPreferenceBooleanValue("_share_vibrate");
		// Calling the update methods here writes the values just read back to preferences and sets
		// the icons and labels to match.
		updateSound(soundOn);
		updateVibrate(vibrateOn);
	}


	@Override
	public void onClick(View v) {
		// Counted before the switch, so taps on any row, including the toggles, raise the count.
		GlobalVars.clickCount++;
		switch (v.getId()) {
		case R.id.a006_tv_like_on_facebook:
			// Builds an intent from two string resources via Util and starts it directly from this
			// fragment.
			Intent facebookIntent = Util.getOpenFacebookIntent(mContext,mContext.getString(R.string.KEY_ID_FACEBOOK_SUSUAPPS),mContext.getString(R.string.KEY_NAME_FACEBOOK_SUSUAPPS));
			startActivity(facebookIntent);
			break;
		case R.id.a006_tv_rate:
			// The rate, more and app-top rows only report indices 0, 1 and 2 to the callback; what
			// each one does is up to the receiver.
			callBack.onBaseListenerItemClick(typeFragment, 0, null);
			break;
		case R.id.a006_tv_more:
			callBack.onBaseListenerItemClick(typeFragment, 1, null);
			break;
		case R.id.a006_tv_app_top:
			callBack.onBaseListenerItemClick(typeFragment, 2, null);
			break;
			
		case R.id.a006_tv_sound:
			// The new state is saved before the sample sound plays, and the sound plays only when
			// turning sound on.
			soundOn = !soundOn;
			updateSound(soundOn);
			if(soundOn)
				callBack.onBaseListenerPlaySound(typeFragment, R.raw.correct);
			break;
		case R.id.a006_tv_vibrate:
			// Same order as sound: save first, then give one vibration only when turning vibration
			// on.
			vibrateOn = !vibrateOn;
			updateVibrate(vibrateOn);
			if(vibrateOn)
				callBack.onBaseListenerVibrate(typeFragment);
			break;
		case R.id.a006_tv_reset:
			// Nothing is cleared here; clearing waits until the dialog's confirm calls
			// onDialogYesNoOk.
			showResetDialog();
			break;
		case R.id.a006_tv_share:
			Util.shareApp(mContext, "com.braretor.app_kindergarten_math");
			break;
		case R.id.a006_tv_website:
			Util.openLink(mContext, "https://website.example/");
			break;
		case R.id.a006_tv_blog:
			Util.openLink(mContext, "http://blog.example/");
			break;
		}
		
	}
	private void showResetDialog() {
		// This fragment is the dialog's listener, so confirming calls onDialogYesNoOk.
		DialogYesNo dialog = new  DialogYesNo(mContext, R.string.reset_game, R.string.msg_reset_game, this);
		dialog.show();
	}
	

	@Override
	public void onIRActivityCreated() {
		
	}



    private void resetProgress(){
    	if(mSharedPref==null) return;
    	// Writes the values the game reads back: zero points and score, level 1, all-zero score
    	// and wrong-count lists, and cleared flags. With level 1, the level screen's level<=i
    	// check leaves only the first level unlocked.
    	mSharedPref.setPreferenceIntValue("_share_point", (startIndex));
    	mSharedPref.setPreferenceIntValue("_share_score", (startIndex));
    	mSharedPref.setPreferenceBooleanValue("_share_like_facebook", false);
    	mSharedPref.setPreferenceBooleanValue("_share_website", false);
    	mSharedPref.setPreferenceBooleanValue("_share_blog", false);
    	mSharedPref.setPreferenceValue("_share_show_ads", "");
    	mSharedPref.setPreferenceIntValue("_share_score", (startIndex));
		mSharedPref.setPreferenceIntValue("_share_level", (startIndex + 1));
		mSharedPref.setPreferenceValue("_share_array_score", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
		mSharedPref.setPreferenceValue("_share_array_learn_score", "0,0,0,0");
		mSharedPref.setPreferenceBooleanValue("_share_special", false);
		mSharedPref.setPreferenceValue("_share_wrong_count", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
		mSharedPref.setPreferenceIntValue("_share_levels_unlocker", 0);
		mSharedPref.setPreferenceIntValue("_share_prefect", 0);
    	mSharedPref.setPreferenceBooleanValue("_share_get_achievements", false);
    }
    
    private void updateSound(boolean isOn){
    	// Writing the preference first keeps the stored flag and the visible row in step, both on
    	// a toggle and in initData.
    	mSharedPref.setPreferenceBooleanValue("_share_sound", isOn);
    	soundText.setCompoundDrawablesWithIntrinsicBounds((isOn?R.drawable.btn_sound_on_off:R.drawable.btn_mute_on_off), 0, 0, 0);
    	soundText.setText((isOn?res.getString(R.string.sound_on):res.getString(R.string.sound_off)));
    }
    
    private void updateVibrate(boolean isOn){
    	mSharedPref.setPreferenceBooleanValue("_share_vibrate", isOn);
    	vibrateText.setCompoundDrawablesWithIntrinsicBounds((isOn?R.drawable.btn_vibrate_on_on_off:R.drawable.btn_vibrate_off_on_off), 0, 0, 0);
    	vibrateText.setText((isOn?res.getString(R.string.vibrate_on):res.getString(R.string.vibrate_off)));
    }
    
    /**
     * taskId is the task id, and only 0 is handled in callApi and finishApi. Any earlier task is
     * asked to cancel first.
     */
    private void runTask(int taskId){
    	try{
			if(loadTask!=null){
				loadTask.cancel(true);
				loadTask=null;
			}
			loadTask = new AsyncTask_Api(mContext, this, taskId,null);
			loadTask.execute();
		}catch(Exception e){
			DLog.e(TAG, e.getMessage());
		}
    }
    
	@Override
	public Object callApi(int taskId, Object obj) {
		switch (taskId) {
		case 0:
			// Returns null, and finishApi ignores results, so the toast for id 0 does not depend
			// on what this method returns.
			resetProgress();
			break;
		}
		return null;
	}
	@Override
	public void finishApi(int taskId, Object results) {
		switch (taskId) {
		case 0:
			Toast.makeText(mContext, res.getString(R.string.msg_successful), Toast.LENGTH_SHORT).show();
			break;
		}
		
	}

	@Override
	public void setIRArguments() {
		
	}

	@Override
	public void onDialogYesNoOk() {
		// Id 0 is the only case callApi and finishApi handle, which ties the confirm button to the
		// reset.
		runTask(0);
	}
	@Override
	public void onIRAttach(Activity activity) {
		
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
	public void tokenExpride() {
		
	}

}
