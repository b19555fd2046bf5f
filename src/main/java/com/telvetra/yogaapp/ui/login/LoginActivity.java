/*
 * Provides the login screen. It signs the user in through LoginTasks and restores or forgets a
 * saved username and password in the "userinfor" preferences store. A login click reads and trims
 * both fields, validates them, disables the button and starts the task. The task's outcome arrives
 * through notLogin or callbackLogin, which re-enable the button or move on to MenuActivity. The
 * checkbox state captured at click time decides whether the credentials are saved or cleared.
 */
package com.telvetra.yogaapp.ui.login;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.application.MangeRegisterApplication;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.LoginTasks;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.utils.PushSharedPreferences;
import com.telvetra.yogaapp.utils.ShowToast;

public class LoginActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Each button is a RelativeLayout acting as a clickable area. All three are routed to onClick
	 * by view id.
	 */
	private RelativeLayout btn_login, btn_register, forget_pwd;// 登陆、注册、忘记密码按钮
	private EditText username, password;// 输入的账号密码
	private String loginName, loginPasswords;// 获取到的用户输入名称&密码
	private CheckBox save_password;// 是否保存密码选择按钮
	/**
	 * Snapshot of the checkbox taken at login click time, read later in callbackLogin after the
	 * asynchronous login finishes.
	 */
	private boolean isSave;// 是否保存密码判断标识
	private ArrayAdapter<String> adapter;

	/**
	 * Options shown in country_spinner, in this order.
	 */
	private static final String[] country = { 
		"中国", 
		"美国", 
		"加拿大", 
		"日本", 
		"韩国", 
		"其他" };
	private Spinner country_spinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initViews();
		initData();
	}

	/**
	 * Also registers this activity with ExitApplication and MangeRegisterApplication, the same
	 * holders used later by exitActivity(this) and exit(this).
	 */
	private void initViews() {
		ExitApplication.getInstance().addActivity(this);
		MangeRegisterApplication.getInstance().addActivity(this);
		forget_pwd = (RelativeLayout) findViewById(R.id.forget_pwd);
		forget_pwd.setOnClickListener(this);
		username = (EditText) findViewById(R.id.login_username);
		password = (EditText) findViewById(R.id.login_password);
		btn_login = (RelativeLayout) findViewById(R.id.btn_login_ly);
		btn_login.setOnClickListener(this);
		btn_register = (RelativeLayout) findViewById(R.id.btn_register_ly);
		btn_register.setOnClickListener(this);
		save_password = (CheckBox) findViewById(R.id.save_pwd);

		country_spinner = (Spinner) findViewById(R.id.country_spinner);

		/* 将可选内容与ArrayAdapter连接起来 */
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, country);

		/* 设置下拉列表的风格 */
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		/* 将adapter 添加到spinner中 */
		country_spinner.setAdapter(adapter);

		/* 设置Spinner的事件监听器 */
		country_spinner.setOnItemSelectedListener(new SpinnerSelectedListener());

		/* 显示下拉列表 */
		country_spinner.setVisibility(View.VISIBLE);
	}

	/**
	 * Fields are restored only when both the stored username and password are non-empty. In that
	 * case the checkbox is ticked and the cursor is placed after the username.
	 */
	private void initData() {
		// 判断是否保存有密码
		userinforPreferences = new PushSharedPreferences(this, "userinfor");
		String[] strings = userinforPreferences.getStringValuesByKeys(keys);
		if (!TextUtils.isEmpty(strings[0]) && !TextUtils.isEmpty(strings[1])) {
			// 赋值
			save_password.setChecked(true);
			username.setText(strings[0]);
			username.setSelection(strings[0].length());
			password.setText(strings[1]);
		}
	}

	// 存储账户名密码
	private PushSharedPreferences userinforPreferences;
	/**
	 * Order matters: index 0 is the username and index 1 the password, both when reading in
	 * initData and when writing in savePwd. As a field initializer it is already set when onCreate
	 * runs, despite being declared below initData.
	 */
	private final String[] keys = new String[] { "username", "password" };

	// 保存密码
	private void savePwd() {
		userinforPreferences.saveStringValuesToSharedPreferences(keys,
				new String[] { loginName, loginPasswords });
	}

	// 清空之前保存的密码
	private void clearPwd() {
		userinforPreferences.clearSharedPreferences();
	}

	@Override
	public void onClick(View v) {
		// Ignores a click that follows the previous one too quickly, so a double tap cannot start
		// two logins or open two screens.
		if (NetWorkUtils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.forget_pwd:
			startActivity(ForgetPasswordActivity.class);
			break;
		case R.id.btn_login_ly:
			loginName = username.getText().toString().trim();
			username.setSelection(loginName.length());
			loginPasswords = password.getText().toString().trim();
			isSave = save_password.isChecked();
			if (checkInput()) {
				// The button stays disabled while the task runs, and is re-enabled by notLogin or
				// by the offline branch of userlogin.
				btn_login.setEnabled(false);
				userlogin();
			}
			break;
		case R.id.btn_register_ly:
			startActivity(RegisterActivity.class);
			break;
		}
	}

	/**
	 * Without a network, only a toast is shown and the button is re-enabled, so no task or
	 * progress dialog is started.
	 */
	private void userlogin() {
		if (NetWorkUtils.isNetworkAvailable(LoginActivity.this)) {
			showProgressDialog(getString(R.string.login_str), true);
			new LoginTasks(LoginActivity.this).execute(loginName,
					loginPasswords);
		} else {
			ShowToast.showShort(LoginActivity.this, R.string.net_break);
			btn_login.setEnabled(true);
		}
	}

	/**
	 * 登陆失败
	 * */
	public void notLogin(String err) {
		dismissProgressDialog();
		ShowToast.showShort(LoginActivity.this, err);
		btn_login.setEnabled(true);
	}

	/**
	 * 登陆成功，根据选择保存或清空密码
	 * */
	public void callbackLogin() {
		dismissProgressDialog();

		if (isSave) {
			savePwd(); // 往SharedPreferences写入username和password数据
		} else {
			clearPwd();
		}
		startActivity(MenuActivity.class);
		ExitApplication.getInstance().exitActivity(this);
	}

	/**
	 * 判断输入是否为空
	 * */
	private boolean checkInput() {
		if (TextUtils.isEmpty(loginName)) {
			username.setError(getString(R.string.login_username_empty));
		} else if (TextUtils.isEmpty(loginPasswords)) {
			password.setError(getString(R.string.login_password_empty));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 判断退出程序
	 * */
	private long mExitTime = 0;

	/**
	 * Back requires two presses within 2000 ms to exit. Because mExitTime starts at 0, the first
	 * press always only shows the toast. A second press 1500 ms later exits, while one 2500 ms
	 * later shows the toast again and restarts the window.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores the auto-repeat events of a held key. Returning true
		// consumes Back, so the default handling never finishes this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ShowToast.showShort(this, R.string.exit_app);
				mExitTime = System.currentTimeMillis();

			} else {
				// 退出程序
				isSave = save_password.isChecked();
				if (!isSave) {
					clearPwd();
				}
				ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				activityManager.killBackgroundProcesses("com.v2tech");
				ExitApplication.getInstance().exit(this);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
}
