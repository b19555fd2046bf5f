/*
 * Asks for the new pay password a second time and saves it once both entries match. The first
 * entry arrives as the "UserFirstPwd" extra. Typing compares against it, and at 6 matching
 * characters the value is stored and the confirm button is enabled. Confirm sends the token and
 * password through SetPayPwdTsk. On success, callback opens WithdrawToCardActivity with inType
 * "notCheck" and passes this activity to the application's exit(); on failure the message is
 * shown.
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.money.task.SetPayPwdTsk;
import com.telvetra.iyoga.pay.pwd.GridPasswordView;
import com.telvetra.yogaapp.application.MangerMoneyBagApplication;
import com.telvetra.yogaapp.data.sendinfo.UserPayPassWord;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 确认支付密码
 * */
public class ConfirmPayPasswordActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout btn_back;
	private Button confirm_btn;//确定按钮
	private GridPasswordView password;//密码框输入集合类
	
	/**
	 * Remains "" when no extras arrive; then no 6-character entry can equal it and confirm never
	 * enables.
	 */
	private String pwd_one ="";//第一次密码
	private UserPayPassWord userPwd = new UserPayPassWord();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.reset_paypassword);
		init_views();
		init_data();
	}
	
	private void init_views(){
		MangerMoneyBagApplication.getInstance().addActivity(this);
		btn_back = (RelativeLayout)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		confirm_btn = (Button) findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener(this);
		// Disabled until onChanged finds a 6-character entry equal to pwd_one.
		confirm_btn.setEnabled(false);
		password = (GridPasswordView)findViewById(R.id.change_password);
		password.setOnPasswordChangedListener(passlistener);
	}
	
	private void init_data(){
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			pwd_one = intent.getStringExtra("UserFirstPwd");
			
		// The token is set only inside the extras branch, together with the first password.
		userPwd.setToken(mSpUtil.getToken());
		}
	}
	
	//密码输入监听
	GridPasswordView.OnPasswordChangedListener passlistener = new GridPasswordView.OnPasswordChangedListener() {
		
		@Override
		public void onMaxLength(String psw) {}
		
		@Override
		public void onChanged(String psw) {
			// Entries shorter than 6 do nothing. At 6, a mismatch only shows a toast and leaves
			// the button as it was.
			if(psw.length() == 6){
				if(psw.equals(pwd_one)){
					userPwd.setPassWord(psw);
					confirm_btn.setTextColor(Color.WHITE);
					confirm_btn.setEnabled(true);
				}else{
					ShowToast.showShort(ConfirmPayPasswordActivity.this, R.string.password_different);
				}
			}
		}
	};

	/** 点击事件*/
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.confirm_btn:
			setUserPwd();//设置支付密码
			// Disabled right after the request starts, so a second tap cannot send it again before
			// a callback.
			confirm_btn.setEnabled(false);
			break;

		}
	}
	
	/**
	 * 设置用户支付密码
	 * */
	private void setUserPwd(){
		if(NetWorkUtils.isNetworkAvailable(this)){
			SetPayPwdTsk getTsk = new SetPayPwdTsk(this);
			getTsk.execute(userPwd);
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	/**回调监听*/
	public void callback(){
		ShowToast.showShort(ConfirmPayPasswordActivity.this, R.string.settting_success);
		Intent intent = new Intent();
		// "notCheck" marks arrival after setting a password; MoneyBagActivity sends "HasCheck"
		// when a password already exists.
		intent.putExtra("inType", "notCheck");
		intent.setClass(ConfirmPayPasswordActivity.this, WithdrawToCardActivity.class);
		startActivity(intent);
		MangerMoneyBagApplication.getInstance().exit(this);
	}
	
	public void callFailback(String result){
		ShowToast.showShort(ConfirmPayPasswordActivity.this, result);
		// Stays disabled after a failure until onChanged sees a matching 6-character entry again.
		confirm_btn.setEnabled(false);
	}
}
