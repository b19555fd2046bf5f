/*
 * Fetches the wallet summary and its list of transaction details in the background, then hands
 * them to the wallet screen. The request URL is built from a fixed server path plus the first
 * string argument, and the reply is fetched with an HTTP GET. The reply is parsed into the
 * moneybag and detailList fields. doInBackground reduces the outcome to a string: "S" for success,
 * or a message for the user. onPostExecute, on the UI thread, either calls showMoneyInfo with the
 * parsed data or shows that message as a toast.
 */
package com.telvetra.iyoga.money.task;

import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.MoneyBagActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.MoneyBagInfo;
import com.telvetra.yogaapp.data.getinfo.MoneyDetail;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyBagTask extends AsyncTask<String, String, String> {

	/**
	 * Screen that receives the parsed data or the error toast when the task finishes.
	 */
	private MoneyBagActivity getActivity;
	/**
	 * Filled in the background, then attached to moneybag so the screen gets every detail row in
	 * reply order.
	 */
	private List<MoneyDetail> detailList = new ArrayList<MoneyDetail>();
	private MoneyBagInfo moneybag = new MoneyBagInfo();

	public MoneyBagTask(MoneyBagActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE
					+ "www.app-server.example/index.php/"
					+ "usermoney/get_myWallet/";
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			// getHttpClient is called on the same instance before doGet, and its return value is
			// not used.
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				final JSONObject resultAllata = new JSONObject(
						result.toString());
				int errcode = resultAllata.getInt("errcode");
				final String errdesc = resultAllata.getString("errdesc");
				if (errcode == 0) {
					// The "data" value is read as a string and parsed again, so it can arrive
					// either as a nested object or as JSON-encoded text.
					final JSONObject resultJson = new JSONObject(
							resultAllata.getString("data"));
					moneybag.setAccount(resultJson.getString("yue"));
					moneybag.setTotalMoney(resultJson.getString("totalIncome"));
					moneybag.setNotPay(resultJson.getString("NotConsumed"));
					moneybag.setSevenDayMoney(resultJson
							.getString("sevenDayIncome"));
					moneybag.setMonthMoney(resultJson
							.getString("thirtyDayIncome"));
					moneybag.setCheckSetPwd(resultJson
							.getInt("isset_zhifutixianpass"));

					final JSONArray mJsonArray = resultJson
							.getJSONArray("detail");
					for (int i = 0; i < mJsonArray.length(); i++) {
						// opt returns null for a missing slot, and the cast fails for a non-object
						// element. Either way the exception reaches the catch, so one bad row
						// rejects the whole reply.
						JSONObject jsonObject = (JSONObject) mJsonArray.opt(i);
						MoneyDetail detail = new MoneyDetail();
						detail.setDataId(jsonObject.getString("id"));
						detail.setType(jsonObject.getString("type"));
						detail.setMoney(jsonObject.getString("money"));
						detail.setUserId(jsonObject.getString("userid"));
						detail.setBankname(jsonObject.getString("bankname"));
						detail.setBankNo(jsonObject.getString("bankNO"));
						detail.setPayType(jsonObject.getString("pay_type"));
						detail.setStatus(jsonObject.getString("status"));
						detail.setPayId(jsonObject.getString("payid"));
						detail.setCreateTime(jsonObject
								.getString("create_time"));
						detail.setDescription(jsonObject
								.getString("description"));
						detailList.add(detail);
					}
					moneybag.setMoneyDetail(detailList);
					resultFlag = "S";
				} else {
					// The server's errdesc becomes the toast text.
					resultFlag = errdesc;
				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			// Any failure here, including a null reply or a missing key, ends as the fixed
			// parse-failure message.
			e.printStackTrace();
			resultFlag = "数据解析失败";
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		// Only the exact string "S" counts as success; every other string is treated as a message
		// to show.
		if (result.equals("S")) {
			getActivity.showMoneyInfo(moneybag);
		} else {
			ShowToast.showShort(getActivity, result);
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
