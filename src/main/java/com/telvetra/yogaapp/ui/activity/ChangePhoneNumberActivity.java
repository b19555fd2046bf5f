/*
 * Lets the user replace their account phone number with a code check. Tapping the get-code control
 * sends the typed number to GetCheckCodeTask and starts a 90-second countdown that locks that
 * control. Whatever string is passed to showcheckcode becomes the expected code. Tapping change
 * re-reads both fields and checks them against that stored code. Only if they match does it send
 * the token, number and code through ChangePhoneNumberTask, whose result goes to
 * changePhoneNumCallback.
 */
package com.telvetra.yogaapp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.sendinfo.UserInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.ChangePhoneNumberTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetCheckCodeTask;
import com.telvetra.yogaapp.utils.ShowToast;

public class ChangePhoneNumberActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout ly_back;
	private EditText phone_number, check_code;
	private TextView get_check_code;
	private Button change;

	/**
	 * confirm_code starts non-null so the equals call in checkInput cannot throw before
	 * showcheckcode has run; the other two fields hold the trimmed input last read in onClick.
	 */
	private String confirm_code = "", strCheckcode, strPhone_number;

	private Spinner country_spinner;
	private ArrayAdapter<String> adapter;
	/**
	 * Shown in the country spinner, but the selection is never read, so it has no effect on the
	 * number sent.
	 */
	private static final String[] country = { "中国", "美国", "加拿大", "日本", "韩国", "其他" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_phonenumber);

		initViews();
	}

	private void initViews() {

		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		phone_number = (EditText) findViewById(R.id.phone_number);
		check_code = (EditText) findViewById(R.id.check_code_input);
		change = (Button) findViewById(R.id.btn_change);
		change.setOnClickListener(this);
		get_check_code = (TextView) findViewById(R.id.get_check_code);
		get_check_code.setOnClickListener(this);
		country_spinner = (Spinner) findViewById(R.id.country_spinner);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, country);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		country_spinner.setAdapter(adapter);
		country_spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
		country_spinner.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {
		// When this returns true the whole click is dropped, including the back button.
		if (!NetWorkUtils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_change:
				// Both fields must be refreshed here because checkInput and changePhoneNumTask
				// read the fields, not the views.
				strPhone_number = phone_number.getText().toString().trim();
				strCheckcode = check_code.getText().toString().trim();
				if (checkInput()) {
					changePhoneNumTask(strPhone_number);
				}
				break;
			case R.id.get_check_code:
				strPhone_number = phone_number.getText().toString().trim();
				if (TextUtils.isEmpty(strPhone_number)) {
					phone_number.setError(getString(R.string.phone_empty));
				} else {
					getCheckcode();
					// The countdown starts even when getCheckcode only shows the no-network toast,
					// so the control is locked either way.
					timer.start();
				}
				break;
			default:
				break;
			}
		}
	}

	public void showcheckcode(String checkcode) {
		confirm_code = checkcode;
	}

	/**
	 * Reads strPhone_number, so onClick must set it before calling this.
	 */
	public void getCheckcode() {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			GetCheckCodeTask getTask = new GetCheckCodeTask(this);
			getTask.execute(strPhone_number);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	private void changePhoneNumTask(String mobile) {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			UserInfo userInfo = new UserInfo();
			userInfo.setToken(mSpUtil.getToken());
			userInfo.setMobile(mobile);
			userInfo.setCheckCode(strCheckcode);
			ChangePhoneNumberTask changePhontNumtask = new ChangePhoneNumberTask(
					this);
			changePhontNumtask.execute(userInfo);
		} else {
			ShowToast.showShort(this, R.string.check_network);
		}
	}

	/**
	 * Checks run in order and stop at the first failure, so only one field gets an error at a
	 * time; true is returned only when the trimmed input equals the last code stored by
	 * showcheckcode.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(strPhone_number)) {
			phone_number.setError(getString(R.string.phone_empty));
		} else if (TextUtils.isEmpty(strCheckcode)) {
			check_code.setError(getString(R.string.checkcode_empty));
		} else if (!confirm_code.equals(strCheckcode)) {
			check_code.setError(getString(R.string.checkcode_wrong));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Runs 90000 ms in 1000 ms ticks; with 45000 ms left the label is 45 followed by the
	 * checkcode_text string, and onFinish re-enables the control with its normal label.
	 */
	private CountDownTimer timer = new CountDownTimer(90000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			get_check_code.setEnabled(false);
			get_check_code.setText(millisUntilFinished / 1000
					+ getString(R.string.checkcode_text));
		}

		@Override
		public void onFinish() {
			get_check_code.setEnabled(true);
			get_check_code.setText(R.string.get_checkcode);
		}
	};

	public void changePhoneNumCallback(String result) {
		
		// Uses the application context because the activity is finished immediately afterwards.
		ShowToast.showShort(getApplicationContext(),
				result);
		finish();

	}

	/**
	 * Both callbacks are empty, so changing the selection does nothing.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
	
}
