/*
 * Sends the object in params[0] from AddNewExperienceActivity to the regist_user31 endpoint off
 * the UI thread and reports back on the main thread. ResponseUtils.getResponseStr turns params[0]
 * into the request URL, and the JSON reply's errcode decides success. The outcome comes back as
 * one string: "S" leads to callback, anything else to callFailback with the text to show.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.AddNewExperienceActivity;

import org.json.JSONObject;

public class UpdataExperienceTasks extends AsyncTask<Object, String, String>{

	private AddNewExperienceActivity baseActivity;

	public UpdataExperienceTasks(AddNewExperienceActivity baseActivity) {
		super();
		this.baseActivity = baseActivity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Object... params) {

		String resultFlag;
		try {
			String urlStr = URLS.SERVER_PRE + "api.studio-app.example/index.php/"
					+ "app/register/regist_user31/";
			String requestUrl = ResponseUtils.getResponseStr(urlStr,
					params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			String result = httputils.doGet(requestUrl);
			// An empty body is taken as a connection failure rather than parsed, since new
			// JSONObject on an empty string would throw and end up as the parse-failure message.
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
			baseActivity.callback();
		} else {
			baseActivity.callFailback(result);
		}
		super.onPostExecute(result);
	}
	
}
