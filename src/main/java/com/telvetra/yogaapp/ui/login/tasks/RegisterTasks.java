/*
 * Registers a new account in the background from mobile, password and check code, with user type
 * fixed at "1". On errcode 0, the token and id from the reply are stored in the "userLogin"
 * preferences and RegisterActivity.callbackRegister runs. Any other outcome is shown as a toast.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.RegisterInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.RegisterActivity;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

public class RegisterTasks extends AsyncTask<String, String, String> {

	private RegisterActivity registeractivity;
	private SharePreferenceUtil mSpUtil;
	
	public RegisterTasks(RegisterActivity registeractivity) {
		super();
		this.registeractivity = registeractivity;
		// Uses the same "userLogin" preference file that LoginTasks writes to.
		mSpUtil = new SharePreferenceUtil(registeractivity, "userLogin");
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "F";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/register/regist_user/";
			RegisterInfo regiInfo = new RegisterInfo();
			// params must hold mobile, password and check code, in that order.
			regiInfo.setMobile(params[0]);
			regiInfo.setPassword(params[1]);
			regiInfo.setCheckCode(params[2]);
			regiInfo.setUsertype("1");
			
			
			requestUrl = ResponseUtils.getResponseStr(requestUrl, regiInfo);
			HttpUtils_2 httputils = new HttpUtils_2();
        	httputils.getHttpClient();
        	String result = httputils.doGet(requestUrl);
			// An empty body means no server contact; other bad bodies throw into the parse-failure
			// text.
			if (!result.toString().equals("")) {
    			JSONObject resultAllata = new JSONObject(result.toString());
    			int errcode = resultAllata.getInt("errcode");
    			String errdesc = resultAllata.getString("errdesc");
    			if (errcode == 0) {
    				// Unlike login, token and id are read from the top level of the reply, not
    				// from data.
    				mSpUtil.setToken(resultAllata.getString("token"));
    				mSpUtil.setUserId(resultAllata.getString("id"));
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
			registeractivity.callbackRegister();
		}else {
			// The toast shows errdesc or one of the two local failure texts.
			ShowToast.showShort(registeractivity, result);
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
