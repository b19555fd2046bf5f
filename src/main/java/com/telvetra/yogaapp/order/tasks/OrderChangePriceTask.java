/*
 * Asks the server to change an order's total price and reports the outcome to
 * PrePayOrderDetailActivity. The single parameter object is folded into a GET URL, errcode 0
 * becomes the marker "S" and any other code passes errdesc through. onPostExecute shows the string
 * resource chang_price_success on "S" and hands every other result to callFaileBack.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.order.PrePayOrderDetailActivity;

import org.json.JSONObject;

/**
 * 修改预约订单价格
 */
public class OrderChangePriceTask extends AsyncTask<Object, String, String> {

	private PrePayOrderDetailActivity getActivity;

	public OrderChangePriceTask(PrePayOrderDetailActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected String doInBackground(Object... arg0) {

		String url = URLS.SERVER_PRE
				+ "www.lessons.example/index.php/app/t_orders/edit_one2oneOrderTotalPrice/";

		String resultStr = "";
		String resultFlag = "";
		String errDesc = "";
		int errCode = 0;
		try {
			url = ResponseUtils.getResponseStr(url, arg0[0]);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			// A null reply would make the toString() call below throw and fall to the catch, while
			// an empty reply is reported as a failed connection rather than a parse error.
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
			// The success text is looked up through the activity only after the request has
			// succeeded.
			getActivity.showChangeOrCancelBack(getActivity
					.getString(R.string.chang_price_success));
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
