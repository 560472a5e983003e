/*
 * Shows a confirmation dialog with a title, a message, OK and cancel buttons, and a close control
 * in its header. Both constructors call initView to inflate the layout and find the views before
 * setting any text, and the second also relabels the two buttons from string resources. A tap on
 * OK notifies the listener; any of the three controls then closes the dialog.
 */
package com.braretor.app_kindergarten_math;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseDialog;
import com.dalsara.dalsara_lib.base.BaseInit;

public class DialogYesNo extends BaseDialog implements View.OnClickListener, BaseInit {

	private TextView mTvTitle;
	private TextView mTvMessage;
	private TextView mTvClose;
	private Button mBtnOk;
	private Button mBtnCancel;

	private onDialogYesNoListener listener;

	public DialogYesNo(Context context, int titleRes, int messageRes,
			onDialogYesNoListener listener) {
		super(context);
		this.listener = listener;
		initView();
		// Must follow initView, which assigns mTvTitle and mTvMessage; res is inherited from
		// BaseDialog.
		mTvTitle.setText(res.getString(titleRes));
		mTvMessage.setText(res.getString(messageRes));
	}

	public DialogYesNo(Context context, String title, String message,
			onDialogYesNoListener listener, int resOk, int resCancel) {
		super(context);
		this.listener = listener;
		initView();
		mTvTitle.setText(title);
		mTvMessage.setText(message);
		mBtnOk.setText(res.getString(resOk));
		mBtnCancel.setText(res.getString(resCancel));
	}

	@Override
	public void initView() {
		setContentView(R.layout.dialog_yesno);
		mTvClose = (TextView) findViewById(R.id.header_tv_right);
		mTvTitle = (TextView) findViewById(R.id.header_tv_title);
		mTvClose.setBackgroundResource(R.drawable.btn_close_on_off);
		mTvClose.setVisibility(View.VISIBLE);

		mTvMessage = (TextView) findViewById(R.id.dialog_yesno_tv_msg);
		mBtnOk = (Button) findViewById(R.id.dialog_yesno_btn_ok);
		mBtnCancel = (Button) findViewById(R.id.dialog_yesno_btn_cancel);

		mBtnOk.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mTvClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_yesno_btn_ok) {
			// The listener may be null, in which case OK just closes the dialog like cancel.
			if (listener != null) {
				listener.onDialogYesNoOk();
			}
		}
		dismiss();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView(View rootview) {

	}

	public interface onDialogYesNoListener {

		public void onDialogYesNoOk();

	}
}
