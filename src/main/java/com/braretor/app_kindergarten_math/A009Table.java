package com.braretor.app_kindergarten_math;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.asyntask.AsyncTask_Api;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_ApiListener;
import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.braretor.adapter.MultipTableAdapter;
import com.braretor.model.MultipTableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiplication table screen. shownPos picks the multiplier from multipliers, and the previous
 * and next header buttons step it between the first and last entry.
 */
public class A009Table extends BaseFragment implements View.OnClickListener, AsyncTask_ApiListener, BaseInit {

    private ListView listView;

    /**
     * pos is the requested index and shownPos the one shown; they differ only inside onClick, until
     * the clamp and comparison run.
     */
    private int pos = 0;
    private int shownPos = 0;

    /**
     * Index i holds multiplier i + 1. buildTable also uses the length as the row count, so each
     * table has ten rows.
     */
    private final int[] multipliers = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
    private List<MultipTableModel> lstTable = null;
    private MultipTableAdapter adapter;

    private TextView tvPrevious, tvNext, tvLevel;

    private AsyncTask_Api async_task_api = null;

    @Override
    public void setIRArguments() {
    }

    @Override
    public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.a011multiptable, container, false);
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
        listView = (ListView) v.findViewById(R.id.a011_listview);
        tvPrevious = (TextView) v.findViewById(R.id.header_tv_left);
        tvLevel = (TextView) v.findViewById(R.id.header_tv_title);
        tvNext = (TextView) v.findViewById(R.id.header_tv_right);

        tvPrevious.setBackgroundResource(R.drawable.btn_prev_on_off);
        tvNext.setBackgroundResource(R.drawable.btn_next_on_off);
        tvPrevious.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.VISIBLE);

        tvPrevious.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        initData();
    }

    @Override
    public void initData() {
        async_task_api = new AsyncTask_Api(mContext, this, 0, null);
        async_task_api.execute();
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the callback with position 0 and no payload, before the page
        // changes.
        if (callBack != null) {
            callBack.onBaseListenerItemClick(typeFragment, 0, null);
        }

        switch (v.getId()) {
        case R.id.header_tv_left:
            // Clamped to 0: pressing previous on the first table leaves pos equal to shownPos, so
            // nothing reloads.
            pos--;
            if (pos <= 0)
                pos = 0;

            if (shownPos != pos) {
                shownPos = pos;
                initData();
            }
            break;

        case R.id.header_tv_right:
            // Clamped to the last index, 9: pressing next on the last table causes no reload.
            pos++;
            if (pos >= multipliers.length - 1)
                pos = multipliers.length - 1;

            if (shownPos != pos) {
                shownPos = pos;
                initData();
            }
            break;
        }
    }

    @Override
    public Object callApi(int what, Object obj) {
        return buildTable();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void finishApi(int what, Object object) {
        if (object != null) {
            lstTable = (List<MultipTableModel>) object;
            adapter = new MultipTableAdapter(mContext, R.layout.item_a011, lstTable);
            listView.setAdapter(adapter);
        }
        // The header shows a 1-based number (shownPos 2 shows "3"). It is set even when the result
        // is null.
        tvLevel.setText(String.valueOf(shownPos + 1));
    }

    @Override
    public void tokenExpride() {
    }

    /***
     * @category: INTERNAL METHOD
     * @category: Build a table
     */
    private List<MultipTableModel> buildTable() {
        List<MultipTableModel> lstData = new ArrayList<MultipTableModel>();
        for (int i = 0; i < multipliers.length; i++) {
            // Row i multiplies multipliers[shownPos] by i + 1. With shownPos 2 the rows run from
            // 3 x 1 to 3 x 10. shownPos is read when the table is built.
            MultipTableModel multipTableModel = new MultipTableModel(i, multipliers[shownPos], i + 1, "x");
            lstData.add(multipTableModel);
        }
        return lstData;
    }

    @Override
    public void initView() {
    }
}
