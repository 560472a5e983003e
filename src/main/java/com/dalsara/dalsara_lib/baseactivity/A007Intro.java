/*
 * Shows a text screen whose content comes from an HTML asset file. onIRCreateView inflates the
 * layout and calls initView(view), which binds the TextView and then calls initData to load, log
 * and render the file with clickable links. The view must be bound before initData runs, because
 * initData writes to contentText. The other lifecycle and BaseInit hooks are empty.
 */
package com.dalsara.dalsara_lib.baseactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.R;
import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.braretor.log.DLog;
import com.dalsara.dalsara_lib.util.Util;

public class A007Intro extends BaseFragment implements BaseInit {

    private TextView contentText;

    @Override
    public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.a007about, container, false);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        contentText = view.findViewById(R.id.a007_tv_content);
        initData();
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
        // The asset's file name comes from a string resource, so a different file is shown by
        // changing that resource, not this code.
        String aboutHtml = Util.readAssetsFile(res, res.getString(R.string.asset_about));
        DLog.d(TAG, aboutHtml);
        contentText.setText(Html.fromHtml(aboutHtml));
        contentText.setLinksClickable(true);
        // Html.fromHtml turns anchors into link spans, but taps on them are only handled once
        // LinkMovementMethod is installed on the TextView.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
