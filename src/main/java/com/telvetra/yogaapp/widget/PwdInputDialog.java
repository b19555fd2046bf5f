/*
 * Dialog for entering a payment password in a GridPasswordView, shown with the soft keyboard open.
 * When the field reports its maximum length, the dialog dismisses itself and passes the password
 * to the listener from setListener; cancel only dismisses. The layout passed in must contain
 * change_password and btn_cancel, otherwise findViewById returns null and the constructor throws.
 */
package com.telvetra.yogaapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.pay.pwd.GridPasswordView;

/**
 * 输入支付密码的对话框：输满密码位数即回调onOK并关闭
 */
public class PwdInputDialog extends Dialog {

	private GridPasswordView passwordView;
	private InputDialogListener listener;

	public PwdInputDialog(Context context, int theme, int layout) {
		super(context, theme);
		setContentView(layout);
		// 弹出时直接显示键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		passwordView = (GridPasswordView) findViewById(R.id.change_password);
		passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

			@Override
			public void onChanged(String psw) {
			}

			@Override
			public void onMaxLength(String psw) {
				// Dismisses before calling back, so the dialog is already closing when onOK runs.
				dismiss();
				// With no listener set, the entered password is simply dropped.
				if (listener != null) {
					listener.onOK(psw);
				}
			}
		});

		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setListener(InputDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * 密码输入完成的回调
	 */
	public interface InputDialogListener {
		void onOK(String password);
	}
}
