/*
 * Settings menu screen where each of six views opens another screen, closes this one, or logs the
 * user out. initView looks up the views, and setListener must run after it because it attaches
 * this activity as click listener to the fields initView filled. onClick then dispatches on the
 * clicked view's id and builds a fresh Intent for each click.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.utils.InfoUtil;

/**
 * 我的设置界面
 * 
 */

public class MySettingActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout genghuan_mobilenumber; // 更换手机号
	private RelativeLayout yaoqing_jiaolian;// 邀请教练
	private RelativeLayout suggest_feedback;// 意见反馈
	private RelativeLayout about_us; // 关于我们
	private Button btn_exit_app; // 退出应用
	private RelativeLayout setting_btn_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_my_setting);
		initView();
		setListener();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// Registering with ExitApplication lets the logout branch below close this activity
		// through exitActivity.
		ExitApplication.getInstance().addActivity(this);
		genghuan_mobilenumber = (RelativeLayout) findViewById(R.id.genghuan_mobilenumber);
		yaoqing_jiaolian = (RelativeLayout) findViewById(R.id.yaoqing_jiaolian);
		suggest_feedback = (RelativeLayout) findViewById(R.id.suggest_feedback);
		about_us = (RelativeLayout) findViewById(R.id.about_us);
		setting_btn_back = (RelativeLayout) findViewById(R.id.setting_btn_back);
		btn_exit_app = (Button) findViewById(R.id.btn_exit_app);

	}

	/** 设置监听器 */
	private void setListener() {
		genghuan_mobilenumber.setOnClickListener(this);
		yaoqing_jiaolian.setOnClickListener(this);
		suggest_feedback.setOnClickListener(this);
		about_us.setOnClickListener(this);
		setting_btn_back.setOnClickListener(this);
		btn_exit_app.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Created once for all branches; only the navigation branches set a target class on it,
		// and the back and exit branches leave it unused.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.setting_btn_back: // 返回
			finish();
			break;
		case R.id.genghuan_mobilenumber: // 更改手机号
			intent.setClass(this, ChangePhoneNumberActivity.class);
			startActivity(intent);
			break;
		case R.id.yaoqing_jiaolian: // 邀请教练
			intent.setClass(this, ShowShareDialogActivity.class);
			startActivity(intent);
			break;
		case R.id.suggest_feedback: // 意见反馈
			intent.setClass(this, MyFeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.about_us: // 关于我们
			intent.setClass(this, MyAboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_exit_app: // 退出应用
			// 退出应用
			mSpUtil.clearSharedPreferences(); // 清空SharedPreferences
			// 清空用户登录信息
			InfoUtil.deleteUserInfo(MySettingActivity.this);
			// Logout runs in a fixed order: saved preferences and stored user info are cleared
			// first, the menu's static tab marker is reset to 1, the login screen is started, and
			// only then is this activity closed through the ExitApplication registry.
			MenuActivity.tabmark = 1;
			startActivity(LoginActivity.class);// 转至登录界面
			ExitApplication.getInstance().exitActivity(this); // 关闭Activity
			break;
		}
	}

}
