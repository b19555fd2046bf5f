/*
 * Security settings screen that routes touches on three rows to the change-login-password screen,
 * the change-pay-password screen, or back out of the activity. onCreate inflates the layout, and
 * init_views attaches one shared touch listener to all three rows; onTouch then dispatches on the
 * touched view's id.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.moneybag.ChangePayPasswordActivity;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.ui.base.BaseActivity;

/**
 * 安全设置
 */

public class MySafeSetActivity extends BaseActivity implements View.OnTouchListener {
	/** 更改登录密码 */
	private RelativeLayout changeloginpwd_ly;
	private RelativeLayout changepaypwd_ly; // 更改支付密码
	private RelativeLayout ly_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safe_set);
		init_views();
	}

	private void init_views() {
		// Registers this activity with the ExitApplication singleton, the same registry whose
		// exitActivity the settings screen calls on logout.
		ExitApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		changeloginpwd_ly = (RelativeLayout) findViewById(R.id.changeloginpwd_ly);
		changeloginpwd_ly.setOnTouchListener(this);
		changepaypwd_ly = (RelativeLayout) findViewById(R.id.changepaypwd_ly);
		changepaypwd_ly.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true here consumes the up event, so the navigation below runs for every other
		// action that reaches this listener, such as ACTION_DOWN.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			return true;
		}

		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.changeloginpwd_ly:// 修改登录密码
			intent.setClass(this, ChangeLoginPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.changepaypwd_ly:// 设置支付密码
			intent.setClass(this, ChangePayPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_back:// 返回
			finish();
			break;

		}
		return false;
	}
}
