/*
 * Shows an about page: it inflates a001aboutlink, fills one text view with the app version and
 * opens a link resource when the other is tapped. onIRCreateView hands the inflated layout to
 * initView, which stores both views in fields so onClick can match the tapped view by identity.
 */
package com.braretor.app_kindergarten_math;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.util.Util;

public class A008Background extends BaseFragment implements View.OnClickListener, BaseInit {

	private TextView version, link;

	@Override
	public void setIRArguments() {
	}

	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup viewGroup = (ViewGroup) inflater
				.inflate(R.layout.a001aboutlink, container, false);
		initView(viewGroup);
		return viewGroup;
	}

	@Override
	public void onIRActivityCreated() {
	}

	@Override
	public void onIRSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onIRAttach(Activity activity) {
	}

	@Override
	public void onIRStart() {
	}

	@Override
	public void onIRStop() {
	}

	@Override
	public void onIRPause() {
	}

	@Override
	public void onIRResume() {
	}

	@Override
	public void onIRDetach() {
	}

	@Override
	public void onIRDestroyView() {
	}

	@Override
	public void onIRDestroy() {
	}

	@Override
	public void onIRCreate() {
	}

	@Override
	public void initView(View v) {
		version = (TextView) v.findViewById(R.id.a001_version);
		link = (TextView) v.findViewById(R.id.a001_link);

		// The label is the version string resource, then a colon and a space, then the value
		// Util.getAppVersion reads for mContext.
		version.setText(res.getString(R.string.version) + ": "
				+ Util.getAppVersion(mContext));
		link.setOnClickListener(this);

	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		// Reference comparison; initView registers this listener only on link, so no other view
		// reaches the branch.
		if (v == link) {
			Util.openLink(mContext, res.getString(R.string.link_to_icons8));
		}
	}

	@Override
	public void initView() {
	}

}
