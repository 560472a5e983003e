/*
 * Shows the game's levels as a one-column pull-to-refresh grid, built from saved preferences.
 * Creating the view wires the grid and calls initData, which starts an AsyncTask_Api with task id
 * 0. callApi answers that id with buildLevelList, and finishApi puts the returned list in a new
 * TestAdapter and switches between the grid and the empty view. A pull-to-refresh repeats the same
 * path. Each level's lock state comes from comparing its index with the saved level, and tapping a
 * locked level opens a dialog instead of reporting the click.
 */
package com.braretor.app_kindergarten_math;

import android.annotation.SuppressLint;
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
import com.braretor.adapter.TestAdapter;
import com.braretor.log.DLog;
import com.braretor.model.TestModel;

import java.util.ArrayList;
import java.util.List;

public class A003Level extends BaseFragment implements StaggeredGridView.OnLoadmoreListener,
PullToRefreshBase.OnRefreshListener<StaggeredGridView>, AsyncTask_ApiListener, BaseInit,onTimelineListener{
	/**
	 * Used both as the task id passed to AsyncTask_Api and as the base for the default saved
	 * level, so changing it shifts both.
	 */
	private final int startIndex = 0;
	private TestAdapter adapter;
	/**
	 * Replaced on each load, first by an empty list in initData and then by the list finishApi
	 * receives, so it stays empty while a load is running.
	 */
	private List<TestModel> levels = null;
	private View emptyView;
	private AsyncTask_Api loadTask = null;
	
	private PullToRefreshStaggeredGridView levelList;

	@Override
	public void onIRCreate() {
		typeFragment = TypeFragment.A003Level;
	}

	@Override
	public View onIRCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.a003timeline, container, false);
		initView(root);
		return root;
	}

	@Override
	public void initView(View root) {
		emptyView = root.findViewById(R.id.a003_layout_no_data);
		levelList = (PullToRefreshStaggeredGridView)root.findViewById(R.id.listview);
		// With one column the staggered grid lays its items out as a single vertical list.
		levelList.getRefreshableView().setColumnCount(1);
		levelList.setOnLoadmoreListener(this);
		levelList.setOnRefreshListener(this);
		initData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		levels = new ArrayList<TestModel>();
		// Also runs on refresh, so each reload discards the current list before starting.
		loadData(startIndex);
	}
	
	/**
	 * Shows the grid only when the list has entries; a null or empty list shows emptyView instead.
	 */
	private void updateEmptyState() {
		if(levels != null && levels.size()>0){
			levelList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			levelList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		
	}

	
	@Override
	public Object callApi(int taskId, Object obj) {
		switch (taskId) {
		case 0:
			try {
				// An exception is logged and the method falls through to return null, which
				// finishApi handles as a load with no result.
				return buildLevelList();
			} catch (Exception e) {
				DLog.e(TAG,e.getMessage());
			}
			break;
		}
		return null;
	}

	@Override
	public void finishApi(int taskId, Object results) {
		switch (taskId) {
		case 0:
			try {
				if(results!=null){
					// The cast relies on callApi returning buildLevelList's list for task id 0.
					levels = (List<TestModel>)results;
					adapter = new TestAdapter(mContext,R.layout.item_test,levels,this);
					levelList.setAdapter(adapter);
					levelList.onRefreshComplete();
					adapter.notifyDataSetChanged();
				} else {
					// A failed load still closes the refresh indicator.
					levelList.onRefreshComplete();
				}
				// Runs for both outcomes; after a null result levels still holds the empty list
				// from initData, so the empty view appears.
				updateEmptyState();
			} catch (Exception e) {
				DLog.e(TAG,e.getMessage());
			}
			break;
		}
	}

	private void loadData(int startIndex) {
		try {
			// Cancelling the previous task first means a refresh during a load replaces the older
			// task with a new one.
			if (loadTask != null) {
				loadTask.cancel(true);
				loadTask = null;
			}
			loadTask = new AsyncTask_Api(mContext, this, startIndex, null);
			loadTask.execute();
		} catch (Exception e) {
			DLog.e(TAG,e.getMessage());
		}
	}

	@Override
	public void onLoadmore() {
		
	}

	@Override
	public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
		initData();
	}

	@SuppressLint("StringFormatMatches")
	@Override
	public void onClickItem(int pos, Object object) {
		// With a non-empty list, pos indexes levels directly, and the level number shown is pos+1,
		// e.g. pos 4 shows level 5.
		if (levels != null && levels.size() > 0) {
			if(levels.get(pos).isLock()){
				showLockDialog(res.getString(R.string.level)+" "+(pos+1),String.format(res.getString(R.string.msg_lock), (pos + 1)));
				return;
			}
			// An unlocked level passes false as the extra argument, while an empty list passes
			// null instead.
			if (callBack != null)
				callBack.onBaseListenerItemClick(typeFragment, pos, false);
		} else {
			if (callBack != null)
				callBack.onBaseListenerItemClick(typeFragment, pos, null);
		}
	}
	
	private List<TestModel> buildLevelList(){
		// Scores are one comma-separated string that defaults to all zeros; position i holds the
		// score for level i+1.
		String strScores = mSharedPref.getPreferenceValue("_share_array_score", "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
		String[] array_score = strScores.split(",");
		String[] levelNames = res.getStringArray(R.array.array_play_list);
		int level = getSavedLevel();
		List<TestModel> levels = new ArrayList<TestModel>();
		
		for (int i = 0; i < levelNames.length; i++) {
			// The third argument is level<=i, so with saved level 3, indices 0 to 2 get false and
			// index 3 onward get true. The fourth argument is true only when the parsed score is
			// above zero.
			TestModel m = new TestModel((i+1),parseScore(array_score[i]),level<=i,parseScore(array_score[i])>0,levelNames[i]);
			levels.add(m);
		}
		
		return levels;
	}
	
	
	/**
	 * Returns 0 for any text Integer.parseInt rejects, including an empty segment, so a bad entry
	 * reads as a zero score.
	 */
	private int parseScore(String value){
		int score = 0;
		try {
			score = Integer.parseInt(value);
		} catch (Exception e) {

		}
		
		return score;
	}
	
	
	private int getSavedLevel() {
		int level = startIndex;
		try {
			// A missing key yields startIndex+1, i.e. 1, which leaves only index 0 with level<=i
			// false. If reading throws, level stays 0 and every index satisfies level<=i.
			level = mSharedPref.getPreferenceIntValue("_share_level", (level + 1));
		} catch (Exception e) {

		}
		return level;
	}

	private void showLockDialog(String title, String msg) {
		// Created with a null listener argument, and the fragment takes no further step after
		// showing it.
		DialogYesNo dialog = new DialogYesNo(mContext, title, msg,null, R.string.ok, R.string.cancel);
		dialog.show();
	}
	@Override
	public void onLongClickItem(int pos, Object object) {
		
	}



	
	@Override
	public void onIRAttach(Activity activity) {
		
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
	public void tokenExpride() {
		
	}


}
