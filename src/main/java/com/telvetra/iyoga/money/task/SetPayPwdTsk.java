/*
 * Sends one request to the server endpoint that sets the payment/withdrawal password and reports
 * the outcome to ConfirmPayPasswordActivity. doInBackground builds the URL from params[0] and
 * performs a GET. It reduces the JSON reply to "S" when errcode is 0, or to the server's errdesc
 * otherwise. onPostExecute sends "S" to callback() and any other string to callFailback().
 */
package com.telvetra.iyoga.money.task;

import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.ConfirmPayPasswordActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;

import org.json.JSONObject;

/**
 * 设置支付密码
 * 
 */
public class SetPayPwdTsk extends AsyncTask<Object, String, String> {

	private ConfirmPayPasswordActivity confirmactivity;

	public SetPayPwdTsk(ConfirmPayPasswordActivity confirmactivity) {
		this.confirmactivity = confirmactivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE
					+ "www.app-server.example/index.php/"
					+ "usermoney/add_zhifutixianpass/";
			requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			// An empty reply gives a fixed connection-failure message instead of a parse attempt.
			if (!result.toString().equals("")) {
				final JSONObject resultAllata = new JSONObject(
						result.toString());
				int errcode = resultAllata.getInt("errcode");
				final String errdesc = resultAllata.getString("errdesc");
				if (errcode == 0) {
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			// resultFlag is not reassigned here, so an exception leads onPostExecute to pass an
			// empty string to callFailback.
			e.printStackTrace();
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			confirmactivity.callback();
		} else {
			confirmactivity.callFailback(result);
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
