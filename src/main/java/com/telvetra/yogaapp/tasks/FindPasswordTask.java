/*
 * Runs a password-reset request off the UI thread. doInBackground fills a RegisterInfo from its
 * three parameters and passes it with the endpoint URL to ResponseUtils.getResponseStr, then sends
 * the returned string as a GET and reduces the JSON reply to "S" or a message. onPostExecute then
 * calls back into the activity or shows that message as a toast.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.RegisterInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.ForgetPasswordActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 找回密码
 * 
 * 
 */
public class FindPasswordTask extends AsyncTask<String, String, String> {
	private ForgetPasswordActivity forgetPasswordActivity;

	public FindPasswordTask(ForgetPasswordActivity forgetPasswordActivity) {
		this.forgetPasswordActivity = forgetPasswordActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Ends as either "S" or a user-facing message, so onPostExecute never receives null.
		String resultFlag = "";
		try {
			String getString = URLS.SERVER_PRE + "www.app-server.example/index.php/"
					+ "users/find_password/";
			RegisterInfo userInfo = new RegisterInfo();
			// params must hold mobile, new password and check code in that order. Fewer values
			// throw, which gives the parse-failure message.
			userInfo.setMobile(params[0]);
			userInfo.setNewpassword(params[1]);
			userInfo.setCheckCode(params[2]);

			getString = ResponseUtils.getResponseStr(getString, userInfo);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(getString);
			// An empty body is reported as a connection failure instead of being parsed.
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				// Errcode 0 means success; any other code returns the server's errdesc text for
				// display.
				if (errcode == 0) {
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a missing errcode or errdesc key or malformed JSON, gives
			// this same message.
			resultFlag = "数据解析失败";
		}

		return resultFlag;

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(String result) {

		// Runs on the UI thread once doInBackground returns.
		if (result.equals("S")) {
			forgetPasswordActivity.findPasswordcallback();
		} else {
			ShowToast.showShort(forgetPasswordActivity, result);
		}
		super.onPostExecute(result);
	}
}
