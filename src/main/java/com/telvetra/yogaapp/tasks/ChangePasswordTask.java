/*
 * Sends a password change request in the background and reports the result to the change-password
 * screen. doInBackground turns the JSON reply into "S" when errcode is 0, or else into errdesc or
 * a connection-failure message. onPostExecute calls callBack on success, or shows the string as a
 * toast.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ChangeLoginPasswordActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 更改密码
 * 
 * 
 */
public class ChangePasswordTask extends AsyncTask<Object, String, String> {
	private ChangeLoginPasswordActivity mySafeSettingActivity;

	public ChangePasswordTask(
			ChangeLoginPasswordActivity mySafeSettingActivity) {
		this.mySafeSettingActivity = mySafeSettingActivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String getString = URLS.SERVER_PRE + "www.app-server.example/index.php/"
					+ "users/modify_password/";
			getString = ResponseUtils.getResponseStr(getString, params[0]);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(getString);
			// An empty body is treated as a failed connection and is not parsed, because building
			// a JSONObject from "" would throw.
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				if (errcode == 0) {
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}

		} catch (Exception e) {
			// The catch leaves resultFlag unchanged, so an exception returns whatever it held when
			// thrown, normally the initial empty string, which onPostExecute then toasts.
			e.printStackTrace();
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
		if (result.equals("S")) {
			mySafeSettingActivity.callBack();
		} else {
			ShowToast.showShort(mySafeSettingActivity, result);
		}
		super.onPostExecute(result);
	}
}
