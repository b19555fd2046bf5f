/*
 * Changes the login password. On the change button, onClick reads the three fields trimmed and
 * checkInput validates them. Only if checkInput returns true does submitTask send the token, old
 * password and new password in a ChangePasswordInfo through ChangePasswordTask, and only when the
 * network is available. callBack shows a success toast and closes the screen. The activity
 * registers itself with ExitApplication when its views are set up.
 */
package com.telvetra.yogaapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.data.sendinfo.ChangePasswordInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.ChangePasswordTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 修改登录密码
 * 
 **/
public class ChangeLoginPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText oldpassword_input, newpassword_input, repassword_input;
	private Button btn_done;
	private RelativeLayout btn_back;
    
	/**
	 * Refilled on each change click, before checkInput and submitTask read them.
	 */
	private String strOldpassword, strNewpassword,strRePassword;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		init_views();
	}

	private void init_views() {
		ExitApplication.getInstance().addActivity(this);
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		oldpassword_input = (EditText) findViewById(R.id.oldpassword_input);
		newpassword_input = (EditText) findViewById(R.id.newpassword_input);
		repassword_input = (EditText) findViewById(R.id.repassword_input);
		btn_done = (Button) findViewById(R.id.btn_change);
		btn_done.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_change:
			// Because of the trimming, leading and trailing spaces never become part of the
			// checked or submitted password.
			strOldpassword = oldpassword_input.getText().toString().trim();
			strNewpassword = newpassword_input.getText().toString().trim();
			strRePassword = repassword_input.getText().toString().trim();
			if (checkInput()) {
				submitTask();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The repeated password is only compared locally and is never sent.
	 */
	public void submitTask() {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			ChangePasswordTask registertask = new ChangePasswordTask(this);
			ChangePasswordInfo info = new ChangePasswordInfo();
			info.setToken(mSpUtil.getToken());
			info.setOldpassword(strOldpassword);
			info.setNewpassword(strNewpassword);
			registertask.execute(info);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/**
	 * Marks the first failing field with an error and returns false. The order is: old present;
	 * new present and at least 6 characters; repeat present; repeat equals new; new differs from
	 * old. For example, old "abc123" with new and repeat "abc123" passes every check until the
	 * last and is rejected as a duplicate.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(strOldpassword)) {
			oldpassword_input
					.setError(getString(R.string.oldpassword_input));
		} else if (TextUtils
				.isEmpty(strNewpassword)) {
			newpassword_input
					.setError(getString(R.string.newpassword_input));
		} else if(strNewpassword.trim().length() <6){
			newpassword_input.setError(getString(R.string.password_length_alert));
		}else if (TextUtils
				.isEmpty(strRePassword)) {
			repassword_input
					.setError(getString(R.string.register_repassword_empty));
		} else if (!strNewpassword.equals(strRePassword)) {
			repassword_input
					.setError(getString(R.string.password_different));
		} else if(strNewpassword.equals(strOldpassword))
		{
			newpassword_input.setError(getString(R.string.password_dupe_alert));
		}else {
			return true;
		}
		return false;
	}

	public void callBack() {
		
		// Uses the application context for the toast, then finishes the activity.
		ShowToast.showLong(this.getApplicationContext(),
						R.string.change_success);
		finish();
	}
}
