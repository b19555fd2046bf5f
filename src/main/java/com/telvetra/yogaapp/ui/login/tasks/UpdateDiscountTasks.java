/*
 * Sends the object in params[0] from AddDiscountActivity to the add_breaks endpoint off the UI
 * thread, using ResponseUtils to turn it into the query URL. Only errcode 0 counts as success and
 * triggers showCallBack. Otherwise a server errdesc, the empty-reply message or the parse-failure
 * message is shown as a short toast.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.AddDiscountActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

public class UpdateDiscountTasks extends AsyncTask<Object, String, String>{

	private AddDiscountActivity baseActivity;

	public UpdateDiscountTasks(AddDiscountActivity baseActivity) {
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
					+ "app/register/add_breaks/";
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
		// Runs on the main thread, so touching the activity and showing a toast here needs no
		// extra handoff; the equals call relies on every branch of doInBackground assigning a
		// non-null string.
		if (result.equals("S")) {
			baseActivity.showCallBack();
		} else {
			ShowToast.showShort(baseActivity, result);
		}
		super.onPostExecute(result);
	}
	
}
