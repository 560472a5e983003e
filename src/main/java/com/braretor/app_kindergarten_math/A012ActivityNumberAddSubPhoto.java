/*
 * Builds a swipeable, tabbed series of picture-based sums: addition when the position extra is 3
 * and subtraction when it is 5. onICreate reads the extras into the static position and the title
 * field, then calls initView. initView sets the header, generates numberModels and attaches the
 * inner adapter to the ViewPager and tab strip. Each model is built from two operands, their sum
 * or difference, a random index into Constant.PHOTOS and a one-line equation string. The adapter
 * passes the model's four numbers and its text to an A012LearnNumberAddSubPhoto page. The back
 * button opens A002Main and finishes this screen.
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

public class A012ActivityNumberAddSubPhoto extends BaseFragmentActivity implements View.OnClickListener, BaseInit {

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
        // One layout serves both modes here; only the generated list differs.
        setContentView(R.layout.a012_learn_number);

        backButton = (TextView) findViewById(R.id.header_tv_left);
        titleView = (TextView) findViewById(R.id.header_tv_title);
        titleView.setText(title);
        backButton.setBackgroundResource(R.drawable.btn_undo_on_off);
        backButton.setVisibility(View.VISIBLE);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Needs position from onICreate, and must be filled before setAdapter, because the adapter
        // reads the list for its count and titles.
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
            // Read before initView so that createNumberModels sees the requested mode.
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
     * Only 3 and 5 produce a list; any other position returns null, and so does an exception,
     * after its message is logged.
     */
    private List<NumberModel> createNumberModels() {
        try {
            if (position == 3) {
                return createAdditionPhotoModels();
            } else if (position == 5) {
                return createSubtractionPhotoModels();
            }
        } catch (Exception e) {
            DLog.e(TAG, e.getMessage());
        }
        return null;
    }

    private List<NumberModel> createAdditionPhotoModels() {
        List<NumberModel> result = new ArrayList<>();
        // Operands 0..10 paired with 1..4 give 11 × 4 = 44 pages, numbered from 1. For i = 2 and j
        // = 3 the page number is 2 × 4 + 2 + 1 = 11, with equation text "2 + 3 = 5". The second
        // operand never starts at 0.
        for (int i = 0; i <= 10; i++) {
            for (int j = 1; j <= 4; j++) {
                // Each page draws its own photo index between 0 and Constant.PHOTOS.length - 1,
                // drawn anew every time the list is built.
                result.add(new NumberModel(String.valueOf(result.size() + 1), i, j, (i + j), Util.randInt(random, 0, Constant.PHOTOS.length - 1), i + " + " + j + " = " + (i + j)));
            }
        }

        return result;
    }

    private List<NumberModel> createSubtractionPhotoModels() {
        List<NumberModel> result = new ArrayList<>();

        // The minuend loop stops above subtrahend, and top = subtrahend + 2, so each of the ten
        // rounds adds exactly two pages, 20 in all. Round 1 gives 3 - 1 = 2 and 2 - 1 = 1; round
        // 10 gives 12 - 10 and 11 - 10. Results are always 1 or 2, never 0.
        int top = 3, subtrahend = 1;

        for (int i = 0; i < 10; i++) {
            for (int j = top; j > subtrahend; j--) {
                // Page numbers run on from the list size, so round 2 (top 4, subtrahend 2) adds
                // pages 3 and 4, for 4 - 2 = 2 and 3 - 2 = 1, each with its own random photo
                // index.
                result.add(new NumberModel(String.valueOf(result.size() + 1), j, subtrahend, (j - subtrahend), Util.randInt(random, 0, Constant.PHOTOS.length - 1), j + " - " + subtrahend + " = " + (j - subtrahend)));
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
     * Takes the page count and tab titles from numberModels and builds one picture page per model.
     */
    public class A012NumberAddSubAdapter extends FragmentPagerAdapter {
        public A012NumberAddSubAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return numberModels.get(position).getPosition();
        }

        @Override
        public int getCount() {
            return numberModels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Passes the class-qualified static mode, the model's four numbers from getNumberA
            // through getNumberD, and its equation text.
            return A012LearnNumberAddSubPhoto.newInstance(
                    A012ActivityNumberAddSubPhoto.position, numberModels.get(position).getNumberA(), numberModels.get(position).getNumberB(), numberModels.get(position).getNumberC(), numberModels.get(position).getNumberD(), numberModels.get(position).getText());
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
     * Opens A002Main directly rather than returning through the back stack, finishes this screen,
     * then records the exit click.
     */
    private void goBack() {
        Intent intent = new Intent(this, A002Main.class);
        this.startActivity(intent);
        finish();
        updateClickCountExit();
    }
}
