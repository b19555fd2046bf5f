/*
 * Drives a password-reset screen: the user enters a phone number, requests a verification code,
 * then types a new password twice and submits. Every click goes through onClick, which ignores
 * clicks that NetWorkUtils.isFastDoubleClick reports as too quick. Requesting a code starts
 * GetCheckCodeTask and a 90-second countdown that disables the request link. showcheckcode stores
 * a code in confirm_code, and checkInput compares the typed code against it before
 * FindPasswordTask is started. findPasswordcallback shows a success toast and closes the screen.
 */
package com.telvetra.yogaapp.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.FindPasswordTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetCheckCodeTask;
import com.telvetra.yogaapp.utils.ShowToast;

public class ForgetPasswordActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout ly_back;
	private EditText phone_number,check_code,password,repassword;
	private Button get_pwd;
	private String strPhone_number,strCheckcode,strPassword,strRePassword;
	private TextView get_check_code;
	/**
	 * Runs for 90000 ms and ticks every 1000 ms. Each tick keeps the request link disabled and
	 * shows the remaining seconds plus a suffix, so 45000 ms left shows "45" followed by
	 * R.string.checkcode_text. When it finishes, the link is re-enabled and gets its original
	 * label back.
	 */
	private CountDownTimer timer =new CountDownTimer(90000, 1000) {  
        @Override
        public void onTick(long millisUntilFinished) {
        	get_check_code.setEnabled(false);  
        	get_check_code.setText(millisUntilFinished / 1000 +getString(R.string.checkcode_text));  
        }

        @Override    
        public void onFinish() {     
        	get_check_code.setEnabled(true);    
        	get_check_code.setText(R.string.get_checkcode);     
        }  
	};
	
	/**
	 * Holds the code last passed to showcheckcode. A submission only passes checkInput when the
	 * typed code equals this value exactly.
	 */
	private String confirm_code = "";
	private Spinner country_spinner;    
    private ArrayAdapter<String> adapter;       
    private static final String[] country = {"中国","美国","加拿大","日本","韩国","其他"}; 


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password);
		initViews();
	}
	
	
	/**
	 * Looks up each view and registers this activity as the click listener for the back button,
	 * the submit button and the code link. The spinner is then filled with the fixed country list.
	 */
	private void initViews(){
		ly_back = (RelativeLayout)findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		phone_number = (EditText)findViewById(R.id.phone_number);
		check_code = (EditText)findViewById(R.id.check_code_input);
		password = (EditText)findViewById(R.id.password_input);
		repassword = (EditText)findViewById(R.id.confirm_input);
		get_pwd = (Button)findViewById(R.id.get_pwd);
		get_pwd.setOnClickListener(this);
		get_check_code = (TextView)findViewById(R.id.get_check_code);
		get_check_code.setOnClickListener(this);
		country_spinner = (Spinner) findViewById(R.id.country_spinner);  
        //将可选内容与ArrayAdapter连接起来    
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, country);    
        //设置下拉列表的风格    
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);            
        //将adapter 添加到spinner中    
        country_spinner.setAdapter(adapter);     
        //添加事件Spinner事件监听      
        country_spinner.setOnItemSelectedListener(new SpinnerSelectedListener());     
        country_spinner.setVisibility(View.VISIBLE);
	}
	
	class SpinnerSelectedListener implements OnItemSelectedListener{      
	    public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {      

	    }      
	    public void onNothingSelected(AdapterView<?> parent) {      

	    }      
	}      
	

	@Override
	public void onClick(View v) {
		// When a click comes too soon after the last one, it is ignored for every button,
		// including back.
		if(!NetWorkUtils.isFastDoubleClick()){
			switch (v.getId()) {
			case R.id.btn_back:
				this.finish();
				break;
			case R.id.get_check_code:
			{
				// An empty phone number stops here with a field error, before any request is made
				// or the countdown starts.
				strPhone_number = phone_number.getText().toString().trim();
				if(TextUtils.isEmpty(strPhone_number)){
					phone_number.setError(getString(R.string.phone_empty));
					return;
				}
				getCheckcode();
				// The countdown starts after getCheckcode returns, whether or not a request was
				// sent.
				timer.start();
			}
				break;
			case R.id.get_pwd:
				// All four fields are read fresh on each submit and trimmed, so leading and
				// trailing spaces never count toward the values that are compared or sent.
				strPassword = password.getText().toString().trim();
				strRePassword = repassword.getText().toString().trim();
				strPhone_number = phone_number.getText().toString().trim();
				strCheckcode = check_code.getText().toString().trim();
				if(checkInput()){
					findPassword();
				}
				break;

			default:
				break;
			}
		}
	}
	
	public void showcheckcode(String checkcode){
		confirm_code = checkcode;
	}
	
	/**
	 * Sends strPhone_number, so it relies on onClick having set that field first. With no network
	 * it only shows a toast.
	 */
	public void getCheckcode(){
		if(NetWorkUtils.isNetworkAvailable(this)){
			GetCheckCodeTask getTask = new GetCheckCodeTask(this);
			getTask.execute(strPhone_number);
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	private void findPassword(){
		if(NetWorkUtils.isNetworkAvailable(this)){
			FindPasswordTask findpwdtask = new FindPasswordTask(this);
			// The arguments are passed in the order phone, password, code. Only the first password
			// is sent, because checkInput has already required the second one to match it.
			findpwdtask.execute(strPhone_number,strPassword,strCheckcode);
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, so only one field shows an error
	 * at a time. For example, a correct code with the password "abc12" fails the length rule
	 * because 5 < 6, and the confirm field is never checked.
	 */
	private boolean checkInput(){
		if(TextUtils.isEmpty(strPhone_number)){
			phone_number.setError(getString(R.string.phone_empty));
		}else if(TextUtils.isEmpty(strCheckcode)){
			check_code.setError(getString(R.string.checkcode_empty));
		}else if(!confirm_code.equals(strCheckcode)){
			check_code.setError(getString(R.string.checkcode_wrong));
		}else if(TextUtils.isEmpty(strPassword)){
			password.setError(getString(R.string.login_password_empty));
		}else if(strPassword.trim().length() < 6){
			password.setError(getString(R.string.password_length_alert));
		}else if(TextUtils.isEmpty(strRePassword)){
			repassword.setError(getString(R.string.register_repassword_empty));
		}else{
			if(strPassword.equals(strRePassword)){
				return true;
			}else{
				repassword.setError(getString(R.string.password_different));
			}
		}
		return false;
	}
	
	/**
	 * Uses the application context for the toast, so the message stays visible after finish closes
	 * this activity.
	 */
	public void findPasswordcallback(){
		ShowToast.showShort(getApplicationContext(), R.string.update_password_success);
		this.finish();
	}

}
