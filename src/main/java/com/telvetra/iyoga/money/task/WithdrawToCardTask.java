/*
 * Sends a withdrawal request to the server and reports the result to WithdrawToCardActivity. Like
 * the other money tasks, it builds a GET URL from params[0] with ResponseUtils.getResponseStr. It
 * maps errcode 0 to "S" and any other code to errdesc. On the UI thread, "S" calls payCallBack and
 * anything else calls CallFailBack with that text.
 */
package com.telvetra.iyoga.money.task;

import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.WithdrawToCardActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;

import org.json.JSONObject;

public class WithdrawToCardTask extends AsyncTask<Object, String, String> {

	private WithdrawToCardActivity confirmactivity;

	public WithdrawToCardTask(WithdrawToCardActivity confirmactivity) {
		this.confirmactivity = confirmactivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE
					+ "www.app-server.example/index.php/"
					+ "usermoney/user_tixian/";
			// The first execute argument supplies the request fields merged into the URL.
			requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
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
			// When parsing or the request throws, the result stays "" and CallFailBack is called
			// with an empty message.
			e.printStackTrace();
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			confirmactivity.payCallBack();
		} else {
			confirmactivity.CallFailBack(result);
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
