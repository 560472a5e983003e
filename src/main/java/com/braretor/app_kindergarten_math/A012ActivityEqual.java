/*
 * Builds a tabbed pager of equality lessons, one page per entry of array_equal. onICreate runs
 * initView, which sets the shared a012_learn_number layout, takes the header title from the
 * launching intent, fills numberModels and attaches an adapter that creates A012LearnEqual pages.
 * The inner adapter reads numberModels for every count, title and page, so it is built before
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

public class A012ActivityEqual extends BaseFragmentActivity implements View.OnClickListener, BaseInit {

    /**
     * Intent extra key for the header title; no other extra is read here.
     */
    public final static String ARG_TITLE = "title";
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private A012NumberAdapter adapter;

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

        Bundle b = getIntent().getExtras();
        // Only the title is read from extras; with none, the header shows the learn string.
        if (b != null) {
            headerTitle.setText(b.getString(ARG_TITLE));
        } else {
            headerTitle.setText(res.getString(R.string.learn));
        }

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);

        numberModels = createNumberModels();
        DLog.d(TAG, "numberModels=" + numberModels.size());
        adapter = new A012NumberAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);

        // Converts 4 dp to whole pixels for the gap between pages; a density of 3.0 gives 12 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // Called once the pager has its adapter, since the strip builds its tabs from the
        // adapter's titles.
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
     * @category: Build the list of pages
     * */
    private List<NumberModel> createNumberModels() {
        return createEqualModels();
    }

    /***
     * @category: INTERNAL METHOD
     * @category: One page per entry of the equal array
     * */
    private List<NumberModel> createEqualModels() {
        List<NumberModel> modelList = new ArrayList<NumberModel>();
        String[] equalTitles = res.getStringArray(R.array.array_equal);
        // Each model pairs an entry's text with its 0-based index i, so the third entry gets 2. An
        // empty array gives no pages, and getCount returns 0.
        for (int i = 0; i < equalTitles.length; i++) {
            modelList.add(new NumberModel(equalTitles[i], i));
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
            // Tab titles come from the same model list as the pages, so position i refers to one
            // entry in both.
            return numberModels.get(position).getPosition();
        }

        @Override
        public int getCount() {
            return numberModels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The page receives only the model's getNumberA value; the tab title is not passed on.
            return A012LearnEqual.newInstance(numberModels.get(position).getNumberA());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // tvBack is the only view this activity registers with this listener, so no other id is
        // expected here.
        switch (v.getId()) {
        case R.id.header_tv_left:
            goBack();
            break;
        }
    }

    private void goBack() {
        startActivity(new Intent(this, A002Main.class));
        finish();
        // Called after finish; finish does not end the method, so the exit count update still
        // runs.
        updateClickCountExit();
    }

    @Override
    public void onBillingBillingInitialized() {
    }

    @Override
    public void onBillingBillingError(int arg0, Throwable arg1) {
    }

    @Override
    public void onBaseListenerBillingProductPurchased(String s, TransactionDetails details) {
    }

    @Override
    public void onPurchaseBillingHistoryRestored() {
    }

    @Override
    public void initView(View v) {
    }
}
