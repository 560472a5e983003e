/*
 * Sets up every custom dialog the same way at construction: it keeps the context's resources for
 * subclasses and drops the window title.
 */
package com.dalsara.dalsara_lib.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

/**
 * Base of the app's custom dialogs: no title bar, and the resources at hand in res.
 */
public class BaseDialog extends Dialog {

	/**
	 * Resources of the context passed to the constructor, ready before any subclass code runs.
	 */
	protected Resources res;

	public BaseDialog(Context context) {
		super(context);
		res = context.getResources();
		// Subclasses draw their own header, so the window title is removed before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
