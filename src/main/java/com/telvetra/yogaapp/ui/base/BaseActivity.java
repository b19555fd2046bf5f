/*
 * Base for the app's activities. onCreate sets mContext and opens the login preferences named by
 * Constants.UserToken, so subclasses must call super.onCreate before they use mSpUtil. It also
 * keeps one reusable progress dialog and offers small helpers for toasts, launching screens and
 * the keyboard.
 */
package com.telvetra.yogaapp.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 界面基类：登录信息、进度框、提示、软键盘
 */
public class BaseActivity extends Activity {
	protected Context mContext;
	/** 登录信息（token、用户id） */
	protected SharePreferenceUtil mSpUtil;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mSpUtil = new SharePreferenceUtil(this, Constants.UserToken);
	}

	/** 打开界面 */
	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void showToast(String text) {
		ShowToast.showShort(this, text);
	}

	/**
	 * 显示进度框
	 * @param message 提示文字
	 * @param cancelable 能否按返回键取消
	 */
	public void showProgressDialog(String message, boolean cancelable) {
		// The dialog is created once and reused; each call replaces only its message and cancel
		// setting, and a touch outside never dismisses it.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setMessage(message);
		mProgressDialog.setCancelable(cancelable);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing when the dialog was never created or is already hidden, so it can be called
		// on every result path.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/** 切换软键盘（输入完成后收起） */
	public void changeSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state, so calling this while the keyboard is hidden
		// shows it instead of hiding it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
