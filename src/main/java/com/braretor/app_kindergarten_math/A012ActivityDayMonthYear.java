/*
 * Builds a tabbed pager of date lessons. onICreate runs initView, which sets the layout, reads the
 * title and position from the launching intent, fills numberModels, and attaches an adapter that
 * makes one A012LearnDayMonthYear page per model. numberModels is the shared state the inner
 * adapter reads for the count, the titles and the page arguments, so it must be filled before
 * pager.setAdapter. The back header button opens A002Main and closes this activity.
 */
package com.braretor.app_kindergarten_math;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.astuetz.PagerSlidingTabStrip;
import com.dalsara.dalsara_lib.base.BaseFragmentActivity;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.braretor.log.DLog;
import com.braretor.model.NumberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager activity with one tab per entry of array_day_month_year. Each entry is paired with a fixed
 * sample string from createDayMonthYearModels.
 */
public class A012ActivityDayMonthYear extends BaseFragmentActivity implements View.OnClickListener, BaseInit {

	public final static String ARG_POSITION = "position";
	public final static String ARG_TITLE = "title";
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private A012NumberAdapter adapter;

	/**
	 * Static, so it outlives this activity instance; here it is only written from the extras and
	 * logged.
	 */
	private static int position = 0;
	private TextView tvBack, headerTitle;

	private List<NumberModel> numberModels = null;

	/***
	 * @category: LIFECYCLE METHOD
	 */
	@Override
	public void onIStart() {
	}

	@Override
	public void onIStop() {
	}

	@Override
	public void onIActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onIAttachFragment(Fragment fragment) {
	}

	@Override
	public void onIResume() {
	}

	@Override
	public void onIPause() {
	}

	@Override
	public void onICreate(Bundle savedInstanceState) {
		initView();
	}

	@Override
	public void onIDestroy() {
	}

	/***
	 * @category: INIT VIEW
	 * */
	@Override
	public void initView() {
		setContentView(R.layout.a012_learn_number);

		tvBack = (TextView) findViewById(R.id.header_tv_left);
		headerTitle = (TextView) findViewById(R.id.header_tv_title);

		tvBack.setBackgroundResource(R.drawable.btn_undo_on_off);
		tvBack.setVisibility(View.VISIBLE);

		// Without extras, the header uses the learn string and position keeps its earlier value.
		// Bundle.getInt returns 0 when ARG_POSITION is absent.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			position = b.getInt(ARG_POSITION);
			headerTitle.setText(b.getString(ARG_TITLE));
		} else {
			headerTitle.setText(res.getString(R.string.learn));
		}

		DLog.d(TAG, "position=" + position);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);

		// Filled before the adapter is attached, because getCount and getItem read numberModels
		// directly.
		numberModels = createNumberModels();
		DLog.d(TAG, "numberModels=" + numberModels.size());
		adapter = new A012NumberAdapter(getSupportFragmentManager());

		pager.setAdapter(adapter);

		// 4 dp in pixels, truncated by the cast; a display density of 1.5 gives 6 px and a density
		// of 2.0 gives 8 px.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		// Bound after setAdapter so the strip can take its tab titles from the adapter.
		tabs.setViewPager(pager);

		tvBack.setOnClickListener(this);

		initAds();
	}

	@Override
	public void UpdateAchievementResult() {
	}

	@Override
	public void updateLayoutSignGoogle() {
	}

	/***
	 * @category: INTERNAL METHOD
	 * @category: Build the list of date pages
	 * */
	private List<NumberModel> createNumberModels() {
		return createDayMonthYearModels();
	}

	/***
	 * @category: INTERNAL METHOD
	 * @category: Pair each sample date with its text
	 * */
	private List<NumberModel> createDayMonthYearModels() {
		List<NumberModel> modelList = new ArrayList<NumberModel>();
		String[] captions = res.getStringArray(R.array.array_day_month_year);
		String[] sampleDates = { "09/08/2015", "10/08/2015", "11/08/2015", "12/08/2015", "13/08/2015", "14/08/2015", "15/08/2015", "01/01/2015",
				"01/02/2015", "01/03/2015", "01/04/2015", "01/05/2015", "01/06/2015", "01/07/2015", "01/08/2015", "01/09/2015", "01/10/2015",
				"01/11/2015", "01/12/2015", "01/01/1990", "01/01/1999", "01/01/2000", "15/01/2015", "01/01/2016" };
		// captions sets the count, so the resource must have no more entries than the 24
		// strings in sampleDates. Otherwise indexing throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < captions.length; i++) {
			// Pairs the i-th sample string with the i-th caption; sample strings beyond the
			// caption count are ignored.
			modelList.add(new NumberModel(sampleDates[i], captions[i]));
		}
		return modelList;
	}

	/***
	 * @category: INTERNAL CLASS
	 */
	public class A012NumberAdapter extends FragmentPagerAdapter {

		public A012NumberAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Tab i and page i both read numberModels at index i, so a tab's title matches its
			// page.
			return numberModels.get(position).getPosition();
		}

		@Override
		public int getCount() {
			return numberModels.size();
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
			// that position yet, so each page is built once and then reused.
			return A012LearnDayMonthYear.newInstance(numberModels.get(position).getPosition(), numberModels.get(position).getText());
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_left:
			goBack();
			break;
		}
	}

	private void goBack() {
		startActivity(new Intent(this, A002Main.class));
		finish();
		// Runs after finish because finish only marks the activity to close; the rest of goBack
		// still executes.
		updateClickCountExit();
	}

	@Override
	public void onBillingBillingInitialized() {
	}

	@Override
	public void onBillingBillingError(int arg0, Throwable arg1) {
	}

	@Override
	public void onBaseListenerBillingProductPurchased(String arg0, TransactionDetails arg1) {
	}

	@Override
	public void onPurchaseBillingHistoryRestored() {
	}

	@Override
	public void initView(View v) {
	}
}
