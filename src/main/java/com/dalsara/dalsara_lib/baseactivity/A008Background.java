/*
 * Fills the version label of the splash-screen layout with a localized label and the app version.
 * onIRCreateView inflates the layout and passes it to initView(view), which does all the work.
 * initData and the remaining hooks are empty, so nothing changes after the view is created.
 */
package com.dalsara.dalsara_lib.baseactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.util.Util;

public class A008Background extends BaseFragment implements BaseInit {

    private TextView versionText;

    @Override
    public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.a001splashscreen, container, false);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        versionText = view.findViewById(R.id.a001_version);
        // The text is the version string resource, a colon and a space, then what
        // Util.getAppVersion returns for mContext; a label "Version" and version 1.2 give
        // "Version: 1.2".
        versionText.setText(res.getString(R.string.version) + ": " + Util.getAppVersion(mContext));
    }

    @Override
    public void onIRAttach(Activity activity) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onIRCreate() {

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
    public void onIRSaveInstanceState(Bundle outState) {

    }

    @Override
    public void setIRArguments() {

    }

    @Override
    public void initData() {

    }
}
