/*
 * Shows an about text in one TextView: initData reads an assets file, whose name comes from a
 * string resource, and renders it as HTML. initView calls initData while the view is created, and
 * the other lifecycle hooks do nothing.
 */
package com.braretor.app_kindergarten_math;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.util.Util;
import com.braretor.log.DLog;

public class A007Intro extends BaseFragment implements BaseInit{
	private TextView contentText;

	@Override
	public void onIRCreate() {
		
	}

	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.a007about, container, false);
		initView(root);
		return root;
	}

	@Override
	public void initView(View root) {
		contentText = (TextView)root.findViewById(R.id.a007_tv_content);
		initData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		// The file name comes from a string resource, so changing the text means editing that
		// resource or the asset, not this code.
		String html = Util.readAssetsFile(res, res.getString(R.string.asset_about));
		DLog.d(TAG, html);
		// Html.fromHtml turns the markup into styled text, so tags in the asset are rendered
		// instead of shown as text.
		contentText.setText(Html.fromHtml(html));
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
	public void onIRAttach(Activity activity) {
		
	}

}
