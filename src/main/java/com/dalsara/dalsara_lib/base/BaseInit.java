/*
 * Splits screen setup into view binding, with or without a given root view, and data loading.
 */
package com.dalsara.dalsara_lib.base;

import android.view.View;

/**
 * View binding and data loading steps shared by the screens.
 */
public interface BaseInit {

	void initView();

	void initView(View view);

	void initData();
}
