/*
 * Takes the first entry of a new pay password. As soon as 6 characters are entered, it opens
 * ConfirmPayPasswordActivity with them as the "UserFirstPwd" extra. Back passes this activity to
 * the application's exit() instead of calling finish().
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.pay.pwd.GridPasswordView;
import com.telvetra.yogaapp.application.MangerMoneyBagApplication;
import com.telvetra.yogaapp.ui.base.BaseActivity;

/**
 * 设置支付密码
 *	
 * */
public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout btn_back;
	private GridPasswordView password;//密码框输入集合类
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.set_paypassword);
		init_views();
		
	}
	private void init_views(){
		MangerMoneyBagApplication.getInstance().addActivity(this);
		btn_back = (RelativeLayout)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		password = (GridPasswordView)findViewById(R.id.password);
		password.setOnPasswordChangedListener(passlistener);
	}
	//密码输入监听
	GridPasswordView.OnPasswordChangedListener passlistener = new GridPasswordView.OnPasswordChangedListener() {
		
		@Override
		public void onMaxLength(String psw) {}
		
		@Override
		public void onChanged(String psw) {
			// Runs on every change, so deleting a digit and typing it again reaches 6 again and
			// opens another confirm screen.
			if(psw.length() == 6){
				Intent intent = new Intent(SetPayPasswordActivity.this, ConfirmPayPasswordActivity.class);
				intent.putExtra("UserFirstPwd", psw);
				startActivity(intent);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			// Uses the application's exit() rather than finish(), the same call other screens of
			// this flow make when they close it.
			MangerMoneyBagApplication.getInstance().exit(this);
			break;

		}
	}
	
}
