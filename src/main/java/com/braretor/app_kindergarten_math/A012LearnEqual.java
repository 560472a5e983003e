/*
 * Shows one page of a pair of opposites: two captions over either a pair of images or two grids of
 * pictures. newInstance stores only the page position. onCreateView chooses the layout from the
 * position, initView looks up its views with a matching cast, and initData picks the caption pair
 * and fills the views. Positions 0 to 5 show one large and one small image from the two parallel
 * arrays. Position 6 and above fill two containers with TableLayouts of 6 and 2 pictures built in
 * code.
 */
package com.braretor.app_kindergarten_math;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseInit;

public class A012LearnEqual extends Fragment implements BaseInit {

    private int position;
    private String textA;
    private String textB;
    private TextView textViewA;
    private TextView textViewB;
    private ImageView imageViewA;
    private ImageView imageViewB;
    private LinearLayout layoutA;
    private LinearLayout layoutB;
    /**
     * Captured from getActivity in onCreate and used both to read resources and to construct the
     * table views.
     */
    private Context context;
    /**
     * Indexed by position for positions 0 to 5 only, in step with smallImages; both hold six
     * entries.
     */
    private int[] largeImages = {
            R.drawable.image_equal_large_number,
            R.drawable.image_equal_high,
            R.drawable.image_equal_big,
            R.drawable.image_equal_long,
            R.drawable.image_equal_wide,
            R.drawable.image_qual_heavy
    };
    private int[] smallImages = {
            R.drawable.image_equal_small_number,
            R.drawable.image_equal_low,
            R.drawable.image_equal_small,
            R.drawable.image_equal_short,
            R.drawable.image_equal_narrow,
            R.drawable.image_qual_light
    };
    /**
     * Read as consecutive pairs, so position p uses entries 2p and 2p+1; the array needs at least
     * 14 entries for position 6.
     */
    private String[] names = null;

    public static A012LearnEqual newInstance(int position) {
        A012LearnEqual f = new A012LearnEqual();
        Bundle bdl = new Bundle();
        bdl.putInt("position", position);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The a and b view IDs name LinearLayouts in the many/few layout but ImageViews in the
        // other one, so initView must apply the same position test or its casts fail.
        ViewGroup v = (ViewGroup) inflater.inflate(position >= 6
                ? R.layout.a012_learn_number_fragment_equal_many_few
                : R.layout.a012_learn_number_fragment_equal, container, false);
        initView(v);
        return v;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initView(View v) {
        textViewA = (TextView) v.findViewById(R.id.a012_learn_number_fragment_equal_text_a);
        textViewB = (TextView) v.findViewById(R.id.a012_learn_number_fragment_equal_text_b);
        if (position >= 6) {
            layoutA = (LinearLayout) v.findViewById(R.id.a012_learn_number_fragment_equal_view_a);
            layoutB = (LinearLayout) v.findViewById(R.id.a012_learn_number_fragment_equal_view_b);
        } else {
            imageViewA = (ImageView) v.findViewById(R.id.a012_learn_number_fragment_equal_view_a);
            imageViewB = (ImageView) v.findViewById(R.id.a012_learn_number_fragment_equal_view_b);
        }
        names = context.getResources().getStringArray(R.array.array_equal_name);
        initData();
    }

    @Override
    public void initData() {
        // Positions 0 to 6 take names 2p and 2p+1 (position 3 uses entries 6 and 7). Any higher
        // position matches no case, so both captions stay null and show no text.
        switch (position) {
            case 0:
                textA = names[0];
                textB = names[1];
                break;
            case 1:
                textA = names[2];
                textB = names[3];
                break;
            case 2:
                textA = names[4];
                textB = names[5];
                break;
            case 3:
                textA = names[6];
                textB = names[7];
                break;
            case 4:
                textA = names[8];
                textB = names[9];
                break;
            case 5:
                textA = names[10];
                textB = names[11];
                break;
            case 6:
                textA = names[12];
                textB = names[13];
                break;
        }
        // Group A gets 6 pictures, which is three pair rows, and group B gets 2 pictures, which is
        // one pair row.
        if (position >= 6) {
            // The null checks cover a layout that lacks one of these IDs, in which case that side
            // stays empty.
            if (layoutA != null) {
                layoutA.addView(createTable(6, R.drawable.equal_pig));
            }
            if (layoutB != null) {
                layoutB.addView(createTable(2, R.drawable.equal_pig));
            }
        } else {
            if (imageViewA != null) {
                // This is safe to index only because this branch is reached solely for positions 0
                // to 5.
                imageViewA.setBackgroundResource(largeImages[position]);
            }
            if (imageViewB != null) {
                imageViewB.setBackgroundResource(smallImages[position]);
            }
        }
        // Positions 0 to 6 set both captions here from the chosen name pair.
        textViewA.setText(textA);
        textViewB.setText(textB);
    }

    // Lays out the images two per row; an odd count ends with a half-filled row
    private TableLayout createTable(int imageCount, int drawableId) {
        TableLayout tableLayout = new TableLayout(context);
        tableLayout.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Stretching all columns lets the two cells of each row split the full width.
        tableLayout.setStretchAllColumns(true);
        tableLayout.setGravity(Gravity.CENTER);
        tableLayout.setHorizontalGravity(Gravity.CENTER);
        tableLayout.setVerticalGravity(Gravity.CENTER);
        // Images go two to a row. 6 gives three pair rows, and 5 gives two pair rows plus a
        // half row. 0 or 1 still gives one half row with one visible image.
        if (imageCount >= 2) {
            if (imageCount % 2 == 0) {
                for (int i = 0; i < imageCount; i = i + 2) {
                    tableLayout.addView(createPairRow(drawableId));
                }
            } else {
                for (int i = 0; i < imageCount - 1; i = i + 2) {
                    tableLayout.addView(createPairRow(drawableId));
                }
                tableLayout.addView(createHalfRow(drawableId));
            }
        } else {
            tableLayout.addView(createHalfRow(drawableId));
        }
        return tableLayout;
    }

    /**
     * Builds a row of two visible pictures. Both share one LayoutParams object with weight 1.0, so
     * each takes half of the row.
     */
    private TableRow createPairRow(int drawableId) {
        TableRow.LayoutParams layoutParamsImage = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParamsImage.gravity = Gravity.CENTER;
        TableRow rowView = new TableRow(this.context);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParamsImage);
        imageView.setAdjustViewBounds(true);
        // FIT_XY stretches the drawable to fill its cell exactly, without keeping its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(drawableId);
        rowView.addView(imageView);
        imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParamsImage);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(drawableId);
        rowView.addView(imageView);
        return rowView;
    }

    /**
     * Built like a pair row, but the second picture is INVISIBLE rather than GONE. It still takes
     * its half of the width, so the lone picture matches the size of pictures in full rows.
     */
    private TableRow createHalfRow(int drawableId) {
        TableRow.LayoutParams layoutParamsImage = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParamsImage.gravity = Gravity.CENTER;
        TableRow rowView = new TableRow(this.context);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParamsImage);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(drawableId);
        rowView.addView(imageView);
        imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParamsImage);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(drawableId);
        imageView.setVisibility(View.INVISIBLE);
        rowView.addView(imageView);
        return rowView;
    }
}
