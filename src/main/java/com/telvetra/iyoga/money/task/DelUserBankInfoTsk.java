/*
 * Asks the server, on a background thread, to unbind a bank card, and reports back to the
 * DelBankInfoActivity that started the task. errcode 0 becomes the flag "S", which calls
 * updateCallBack. Anything else, whether the server's message, the no-connection text or the
 * parse-failure text, goes to callFailBack.
 */
package com.telvetra.iyoga.money.task;

import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.DelBankInfoActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;

import org.json.JSONObject;

/**
 * 解绑银行卡
 */
public class DelUserBankInfoTsk extends AsyncTask<Object, String, String> {

	private DelBankInfoActivity delactivity;

	public DelUserBankInfoTsk(DelBankInfoActivity delactivity) {
		this.delactivity = delactivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE
					+ "www.app-server.example/index.php/"
					+ URLS.DEL_Bank_Info;
			// params[0] 为 UserPayPassWord：银行卡id、支付密码和 token
			requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			// An empty body counts as no connection, never as success.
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
			// Exceptions from the request or the JSON, for example a missing errcode, all become
			// this message.
			resultFlag = "数据解析失败";
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			delactivity.updateCallBack();
		} else {
			delactivity.callFailBack(result);
		}
		super.onPostExecute(result);
	}

}
