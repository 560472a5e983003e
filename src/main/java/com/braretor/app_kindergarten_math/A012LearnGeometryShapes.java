/*
 * Shows one geometry page with a shape image and a caption. newInstance packs the position, image
 * resource ID and caption into the fragment arguments, and onCreate unpacks them under the same
 * keys. onCreateView inflates the layout and calls initView, which finds the two views and lets
 * initData bind the image and the text.
 */
package com.braretor.app_kindergarten_math;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseInit;

public class A012LearnGeometryShapes extends Fragment implements BaseInit {

    private int position;
    private int imageResId;
    private String text;

    private ImageView imageView;
    private TextView captionView;

    public static A012LearnGeometryShapes newInstance(int position, int imageResId, String text) {
        A012LearnGeometryShapes f = new A012LearnGeometryShapes();
        Bundle bdl = new Bundle();
        bdl.putInt("position", position);
        // The key is "image", not the field name, and onCreate must read the same key or getInt
        // returns 0.
        bdl.putInt("image", imageResId);
        bdl.putString("text", text);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = getArguments().getString("text");
        position = getArguments().getInt("position");
        // Read in onCreate, before onCreateView, so initData can bind it as soon as the views
        // exist.
        imageResId = getArguments().getInt("image");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.a012_learn_geometry_shapes_fragment, container, false);
        initView(v);
        return v;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initView(View v) {
        imageView = (ImageView) v.findViewById(R.id.a012_learn_geometry_shapes_iv);
        captionView = (TextView) v.findViewById(R.id.a012_learn_geometry_shapes_tv);
        initData();
    }

    @Override
    public void initData() {
        // Shows the resource passed to newInstance as the ImageView's content.
        imageView.setImageResource(imageResId);
        captionView.setText(text);
    }
}
