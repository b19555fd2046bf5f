/*
 * Sends the object in params[0] from AddShareActivity to the regist_user33 endpoint on a
 * background thread and reports the outcome on the main thread. doInBackground returns "S" only
 * when the JSON reply has errcode 0. Otherwise it returns errdesc, a fixed message for an empty
 * reply, or a fixed message when any step throws. onPostExecute then calls callBack for "S" and
 * callFailback with the message otherwise.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.AddShareActivity;

import org.json.JSONObject;

public class UpdateShareTasks extends AsyncTask<Object, String, String> {

	private AddShareActivity baseActivity;

	public UpdateShareTasks(AddShareActivity baseActivity) {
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
					+ "app/register/regist_user33/";
			String requestUrl = ResponseUtils.getResponseStr(urlStr,
					params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());

				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");

				// For example, a reply of {"errcode":3,"errdesc":"x"} yields "x", which
				// onPostExecute hands to callFailback.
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
			baseActivity.callBack();
		} else {
			baseActivity.callFailback(result);
		}
		super.onPostExecute(result);
	}

}
