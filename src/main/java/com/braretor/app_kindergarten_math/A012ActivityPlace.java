/*
 * Shows a swipeable, tabbed pager of place-learning pages, one page per entry of the array_place
 * string resource. onICreate calls initView, which inflates the layout, sets the header title,
 * builds the model list and only then attaches the inner adapter to the ViewPager and the tab
 * strip to the pager. The adapter has no data of its own: it reads the activity's numberModels
 * field for its page count, tab titles and page fragments. The header's left button returns to the
 * main screen, and the other overridden lifecycle and billing callbacks do nothing.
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
import com.dalsara.dalsara_lib.util.Util;
import com.braretor.log.DLog;
import com.braretor.model.NumberModel;
import com.braretor.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class A012ActivityPlace extends BaseFragmentActivity implements
        View.OnClickListener, BaseInit {

    /**
     * Intent extra key for the header title. If the extras exist but lack this key, getString
     * gives null and the title shows no text instead of the fallback.
     */
    public static final String ARG_TITLE = "title";
    /**
     * layoutKinds and highlightedPictures are read by the same index as array_place. Both need
     * at least as many entries as that array (11 here), or building the models throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] layoutKinds = {1, 1, 1, 2, 2, 2, 3, 4, 1, 1, 1};
    private final int[] highlightedPictures = {3, 1, 2, 1, 3, 2, 1, 1, 3, 1, 2};
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Created once in initView and kept only so the pager has a live adapter; it reads
     * numberModels from this activity on every call.
     */
    private A012NumberAdapter pagerAdapter;
    private TextView headerLeftText;
    private TextView headerTitleText;
    /**
     * Null until initView fills it, so any adapter call made before that point would throw
     * NullPointerException.
     */
    private List<NumberModel> numberModels = null;

    @Override
    public void initView() {
        // This is the same layout the time-clock screen inflates, so both screens look up the same
        // header, tab and pager IDs.
        setContentView(R.layout.a012_learn_number);
        headerLeftText = (TextView) findViewById(R.id.header_tv_left);
        headerTitleText = (TextView) findViewById(R.id.header_tv_title);
        headerLeftText.setBackgroundResource(R.drawable.btn_undo_on_off);
        headerLeftText.setVisibility(View.VISIBLE);
        // getExtras returns null when the intent carries no extras, and the else branch then falls
        // back to the learn string.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            headerTitleText.setText(bundle.getString(ARG_TITLE));
        } else {
            headerTitleText.setText(res.getString(R.string.learn));
        }
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // This must run before setAdapter below, because the pager asks the adapter for getCount,
        // which dereferences numberModels.
        numberModels = createNumberModels();
        DLog.d(TAG, "numberModels=" + numberModels.size());
        pagerAdapter = new A012NumberAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Converts 4 dp to pixels for the current screen density (density 2.0 gives 8 px), and the
        // cast drops any fraction.
        int pageMargin = (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // The strip takes its tab labels from the adapter's getPageTitle, so it is wired only
        // after the pager has its adapter.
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
        // Only the view is built here; initData is never called on this screen.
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

    private List<NumberModel> createNumberModels() {
        return createPlaceModels();
    }

    private List<NumberModel> createPlaceModels() {
        List<NumberModel> numberModels = new ArrayList<>();
        // The page count equals this array's length, and layoutKinds and highlightedPictures are
        // indexed in step with it.
        final String[] array_place = res.getStringArray(R.array.array_place);
        for (int i = 0; i < array_place.length; i++) {
            // Three values are drawn anew for each place and on each creation of the activity, so
            // pages do not share them; the list must hold at least three values or get(2) throws.
            List<Integer> randoms = Util.getIntRandom(Constant.PHOTOS.length - 1, 3);
            // The place string goes in as the first argument, and the three random values, the
            // layout kind and the highlighted picture for the same index go in as the other five.
            numberModels.add(
                    new NumberModel(array_place[i], randoms.get(0), randoms.get(1), randoms.get(2), layoutKinds[i], highlightedPictures[i]));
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
     * Starts the main activity explicitly before finishing this one, rather than relying on the
     * back stack.
     */
    private void goBack() {
        startActivity(new Intent(this, A002Main.class));
        finish();
        updateClickCountExit();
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

    /**
     * FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so getItem
     * runs only when a page's fragment does not exist yet.
     */
    public class A012NumberAdapter extends FragmentPagerAdapter {

        public A012NumberAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The same getPosition value is also passed as the fragment's last argument in
            // getItem.
            return numberModels.get(position).getPosition();
        }

        @Override
        public int getCount() {
            return numberModels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Hands the model's five numbers and its position to the page fragment; the fragment
            // receives the values but not the model object itself.
            return A012LearnPlace.newInstance(
                    numberModels.get(position).getNumberA(),
                    numberModels.get(position).getNumberB(),
                    numberModels.get(position).getNumberC(),
                    numberModels.get(position).getNumberD(),
                    numberModels.get(position).getNumberE(),
                    numberModels.get(position).getPosition()
            );
        }
    }
}
