/*
 * Shows a swipeable, tabbed pager of clock-reading pages, one per name in the
 * array_time_clock_name resource. onICreate calls initView, which sets the header title from the
 * "title" extra or a fallback string, builds the model list, and then attaches the inner adapter
 * to the ViewPager and the tab strip to the pager. Each model pairs a zero-padded "hh:mm" label
 * and its hour and minute with a name at the same index. The adapter reads the activity's
 * numberModels field for its count, titles and fragments. The header's left button returns to the
 * main screen.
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

public class A012ActivityTimeClock extends BaseFragmentActivity implements
        View.OnClickListener, BaseInit {

    /**
     * Intent extra key for the header title. If the extras exist but lack this key, the title
     * shows no text instead of the fallback.
     */
    public static final String ARG_TITLE = "title";
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private A012NumberAdapter pagerAdapter;
    private TextView headerLeftText;
    private TextView headerTitleText;
    /**
     * Stays null until initView builds it; the inner adapter dereferences it directly on every
     * call.
     */
    private List<NumberModel> numberModels = null;

    @Override
    public void initView() {
        // Same layout as the place screen, so the header, tab and pager IDs below must exist in
        // it.
        setContentView(R.layout.a012_learn_number);
        headerLeftText = (TextView) findViewById(R.id.header_tv_left);
        headerTitleText = (TextView) findViewById(R.id.header_tv_title);
        headerLeftText.setBackgroundResource(R.drawable.btn_undo_on_off);
        headerLeftText.setVisibility(View.VISIBLE);
        // getExtras is null when the intent has no extras, and the fallback string is used only in
        // that case.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            headerTitleText.setText(bundle.getString(ARG_TITLE));
        } else {
            headerTitleText.setText(res.getString(R.string.learn));
        }
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Must precede setAdapter, since the pager queries getCount, which reads numberModels.
        numberModels = createNumberModels();
        DLog.d(TAG, "numberModels=" + numberModels.size());
        pagerAdapter = new A012NumberAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // 4 dp is converted to pixels for this screen (8 px at density 2.0), and the cast
        // truncates the result.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // The tab strip reads each tab's label from getPageTitle, so it is attached after the
        // adapter is set.
        tabStrip.setViewPager(viewPager);

        headerLeftText.setOnClickListener(this);
        initAds();
    }

    @Override
    public void initView(View v) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onICreate(Bundle savedInstanceState) {
        // Only initView runs on creation; initData stays empty and is not called.
        initView();
    }

    @Override
    public void UpdateAchievementResult() {
    }

    @Override
    public void onIResume() {
    }

    @Override
    public void onIPause() {
    }

    @Override
    public void onIDestroy() {
    }

    @Override
    public void onIActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onIStart() {
    }

    @Override
    public void onIStop() {
    }

    @Override
    public void onIAttachFragment(Fragment fragment) {
    }

    @Override
    public void onPurchaseBillingHistoryRestored() {
    }

    @Override
    public void updateLayoutSignGoogle() {
    }

    @Override
    public void onBillingBillingInitialized() {
    }

    @Override
    public void onBaseListenerBillingProductPurchased(String productId, TransactionDetails details) {
    }

    @Override
    public void onBillingBillingError(int errorCode, Throwable error) {
    }

    private List<NumberModel> createNumberModels() {
        // Kept as an indirection so the pager's data source is chosen in one place.
        return createTimeClockModels();
    }

    private List<NumberModel> createTimeClockModels() {
        List<NumberModel> numberModels = new ArrayList<>();
        final String[] timeNames = res.getStringArray(R.array.array_time_clock_name);
        // hours and minutes pair up by index and hold 60 entries each, so the name array may hold
        // at most 60. The rows run on the hour, then :30, :15 and :45, then mixed minutes: index
        // 12 is 1:30 and index 59 is 12:50.
        final int hours[] = {
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12
        };
        final int minutes[] = {
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30,
                15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15,
                45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45,
                5, 5, 5, 10, 10, 10, 20, 20, 20, 50, 50, 50
        };
        // The resource's length sets the page count, so adding a name adds a page as long as the
        // two tables have a matching row.
        for (int i = 0; i < timeNames.length; i++) {
            // Each value is padded to two digits, so index 50 (hour 3, minute 5) gives "03:05" and
            // index 59 gives "12:50". The hour and minute go in as separate ints next to the label
            // and the name.
            numberModels.add(new NumberModel(
                    String.format("%02d", hours[i]) + ":" + String.format("%02d", minutes[i]), hours[i], minutes[i], timeNames[i]));
        }
        return numberModels;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_tv_left:
                goBack();
                break;
        }
    }

    /**
     * Explicitly opens the main activity and then finishes this one, so the back button leads
     * there and not to any earlier screen.
     */
    private void goBack() {
        startActivity(new Intent(this, A002Main.class));
        finish();
        updateClickCountExit();
    }

    /**
     * FragmentPagerAdapter keeps the page fragments it has made, so getItem runs once per page
     * while that FragmentManager keeps them.
     */
    public class A012NumberAdapter extends FragmentPagerAdapter {

        public A012NumberAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label comes from the model's getPosition value.
            return numberModels.get(position).getPosition();
        }

        @Override
        public int getCount() {
            return numberModels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Passes the model's text and its first two numbers to the page fragment.
            return A012LearnTimeClock.newInstance(
                    numberModels.get(position).getText(),
                    numberModels.get(position).getNumberA(),
                    numberModels.get(position).getNumberB()
            );
        }
    }
}
