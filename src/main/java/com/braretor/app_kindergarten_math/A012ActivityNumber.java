/*
 * Shows a swipeable, tabbed list of number pages in one of two modes, chosen by the position
 * extra. onICreate calls initView, which reads the extras, builds numberModels from the
 * array_numbers string array and attaches the inner adapter to the ViewPager and tab strip. Modes
 * 0 and 1 build the same entries, but they swap the array text and the index string between the
 * two NumberModel arguments. Each page fragment comes from A012LearnNumber, which is given the
 * static mode and the model's getText value. The back button opens A002Main and finishes this
 * screen.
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

public class A012ActivityNumber extends BaseFragmentActivity implements View.OnClickListener, BaseInit {

    public static final String ARG_POSITION = "position";
    public static final String ARG_TITLE = "title";
    private PagerSlidingTabStrip tabStrip;
    private A012NumberAdapter adapter;

    private TextView backButton;
    private TextView titleView;

    private ViewPager viewPager;

    /**
     * Static, so every instance shares it and it keeps its value between launches of this screen.
     */
    private static int position = 0;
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
        setContentView(R.layout.a012_learn_number);
        backButton = (TextView) findViewById(R.id.header_tv_left);
        titleView = (TextView) findViewById(R.id.header_tv_title);
        backButton.setBackgroundResource(R.drawable.btn_undo_on_off);
        backButton.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before the list is built, since createNumberModels switches on it.
            position = bundle.getInt(ARG_POSITION);
            titleView.setText(bundle.getString(ARG_TITLE));
        } else {
            // Only the title has a fallback; position keeps the value the static field already
            // held, which is 0 on a fresh process.
            titleView.setText(res.getString(R.string.learn));
        }
        DLog.d(TAG, "position=" + position);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Must run after position is set and before setAdapter, because the adapter reads this
        // list for its count and titles.
        numberModels = createNumberModels();
        DLog.d(TAG, "numberModels=" + numberModels.size());
        adapter = new A012NumberAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        // 4 dp converted to pixels for the screen density and truncated, for example 12 px at
        // density 3.0.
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
        initView();
    }

    /**
     * Position 0 selects the digit list and position 1 the named list; any other value returns
     * null, and so does an exception while reading resources, after its message is logged.
     */
    private List<NumberModel> createNumberModels() {
        try {
            switch (position) {
                case 0:
                    return createDigitModels();
                case 1:
                    return createNamedNumberModels();
                default:
                    break;
            }
        } catch (Exception e) {
            DLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * For each array entry i, passes the entry text first and the index as a string second, so
     * three entries give the second arguments "0", "1" and "2".
     */
    private List<NumberModel> createDigitModels() {
        List<NumberModel> result = new ArrayList<>();

        String[] array = res.getStringArray(R.array.array_numbers);

        for (int i = 0; i < array.length; i++) {
            result.add(new NumberModel(array[i], String.valueOf(i)));
        }

        return result;
    }

    /**
     * Same loop with the arguments swapped: the index string comes first and the array entry
     * second, so the two modes differ only in this order.
     */
    private List<NumberModel> createNamedNumberModels() {
        List<NumberModel> result = new ArrayList<>();

        String[] array = res.getStringArray(R.array.array_numbers);

        for (int i = 0; i < array.length; i++) {
            result.add(new NumberModel(String.valueOf(i), array[i]));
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
     * Takes the page count and tab titles from numberModels, which must be filled before this
     * adapter is attached.
     */
    public class A012NumberAdapter extends FragmentPagerAdapter {
        public A012NumberAdapter(FragmentManager fm) {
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
            // Passes the static mode, qualified by class name because the parameter shadows it,
            // and the getText value of the model at this page index.
            return A012LearnNumber.newInstance(
                    A012ActivityNumber.position, numberModels.get(position).getText());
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
     * Opens A002Main directly instead of popping the back stack, then finishes this screen and
     * records the exit click.
     */
    private void goBack() {
        Intent intent = new Intent(this, A002Main.class);
        this.startActivity(intent);
        finish();
        updateClickCountExit();
    }
}
