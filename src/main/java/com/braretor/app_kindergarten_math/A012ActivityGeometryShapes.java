/*
 * Shows a swipeable, tabbed set of pages, one for each geometry shape, where each page pairs a
 * shape name with a drawable. onICreate calls initView, which inflates the layout, reads the
 * optional position and title extras and builds the shape list into numberModels. It then hands
 * that list to the inner adapter, which the ViewPager and tab strip both read from. The adapter
 * reads numberModels and the static position field directly, so the list must exist before
 * setAdapter. The back button opens A002Main and finishes this screen.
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

public class A012ActivityGeometryShapes extends BaseFragmentActivity implements View.OnClickListener, BaseInit {

    public static final String ARG_POSITION = "position";
    public static final String ARG_TITLE = "title";
    private PagerSlidingTabStrip tabStrip;
    private A012GeometryShapesAdapter adapter;

    private TextView backButton;
    private TextView titleView;

    private ViewPager viewPager;

    /**
     * Static, so every instance shares it and the value survives from one launch to the next; when
     * no extras arrive, the previous launch's value is kept.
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
        // Without extras only the title falls back to the learn string, and position keeps
        // whatever the static field already held.
        if (bundle != null) {
            position = bundle.getInt(ARG_POSITION);
            titleView.setText(bundle.getString(ARG_TITLE));
        } else {
            titleView.setText(res.getString(R.string.learn));
        }
        DLog.d(TAG, "position=" + position);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Built before the adapter is attached, because getCount and getPageTitle read this list
        // as soon as the pager sets up its pages.
        numberModels = createNumberModels();
        DLog.d(TAG, "numberModels=" + numberModels.size());
        adapter = new A012GeometryShapesAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        // Converts 4 dp to pixels for the current screen density, truncated to int; at density 2.0
        // this gives 8 px of gap between pages.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        // Linked after setAdapter so the strip can read the page count and titles from the
        // adapter.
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

    /**
     * Nothing here reads savedInstanceState, so a recreated activity rebuilds its list from the
     * intent extras again.
     */
    @Override
    public void onICreate(Bundle savedInstanceState) {
        initView();
    }

    private List<NumberModel> createNumberModels() {
        // Every position value falls to default, so the shape list is built whatever mode was
        // passed.
        switch (position) {

            default:
                return createShapeModels();
        }
    }

    private List<NumberModel> createShapeModels() {
        List<NumberModel> result = new ArrayList<>();

        String[] shapeNames = res
                .getStringArray(R.array.array_geometry_shape);

        int[] shapeImages = {
                R.drawable.shape_circle, R.drawable.shape_triangle,
                R.drawable.shape_square, R.drawable.shape_star,
                R.drawable.shape_rectangle, R.drawable.shape_pentagon,
                R.drawable.shape_hexagon, R.drawable.shape_octagon,
                R.drawable.shape_trapezoid, R.drawable.shape_ellipse
        };
        // The i-th name in the string array is paired with the i-th drawable, so names and images
        // match only by order; the loop is bounded by the string array's length.
        for (int i = 0; i < shapeNames.length; i++) {
            result.add(new NumberModel(shapeNames[i], shapeImages[i]));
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
     * Takes the page count and titles from numberModels, and builds each page's fragment from the
     * model at the same index together with the activity's static position.
     */
    public class A012GeometryShapesAdapter extends FragmentPagerAdapter {
        public A012GeometryShapesAdapter(FragmentManager fm) {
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
            // The class-qualified position is the static mode, because the parameter named
            // position shadows it; the parameter only selects the model for this page.
            return A012LearnGeometryShapes.newInstance(
                    A012ActivityGeometryShapes.position, numberModels.get(position).getNumberA(), numberModels.get(position).getPosition());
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
     * Starts A002Main explicitly rather than relying on the back stack, then finishes this
     * activity; updateClickCountExit runs after finish has been requested.
     */
    private void goBack() {
        Intent intent = new Intent(this, A002Main.class);
        this.startActivity(intent);
        finish();
        updateClickCountExit();
    }
}
