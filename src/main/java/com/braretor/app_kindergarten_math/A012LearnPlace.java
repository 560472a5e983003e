/*
 * Shows a place lesson page: up to three pictures and a text line with an icon at its start.
 * numberD chooses the layout and decides how the first picture and the icon are picked. numberE
 * chooses which of the pictures at numberA, numberB or numberC the icon repeats. onCreate reads
 * the arguments, and onCreateView inflates the chosen layout and calls initView. initData sets the
 * images at once but waits for the text view's first layout pass before attaching the icon and the
 * text.
 */
package com.braretor.app_kindergarten_math;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseInit;
import com.braretor.log.DLog;
import com.braretor.util.Constant;

public class A012LearnPlace extends Fragment implements BaseInit {

	private int numberA;
	private int numberB;
	private int numberC;
	private int numberD;
	private int numberE;
	private String text;
	private TextView tv;
	private ImageView ivA;
	private ImageView ivB;
	private ImageView ivC;
	/**
	 * Index into Constant.PHOTOS for the text icon, set in initData from numberE.
	 */
	private int highlightPhotoIndex = 0;

	public static A012LearnPlace newInstance(int numberA, int numberB,
			int numberC, int numberD, int numberE, String text) {
		A012LearnPlace fragment = new A012LearnPlace();

		Bundle args = new Bundle();
		args.putInt("numberA", numberA);
		args.putInt("numberB", numberB);
		args.putInt("numberC", numberC);
		args.putInt("numberD", numberD);
		args.putInt("numberE", numberE);
		args.putString("text", text);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = getArguments().getString("text");
		numberA = getArguments().getInt("numberA");
		numberB = getArguments().getInt("numberB");
		numberC = getArguments().getInt("numberC");
		numberD = getArguments().getInt("numberD");
		numberE = getArguments().getInt("numberE");

		DLog.d("A012LearnPlace", "numberA=" + numberA + " - numberB="
				+ numberB + " - numberC=" + numberC + " - numberD=" + numberD
				+ " - numberE=" + numberE);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int layoutId;
		// 1 and 2 pick the horizontal and vertical layouts. 3 and 4 share one layout and differ
		// only in the first picture that initData sets.
		switch (numberD) {
		case 1:
			layoutId = R.layout.a012_learn_number_fragment_place_horizontal;
			break;

		case 2:
			layoutId = R.layout.a012_learn_number_fragment_place_vertical;
			break;

		case 3:
		case 4:
			layoutId = R.layout.a012_learn_number_fragment_place;
			break;

		default:
			layoutId = 0;
			break;
		}
		View rootView = inflater.inflate(layoutId, container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initView(View v) {
		ivA = (ImageView) v.findViewById(R.id.a012_learn_place_iv_a);
		ivB = (ImageView) v.findViewById(R.id.a012_learn_place_iv_b);
		ivC = (ImageView) v.findViewById(R.id.a012_learn_place_iv_c);
		tv = (TextView) v.findViewById(R.id.a012_learn_place_tv);
		initData();
	}

	@Override
	public void initData() {
		// Each picture is set only when the inflated layout holds that view, since findViewById
		// returns null for an id it does not find.
		if (ivA != null) {
			if (numberD == 3) {
				ivA.setImageResource(R.drawable.place_house_dog_inside);
			} else if (numberD == 4) {
				ivA.setImageResource(R.drawable.place_house_dog_outside);
			} else {
				ivA.setImageResource(Constant.PHOTOS[numberA]);
			}
		}
		if (ivB != null) {
			ivB.setImageResource(Constant.PHOTOS[numberB]);
		}
		if (ivC != null) {
			ivC.setImageResource(Constant.PHOTOS[numberC]);
		}

		// numberE of 1 to 3 selects A, B or C. Any other value leaves highlightPhotoIndex at 0, which
		// means Constant.PHOTOS[0].
		switch (numberE) {
		case 1:
			highlightPhotoIndex = numberA;
			break;
		case 2:
			highlightPhotoIndex = numberB;
			break;
		case 3:
			highlightPhotoIndex = numberC;
			break;

		default:
			break;
		}
		// Set texts with icons around
		tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					// Runs after tv has been laid out. For example, with numberD 2, numberE 2 and
					// numberB 5, the icon is Constant.PHOTOS[5], scaled to the size_icon dimension
					// and placed to the left of the text.
					@SuppressLint("NewApi")
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						final int iconSize = (int) getActivity().getResources().getDimension(R.dimen.size_icon);
						Drawable icon;
						// numberD 3 and 4 always use the fixed icon and ignore highlightPhotoIndex.
						if (numberD >= 3) {
							icon = getActivity().getResources().getDrawable(R.drawable.equal_dog);
						} else {
							icon = getActivity().getResources().getDrawable(Constant.PHOTOS[highlightPhotoIndex]);
						}
						// A drawable needs bounds before setCompoundDrawables can draw it; both
						// sides use the size_icon dimension.
						icon.setBounds(0, 0, iconSize, iconSize);
						tv.setCompoundDrawables(icon, null, null, null);

						ViewTreeObserver obs = tv.getViewTreeObserver();
						// Removing the listener makes this work run only once. The removal method
						// was renamed in API 16 (Jelly Bean), so older devices use the deprecated
						// name that the annotations above allow.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							obs.removeOnGlobalLayoutListener(this);
						} else {
							obs.removeGlobalOnLayoutListener(this);
						}
						// The text is set only after the icon, inside the same one-time callback.
						tv.setText(text);
					}
				});
	}

}
