/*
 * Shows a single-column list of learn topics, pairs them with scores kept in shared preferences,
 * and reports taps to the hosting callBack. Inflating the view runs initView, which wires the grid
 * and calls initData; initData resets learnModels and starts an AsyncTask_Api with code 0. callApi
 * answers that code by building the list from array_learn_list and the saved score string.
 * finishApi puts the result into a new LearnAdapter and switches between the list and the
 * empty-state layout. learnModels is shared by finishApi and onClickItem, so a click position
 * indexes the same list the adapter was given.
 */
package com.braretor.app_kindergarten_math;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bulletnoid.android.widget.StaggeredGridView.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_Api;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_ApiListener;
import com.dalsara.dalsara_lib.base.BaseFragment;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.baseinterface.onTimelineListener;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.braretor.adapter.LearnAdapter;
import com.braretor.log.DLog;
import com.braretor.model.LearnModel;

import java.util.ArrayList;
import java.util.List;

public class A008Learn extends BaseFragment implements StaggeredGridView.OnLoadmoreListener, PullToRefreshBase.OnRefreshListener<StaggeredGridView>, AsyncTask_ApiListener, BaseInit, onTimelineListener {
	/**
	 * Passed to loadData as the task code; 0 is the only code callApi and finishApi act on.
	 */
	private final int initialPage = 0;
	private PullToRefreshStaggeredGridView mListView;
	private LearnAdapter mAdapter;

	private View layout_no_data;
	/**
	 * Null until initData runs; after that it is either the empty list initData made or the list
	 * finishApi received.
	 */
	private List<LearnModel> learnModels = null;
	private AsyncTask_Api async_task_api = null;

	@Override
	public void onIRCreate() {
		typeFragment = TypeFragment.A008Learn;
	}

	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.a003timeline, container, false);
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
	public void setIRArguments() {
	}

	@Override
	public void initView(View v) {
		layout_no_data = v.findViewById(R.id.a003_layout_no_data);

		mListView = (PullToRefreshStaggeredGridView) v.findViewById(R.id.listview);
		// One column makes the staggered grid show as a plain vertical list.
		mListView.getRefreshableView().setColumnCount(1);
		mListView.setOnLoadmoreListener(this);
		mListView.setOnRefreshListener(this);
		initData();
	}

	@Override
	public void initData() {
		learnModels = new ArrayList<LearnModel>();
		loadData(initialPage);
	}

	private void updateEmptyState() {
		if (learnModels != null && learnModels.size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			layout_no_data.setVisibility(View.GONE);
		} else {
			mListView.setVisibility(View.GONE);
			layout_no_data.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object callApi(int what, Object object) {
		switch (what) {
		case 0:

			try {
				return buildLearnList();
			} catch (Exception ex) {
				DLog.e(TAG, ex.getMessage());
				return null;
			}

		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void finishApi(int what, Object object) {
		switch (what) {
		case 0:
			try {

				// A null result leaves the adapter and list as they were, but the empty check
				// below still runs, so a failed first load shows layout_no_data.
				if (object != null) {
					learnModels = (List<LearnModel>) object;

					mAdapter = new LearnAdapter(mContext, R.layout.item_learn, learnModels, this);

					mListView.setAdapter(mAdapter);
					mListView.onRefreshComplete();
					mAdapter.notifyDataSetChanged();
				}
				updateEmptyState();
			} catch (Exception ex) {
				DLog.e(TAG, ex.getMessage());
			}
			break;
		}
	}

	@Override
	public void tokenExpride() {
	}

	private void loadData(int what) {
		try {
			// Cancels the task held in the field before starting another, so a reload does not
			// leave the earlier task referenced here.
			if (async_task_api != null) {
				async_task_api.cancel(true);
				async_task_api = null;
			}
			async_task_api = new AsyncTask_Api(mContext, this, what, null);
			async_task_api.execute();
		} catch (Exception ex) {
			DLog.e(TAG, ex.getMessage());
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
		mListView.onRefreshComplete();
	}

	@Override
	public void onLoadmore() {

	}

	@Override
	public void onClickItem(int position, Object obj) {
		if (callBack != null) {
			// position indexes learnModels, the list handed to the adapter, and the topic name is
			// sent with the typeFragment set in onIRCreate.
			callBack.onBaseListenerItemClick(typeFragment, position, learnModels.get(position).getName());
		}
	}

	@Override
	public void onLongClickItem(int position, Object obj) {
	}

	private List<LearnModel> buildLearnList() {

		// Comma-separated scores; with nothing saved, the default gives four scores of 0.
		String arrayLearnScore = mSharedPref.getPreferenceValue("_share_array_learn_score", "0,0,0,0");

		String[] strLearn = res.getStringArray(R.array.array_learn_list);
		String[] strLearnScore = arrayLearnScore.split(",");

		List<LearnModel> lstLearnModel = new ArrayList<LearnModel>();
		// One model per entry of array_learn_list, numbered from 1; for example, the third entry
		// gets id 3. The last entries are the learn rounds, each with its best score; the lessons
		// before them have none.
		for (int i = 0; i < strLearn.length; i++) {
			// Aligns the scores to the end of the list. With 6 entries and 4 scores the offset is
			// 2: i = 0 and 1 give -2 and -1 and get an empty score, i = 2 gets strLearnScore[0]
			// and i = 5 gets strLearnScore[3]. With more scores than entries, the extra leading
			// scores are skipped.
			int scoreIndex = i - (strLearn.length - strLearnScore.length);
			LearnModel learn = new LearnModel(i + 1, strLearn[i], scoreIndex >= 0 ? strLearnScore[scoreIndex] : "");
			lstLearnModel.add(learn);
		}

		return lstLearnModel;
	}

	@Override
	public void initView() {
	}
}
