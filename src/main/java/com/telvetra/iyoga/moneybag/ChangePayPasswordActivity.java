/*
 * Changes the pay password in two steps shown on one layout. Step one takes the old password and,
 * if it has 6 characters, hides itself and shows step two. Step two's GridPasswordView enables the
 * submit button only while exactly 6 characters are entered. Submitting sends the token and both
 * passwords through ModifyPayPwdTsk, which reports back through successCallBack or callFailBack.
 * step_time records which step is visible, so the back key returns from step two to step one
 * instead of closing.
 */
package com.telvetra.iyoga.moneybag;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.pay.pwd.GridPasswordView;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.data.sendinfo.UserPayPassWord;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.ModifyPayPwdTsk;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 修改支付密码
 * */
public class ChangePayPasswordActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout btn_back;
	private EditText old_pwd_input;//原始密码
	private GridPasswordView new_password;//新密码

	private LinearLayout first_step,second_step;
	private Button next_step;//下一步
	private Button update_now;//提交更新
	
	private String oldpwd = "";
	private String newpwd = "";
	/**
	 * Either 1 (old password visible) or 2 (new password visible); read by onKeyDown.
	 */
	private int step_time = 1;//步骤
	
	private UserPayPassWord userPayPassWord = new UserPayPassWord();//修改密码
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.change_pay_password);
		init_views();

	}
	
	private void init_views(){
		ExitApplication.getInstance().addActivity(this);
		btn_back = (RelativeLayout)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		//第一步
		first_step = (LinearLayout) findViewById(R.id.first_step_ly);
		old_pwd_input = (EditText) findViewById(R.id.pay_old_password);
		next_step = (Button)findViewById(R.id.change_next_btn);
		next_step.setOnClickListener(this);
		//第二步
		second_step = (LinearLayout) findViewById(R.id.second_step_ly);
		update_now = (Button)findViewById(R.id.update_now);
		update_now.setOnClickListener(this);
		new_password = (GridPasswordView)findViewById(R.id.change_password);
		new_password.setOnPasswordChangedListener(passlistener);
		// Starts disabled, so submit can't be pressed until onChanged sees 6 characters.
		update_now.setEnabled(false);
	}

	//新密码监听
	GridPasswordView.OnPasswordChangedListener passlistener = new GridPasswordView.OnPasswordChangedListener() {
		
		@Override
		public void onMaxLength(String psw) {
			// newpwd is updated only here, not in onChanged, so the value submitted is the last
			// one reported at maximum length.
			newpwd = psw;
		}
		
		@Override
		public void onChanged(String psw) {
			// Any length other than 6 disables the button and greys it again, e.g. deleting one
			// digit from a full entry.
			if(psw.length() == 6){
				update_now.setEnabled(true);
				update_now.setTextColor(Color.WHITE);
			}else{
				update_now.setEnabled(false);
				update_now.setTextColor(Color.GRAY);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.change_next_btn:
			oldpwd = old_pwd_input.getText().toString().trim();
			// The length test alone already rejects the empty string; "12345" or "1234567" both
			// get the toast and step one stays.
			if(oldpwd.equals("") || oldpwd.length() != 6){
				ShowToast.showShort(this, R.string.input_original_paypassword);
				break;
			}
			first_step.setVisibility(View.GONE);
			second_step.setVisibility(View.VISIBLE);
			step_time = 2;
			// The old password is stored now, so a later submit uses the value from the last time
			// next succeeded.
			userPayPassWord.setOldPwd(oldpwd);
			break;
		case R.id.update_now:
			// The token is read at submit time from the shared preferences helper, not when the
			// screen opens.
			userPayPassWord.setToken(mSpUtil.getToken());
			userPayPassWord.setNewPwd(newpwd);
			modifyPayPwdTsk();
			break;

		}
	}
	
	/**
	 * 修改用户支付密码
	 * */
	private void modifyPayPwdTsk(){
		if(NetWorkUtils.isNetworkAvailable(this)){
			// The dialog shown here is dismissed in both successCallBack and callFailBack. Without
			// network it is never shown.
			showProgressDialog(getString(R.string.loadingstr),false);
			ModifyPayPwdTsk getTsk = new ModifyPayPwdTsk(this);
			getTsk.execute(userPayPassWord);
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	/**回调监听*/
	public void  successCallBack(){
		dismissProgressDialog();
		ShowToast.showShort(this, R.string.change_success);
		finish();
	}
	
	public void  callFailBack(String result){
		dismissProgressDialog();
		ShowToast.showShort(this, result);
	}
	
	/**返回键监听*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first event of a held back key acts.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			if(step_time == 1){
				finish();
			}else{
				step_time = 1;
				first_step.setVisibility(View.VISIBLE);
				second_step.setVisibility(View.GONE);
			}
			// Consumed in both cases, so the default back handling does not also close the screen
			// from step two.
			return true;
		}		
		return super.onKeyDown(keyCode, event);
	}
}
