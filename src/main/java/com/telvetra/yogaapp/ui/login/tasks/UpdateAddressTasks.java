/*
 * Sends the object in params[0] from BMapActivity to the regist_user32 endpoint on a background
 * thread. The reply becomes "S" when errcode is 0 and the server's errdesc otherwise.
 * onPostExecute calls callBack on success. Failures are not passed back to the activity but shown
 * directly as a short toast.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.BMapActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

public class UpdateAddressTasks extends AsyncTask<Object, String, String> {

	private BMapActivity baseActivity;

	public UpdateAddressTasks(BMapActivity baseActivity) {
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
					+ "app/register/regist_user32/";
			String requestUrl = ResponseUtils.getResponseStr(urlStr, params[0]);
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
			baseActivity.callBack();
		} else {
			ShowToast.showShort(baseActivity, result);
		}
		super.onPostExecute(result);
	}
	
}
