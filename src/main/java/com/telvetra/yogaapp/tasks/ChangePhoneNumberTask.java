/*
 * Submits a change of the bound phone number in the background and hands the server's message to
 * the phone-number screen. Whatever errcode the reply carries, doInBackground returns errdesc, so
 * changePhoneNumCallback receives the server text and must interpret it itself. Only the
 * connection-failure message is toasted instead.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ChangePhoneNumberActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 验证更改绑定的手机
 * 
 */
public class ChangePhoneNumberTask extends AsyncTask<Object, String, String> {
	private ChangePhoneNumberActivity changeActivity;

	public ChangePhoneNumberTask(ChangePhoneNumberActivity changeActivity) {
		this.changeActivity = changeActivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String getString = URLS.SERVER_PRE + "www.app-server.example/index.php/"
					+ "users/modify_mobile/";
			getString = ResponseUtils.getResponseStr(getString, params[0]);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(getString);
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				if (errcode == 0) {
					// errcode does not affect the returned value; errdesc is passed through in
					// either case.
					resultFlag = errdesc;
				} else {
					resultFlag = errdesc;

				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}

		} catch (Exception e) {
			e.printStackTrace();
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
		// This compares against the exact text set in doInBackground. The parse-failure message
		// does not match it, so it goes to changePhoneNumCallback like any server message.
		if (result.equals("服务器连接失败了,请稍后再试哦")) {
			ShowToast.showShort(changeActivity, result);
		}else{
			changeActivity.changePhoneNumCallback(result);
		}
		
		super.onPostExecute(result);
	}
}
