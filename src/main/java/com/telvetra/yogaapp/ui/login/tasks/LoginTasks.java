/*
 * Logs a user in off the UI thread by sending mobile and password with user type "1". On errcode 0
 * it saves token and id into the "userLogin" preferences and builds a CustomerData that becomes
 * the global Constants.customerInfo. onPostExecute calls callbackLogin on success or notLogin with
 * the error text, so LoginActivity handles both outcomes.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.CustomerData;
import com.telvetra.yogaapp.data.sendinfo.UserInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;

import org.json.JSONObject;

public class LoginTasks extends AsyncTask<String, String, String> {

	private LoginActivity loginactivity;
	private SharePreferenceUtil mSpUtil;
	
	public LoginTasks(LoginActivity loginactivity) {
		super();
		this.loginactivity = loginactivity;
		mSpUtil = new SharePreferenceUtil(loginactivity, "userLogin");         
	}
	
	/**
	 * Filled only on a successful login and then shared through Constants.customerInfo.
	 */
	private CustomerData customer = new CustomerData();
	/**
	 * 0--用户名
	 * 1--密码
	 */
	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "F";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/login/teacher_login/";
			UserInfo user = new UserInfo();
			user.setUserTypeId("1");
			user.setMobile(params[0]);
			user.setPassword(params[1]);
			
			requestUrl = ResponseUtils.getResponseStr(requestUrl, user);
			HttpUtils_2 httputils = new HttpUtils_2();
        	httputils.getHttpClient();
        	String result = httputils.doGet(requestUrl);
			// Empty text counts as a failed connection rather than a parse error.
			if (!result.toString().equals("")) {
    			JSONObject resultAllata = new JSONObject(result.toString());
    			int errcode = resultAllata.getInt("errcode");
    			String errdesc = resultAllata.getString("errdesc");
    			if (errcode == 0) {
    				// data is read as a string and reparsed, so it may arrive as a nested object
    				// or as JSON text.
    				JSONObject userAllata = new JSONObject(resultAllata.getString("data"));
    				// Token and id are saved before the other fields are read, so a later missing
    				// field leaves them stored while the task reports a parse failure.
    				mSpUtil.setToken(userAllata.getString("token"));
    				mSpUtil.setUserId(userAllata.getString("id"));
    				
					// user_id feeds both id and userId, whereas the preferences id comes from the
					// id key.
					customer.setId(userAllata.getString("user_id"));
					customer.setName(userAllata.getString("name"));
					customer.setUserName(userAllata.getString("username"));
					customer.setType(userAllata.getString("usertypeid"));
					customer.setMobile(userAllata.getString("mobile"));
					customer.setUserId(userAllata.getString("user_id"));
					customer.setToken(userAllata.getString("token"));
					
					Constants.customerInfo = customer;
					
					resultFlag = "S";
				}else {
					resultFlag = errdesc;
				}
			}else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultFlag = "数据解析失败";
		}
		return resultFlag;
	}
	
	@Override
	protected void onPostExecute(String result) {
		
		if (result.equals("S")) {
			loginactivity.callbackLogin();
		}else {
			// Errors go to the activity rather than a toast, so the activity decides how to show
			// them.
			loginactivity.notLogin(result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}
}
