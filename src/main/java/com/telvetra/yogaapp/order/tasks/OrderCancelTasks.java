/*
 * Sends a cancel request for an order in the background and reports the outcome to
 * PrePayOrderDetailActivity. doInBackground folds the caller's single parameter object into a GET
 * URL, reads errcode from the JSON reply and returns either the marker "S" or a message.
 * onPostExecute then runs on the UI thread, sending "S" to showChangeOrCancelBack and any other
 * string to callFaileBack.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.order.PrePayOrderDetailActivity;

import org.json.JSONObject;

/**
 * 取消预约订单
 */
public class OrderCancelTasks extends AsyncTask<Object, String, String> {
	/**
	 * Held for the life of the task; both outcome callbacks in onPostExecute go through it.
	 */
	private PrePayOrderDetailActivity getActivity;

	public OrderCancelTasks(PrePayOrderDetailActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected String doInBackground(Object... arg0) {

		String url = URLS.SERVER_PRE
				+ "www.lessons.example/index.php/app/t_orders/channel_teacherOne2oneOrder/";

		String resultStr = "";
		String resultFlag = "";
		String errDesc = "";
		int errCode = 0;
		try {
			// Only arg0[0] is read; calling execute with no arguments throws here and ends with
			// the parse-failure message.
			url = ResponseUtils.getResponseStr(url, arg0[0]);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			resultStr = httputils.doGet(url);

			// 解析返回结果
			if (!resultStr.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(resultStr.toString());
				errCode = resultAllata.getInt("errcode");
				errDesc = resultAllata.getString("errdesc");

				if (errCode == 0) {
					resultFlag = "S";
				} else {
					resultFlag = errDesc;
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
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			getActivity.showChangeOrCancelBack("订单已取消！");
		} else {
			getActivity.callFaileBack(result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

}
