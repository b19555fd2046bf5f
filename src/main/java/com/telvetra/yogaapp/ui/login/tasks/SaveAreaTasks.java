/*
 * Sends one save request off the UI thread and reports the outcome to the owning
 * TeachAreaActivity. doInBackground builds a GET URL from a fixed endpoint plus params[0] and
 * reads the JSON reply. It reduces that reply to a single string: "S" for errcode 0, otherwise the
 * server's errdesc or a fixed local message. onPostExecute then runs on the main thread and routes
 * "S" to saveCallBack and any other string to callFailback.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.TeachAreaActivity;

import org.json.JSONObject;

public class SaveAreaTasks extends AsyncTask<Object, String, String>{

	private TeachAreaActivity baseActivity;

	public SaveAreaTasks(TeachAreaActivity baseActivity) {
		super();
		this.baseActivity = baseActivity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Object... params) {

		// Holds the only value handed to onPostExecute; every branch below assigns it, so the UI
		// always receives either "S" or a message to show.
		String resultFlag;
		try {
			String urlStr = URLS.SERVER_PRE + "api.studio-app.example/index.php/"
					+ "app/register/save_classAaddress/";
			String requestUrl = ResponseUtils.getResponseStr(urlStr,
					params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			String result = httputils.doGet(requestUrl);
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
	protected void onProgressUpdate(String... arg) {

		super.onProgressUpdate(arg);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			baseActivity.saveCallBack();
		} else {
			baseActivity.callFailback(result);
		}
		super.onPostExecute(result);
	}
	
}
