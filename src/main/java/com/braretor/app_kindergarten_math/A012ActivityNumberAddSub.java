/*
 * Builds a swipeable, tabbed series of arithmetic pages: addition when the position extra is 2 and
 * subtraction when it is 4. onICreate first reads the extras into the static position and the
 * title field, and only then calls initView, because initView uses both to choose the layout and
 * set the header. initView then generates numberModels and attaches the inner adapter. The adapter
 * makes an A012LearnNumberAddSub page from each model's two text forms. The back button opens
 * A002Main and finishes this screen.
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

public class A012ActivityNumberAddSub extends BaseFragmentActivity implements View.OnClickListener, BaseInit {

    public static final String ARG_POSITION = "position";
    public static final String ARG_TITLE = "title";
    private PagerSlidingTabStrip tabStrip;
    private A012NumberAddSubAdapter adapter;

    private TextView backButton;
    private TextView titleView;

    private ViewPager viewPager;

    /**
     * Static, so it is shared by every instance and keeps its value between launches.
     */
    private static int position = 0;
    /**
     * Set in onICreate from the extras or from the learn string, then shown by initView.
     */
    private String title = "";
    private List<NumberModel> numberModels = null;

    @Override
    public void onIStart() {

    }

    @Override
    public void onIResume() {

    }

    @Override
    public void onIPause() {

    }

    @Override
    public void onIStop() {

    }

    @Override
    public void onIDestroy() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Position 2 selects the addition layout; every other value, 4 included, selects the
        // subtraction layout.
        setContentView(position == 2 ? R.layout.a012_learn_number_add
                : R.layout.a012_learn_number_sub);

        backButton = (TextView) findViewById(R.id.header_tv_left);
        titleView = (TextView) findViewById(R.id.header_tv_title);
        titleView.setText(title);
        backButton.setBackgroundResource(R.drawable.btn_undo_on_off);
        backButton.setVisibility(View.VISIBLE);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Relies on position having been set in onICreate; the adapter reads this list as soon as
        // it is attached.
        numberModels = createNumberModels();
        DLog.d(TAG, "numberModels=" + numberModels.size());
        adapter = new A012NumberAddSubAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        tabStrip.setViewPager(viewPager);

        backButton.setOnClickListener(this);
        initAds();
    }

    @Override
    public void onIActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onIAttachFragment(Fragment fragment) {

    }

    @Override
    public void onICreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before initView so that both the layout choice and the list builder see the
            // requested mode.
            position = bundle.getInt(ARG_POSITION);
            title = bundle.getString(ARG_TITLE);
        } else {
            // Without extras only the title gets a default; position keeps its earlier static
            // value.
            title = res.getString(R.string.learn);
        }
        DLog.d(TAG, "position=" + position);

        initView();
    }

    /**
     * Only 2 and 4 produce a list; any other position returns null, and so does an exception,
     * after its message is logged.
     */
    private List<NumberModel> createNumberModels() {
        try {
            if (position == 2) {
                return createAdditionModels();
            } else if (position == 4) {
                return createSubtractionModels();
            }
        } catch (Exception e) {
            DLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Pairs every first operand 0..20 with every second operand 0..10, giving 21 × 11 = 231 pages
     * numbered from 1 by result.size() + 1. For i = 3 and j = 4 the page number is 3 × 11 + 4 + 1
     * = 38. Its inline text is "3 + 4\n= 7", and its stacked form puts 3, +, 4, a dashed rule and
     * 7 on separate lines.
     */
    private List<NumberModel> createAdditionModels() {
        List<NumberModel> result = new ArrayList<>();

        for (int i = 0; i <= 20; i++) {
            for (int j = 0; j <= 10; j++) {
                result.add(new NumberModel(String.valueOf(result.size() + 1), i + " + " + j + "\n= " + (i + j), i + "\n+\n" + j + "\n----------\n" + (i + j)));
            }
        }

        return result;
    }

    private List<NumberModel> createSubtractionModels() {
        List<NumberModel> result = new ArrayList<>();

        // Each of the ten rounds subtracts subtrahend (1..10) from minuends running from top down
        // to subtrahend, with top = subtrahend + 8. Every round therefore adds nine pages, 90 in
        // all. Round 1 runs from 9 - 1 = 8 down to 1 - 1 = 0, and round 10 from 18 - 10 down to 10
        // - 10. Differences stay within 0..8.
        int top = 9, subtrahend = 1;

        for (int i = 0; i < 10; i++) {
            for (int j = top; j >= subtrahend; j--) {
                // Numbering uses the list size, so page numbers run on across rounds; the first
                // page of round 2 is number 10, with inline text "10 - 2\n= 8" followed by its
                // stacked form.
                result.add(new NumberModel(String.valueOf(result.size() + 1), j + " - " + subtrahend + "\n= " + (j - subtrahend), j + "\n-\n" + subtrahend + "\n----------\n" + (j - subtrahend)));
            }
            top++;
            subtrahend++;
        }

        return result;
    }

    @Override
    public void onBillingBillingInitialized() {

    }

    @Override
    public void onBillingBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBaseListenerBillingProductPurchased(String productId,
                                                      TransactionDetails details) {

    }

    @Override
    public void onPurchaseBillingHistoryRestored() {

    }

    @Override
    public void UpdateAchievementResult() {

    }

    @Override
    public void updateLayoutSignGoogle() {

    }

    /**
     * Takes the page count and titles from numberModels; each page gets the model's inline text
     * and its stacked text.
     */
    public class A012NumberAddSubAdapter extends FragmentPagerAdapter {
        public A012NumberAddSubAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title for page i is the getPosition value of model i.
            return numberModels.get(position).getPosition();
        }

        @Override
        public int getCount() {
            return numberModels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Passes the static mode (class-qualified, because the parameter shadows it) along
            // with getText and getText2 of the model at this index.
            return A012LearnNumberAddSub.newInstance(
                    A012ActivityNumberAddSub.position, numberModels.get(position).getText(), numberModels.get(position).getText2());
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_tv_left) {
            goBack();
        }
    }

    /**
     * Opens A002Main directly, finishes this screen, then records the exit click.
     */
    private void goBack() {
        Intent intent = new Intent(this, A002Main.class);
        this.startActivity(intent);
        finish();
        updateClickCountExit();
    }
}
