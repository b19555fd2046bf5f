/*
 * Runs the first registration screen: it gathers a phone number, verification code, password,
 * repeated password and protocol agreement, and shows a country spinner. A get-code click sends
 * the phone number to GetCheckCodeTask and starts a 90-second countdown on that button. The
 * register click validates the inputs through checkInput and, if they pass, sends phone, password
 * and code to RegisterTasks. The public showcheckcode stores a received code for that validation,
 * and callbackRegister moves on to RegisterOneStepActivity.
 */
package com.telvetra.yogaapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.application.MangeRegisterApplication;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetCheckCodeTask;
import com.telvetra.yogaapp.ui.login.tasks.RegisterTasks;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 注册页面1
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout ly_back;
	private TextView look_protocal,get_check_code;
	/**
	 * Starts empty and is only replaced through showcheckcode; because an empty entered code is
	 * rejected before the comparison, registration cannot pass until a matching code has been
	 * stored.
	 */
	private String confirm_code = "";

	private EditText phone_number, check_code, password, repassword;
	
	private CheckBox checkbox;
	private Button btn_register;
	
	//输入的手机号码，验证码，密码，重复密码
	private String strPhone_number, strCheckcode, strPassword, strRePassword;
	
	//国家选择的spinner
	private Spinner country_spinner;
	/**
	 * Only displayed; the spinner's listener ignores the selection, so the chosen country is not
	 * part of the registration request.
	 */
	private static final String[] country= {"中国","美国","加拿大","日本","韩国","其他"};
	private ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		init_views();
	}

	/**
	 * 获取验证码的90秒倒计时定时器
	 */
	private CountDownTimer timer = new CountDownTimer(90000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// The button stays disabled for the whole countdown; the label shows remaining whole
			// seconds, e.g. 45300 ms left gives 45 followed by checkcode_text.
			get_check_code.setEnabled(false);
			get_check_code.setText(millisUntilFinished / 1000 + getString(R.string.checkcode_text));
		}

		@Override
		public void onFinish() {
			// Re-enables the button after 90 seconds so another code can be requested.
			get_check_code.setEnabled(true);
			get_check_code.setText(R.string.get_checkcode);
		}
	};

	private void init_views() {
		// Registers this screen with both application-level activity lists, the second tracking
		// the registration flow's first screen.
		ExitApplication.getInstance().addActivity(this);
		MangeRegisterApplication.getInstance().addActivity(this);// 注册界面管理第一个界面

		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);

		phone_number = (EditText) findViewById(R.id.phone_number);
		check_code = (EditText) findViewById(R.id.check_code_input);
		password = (EditText) findViewById(R.id.password_input);
		repassword = (EditText) findViewById(R.id.confirm_input);

		checkbox = (CheckBox) findViewById(R.id.agrre_deal);
		look_protocal = (TextView) findViewById(R.id.look_protocal);
		look_protocal.setOnClickListener(this);

		btn_register = (Button) findViewById(R.id.btn_register_now);
		btn_register.setOnClickListener(this);
		
		get_check_code = (TextView) findViewById(R.id.get_check_code);
		get_check_code.setOnClickListener(this);
		
		//为Spinner绑定数据
		country_spinner = (Spinner)findViewById(R.id.country_spinner);
		adapter = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_spinner_item, country);		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		country_spinner.setAdapter(adapter);
		country_spinner.setOnItemSelectedListener(new SpinnerSelectedListener());  	
		country_spinner.setVisibility(View.VISIBLE); 
	}

	@Override
	public void onClick(View v) {
		// A click judged a fast double-click is dropped entirely, so no case below runs.
		if (!NetWorkUtils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.get_check_code:
				strPhone_number = phone_number.getText().toString().trim();
				if (TextUtils.isEmpty(strPhone_number)) {
					phone_number.setError(getString(R.string.phone_empty));
				} else {
					// The countdown starts after the request is handed off, locking the button
					// against repeat requests.
					getCheckcode();
					timer.start();
				}
				
				break;
			case R.id.look_protocal:
				Intent in = new Intent(RegisterActivity.this, LookProtocolActivity.class);
				startActivity(in);
				break;
			case R.id.btn_register_now://下一步
				// All four values are read and trimmed into fields first, because checkInput and
				// registerAccount work on these fields rather than on the views.
				strPhone_number = phone_number.getText().toString().trim();
				strPassword = password.getText().toString().trim();
				strRePassword = repassword.getText().toString().trim();
				strCheckcode = check_code.getText().toString().trim();

				if (checkInput()) {
					registerAccount();// 注册
				}
				break;
			}
		}
	}

	/**
	 * 点击按钮，注册一个账户
	 */
	public void registerAccount() {

		if (NetWorkUtils.isNetworkAvailable(this)) {
			RegisterTasks registertask = new RegisterTasks(this);
			// RegisterTasks receives its parameters in the order phone, password, code.
			String paramString[] = { strPhone_number,strPassword,strCheckcode};
			registertask.execute(paramString);
		} else {
			ShowToast.showShort(RegisterActivity.this, R.string.net_break);
		}
	}

	/**
	 * 点击获取验证码按钮，获取验证码
	 */
	public void getCheckcode() {

		if (NetWorkUtils.isNetworkAvailable(this)) {
			GetCheckCodeTask getTask = new GetCheckCodeTask(RegisterActivity.this);
			String paramString[] = { strPhone_number };
			getTask.execute(paramString);
		} else {
			ShowToast.showShort(RegisterActivity.this, R.string.net_break);
		}
	}

	/**
	 * 注册成功后跳转到下一步页面
	 */
	public void callbackRegister() {
		Intent intent = new Intent();
		intent.setClass(RegisterActivity.this, RegisterOneStepActivity.class);
		startActivity(intent);
		// Finishing removes this screen, so going back from the next step does not return here.
		finish();
	}

	/**
	 * 保存获取到的验证码
	 */
	public void showcheckcode(String check_code) {
		// Each call overwrites the earlier code, so only the most recently stored code is
		// accepted.
		confirm_code = check_code;
	}
	
	/**
	 * 下拉选择国家的监听器
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            
        }
    }

	/**
	 * 检测输入框的值
	 */
	private boolean checkInput() {
		// Checks run in a fixed order and stop at the first failure, setting one error; e.g. a
		// matching code with password "abc12" stops at the length check (5 < 6) and returns false.
		if (TextUtils.isEmpty(strPhone_number)) {
			phone_number.setError(getString(R.string.phone_empty));
		}else if(TextUtils.isEmpty(strCheckcode)){
			check_code.setError(getString(R.string.checkcode_empty));
		}else if(!confirm_code.equals(strCheckcode)){
			check_code.setError(getString(R.string.checkcode_wrong));
		}else if (TextUtils.isEmpty(strPassword)) {
			password.setError(getString(R.string.login_password_empty));
		} else if (strPassword.trim().length() < 6) {
			password.setError(getString(R.string.password_length_alert));
		}else if (TextUtils.isEmpty(strRePassword)) {
			repassword.setError(getString(R.string.register_repassword_empty));
		} else if(!checkbox.isChecked()){
			// An unchecked agreement shows a toast instead of a field error, and is tested before
			// the passwords are compared.
			ShowToast.showShort(RegisterActivity.this, R.string.service_protocal_tip);
		}else {
			// Reached only when every earlier check passed, so true means all fields are filled,
			// the code matches and the passwords are equal.
			if (strPassword.equals(strRePassword)) {
				return true;
			} else {
				repassword.setError(getString(R.string.password_different));
			}
		}
		return false;
	}
}
