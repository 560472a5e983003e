/*
 * Shows one number-learning page holding a single text. newInstance stores the position and text
 * as arguments, and onCreate reads them back. onCreateView inflates the layout and calls initView,
 * which makes the text scrollable and sets a font size for the first two positions only. initData
 * then puts the text into the view.
 */
package com.braretor.app_kindergarten_math;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseInit;

public class A012LearnNumber extends Fragment implements BaseInit {

    private int position;
    private String text;
    /**
     * Used by both initView and initData, so it is set before initData runs.
     */
    private TextView textView;

    public static A012LearnNumber newInstance(int position, String text) {
        A012LearnNumber f = new A012LearnNumber();
        Bundle bdl = new Bundle();
        bdl.putInt("position", position);
        bdl.putString("text", text);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the arguments bundle, so they survive the fragment being recreated
        // by the framework.
        text = getArguments().getString("text");
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.a012_learn_number_fragment, container, false);
        initView(v);
        return v;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initView(View v) {
        textView = (TextView) v.findViewById(R.id.a012_learn_number_fragment_tv_text);
        // Lets a text longer than the view scroll inside the TextView instead of being cut off.
        textView.setMovementMethod(new ScrollingMovementMethod());
        // Only positions 0 and 1 get a size from dimension resources, in the pixels that
        // getDimension returns; every other position keeps the layout's size.
        switch (position) {
            case 0:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.font_learn_number_text));
                break;
            case 1:
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.font_text_two_char));
                break;
        }
        initData();
    }

    @Override
    public void initData() {
        // Setting the text runs after the size is chosen, so the first layout pass already uses
        // the final size.
        textView.setText(text);
    }
}
