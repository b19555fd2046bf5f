/*
 * Fetches the cities of one province for a BankCityListActivity, off the UI thread. doInBackground
 * puts the province id from params[0] and the token from params[1] into an AddressInfo, builds the
 * request URL from it and sends a GET. It turns each entry of the JSON "data" array into a
 * CityInfo in listData. It returns "S" or an error message, and onPostExecute, on the UI thread,
 * uses that flag to either show the list in mode 2 or report a failure.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.BankCityListActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.AddressInfo;
import com.telvetra.yogaapp.data.getinfo.CityInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取银行开户城市列表 params0 省份id params1 token
 * 
 */
public class GetBankCityTasks extends AsyncTask<String, String, String> {
	private BankCityListActivity getActivity;// 银行城市列表
	/**
	 * Written only in doInBackground and read only in onPostExecute, which AsyncTask runs after
	 * the background work ends; it is handed over only when the flag is "S", so a list cut short
	 * by an exception is never shown.
	 */
	private List<CityInfo> listData = new ArrayList<CityInfo>();

	public GetBankCityTasks(BankCityListActivity mActivity) {
		this.getActivity = mActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Stays empty when the try block throws, so onPostExecute then calls callFailback with an
		// empty string.
		String resultFlag = "";
		try {
			String requeUrl = URLS.SERVER_PRE
					+ "www.yoga-server.example/index.php/"
					+ "usermoney/list_city/";

			AddressInfo info = new AddressInfo();
			// Needs two params, province id first and token second; with fewer, the index throws
			// and the catch below leaves the flag empty.
			info.setToken(params[1]);// token
			info.setProvinceId(params[0]);
			// 组装请求Url
			requeUrl = ResponseUtils.getResponseStr(requeUrl, info);

			HttpUtils_2 httputils = new HttpUtils_2();
			// Called before doGet on the same instance; its return value is not kept.
			httputils.getHttpClient();
			String result = httputils.doGet(requeUrl);

			// An empty body takes the else branch and returns the fixed message; a null result
			// throws here and ends in the catch.
			if (!result.toString().equals("")) {
				JSONObject jsonObject = new JSONObject(result.toString());
				JSONArray mJsonArray = jsonObject.getJSONArray("data");
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject curObject = (JSONObject) mJsonArray.opt(k);

					// 解析数据
					CityInfo cityInfo = new CityInfo();
					// A missing "id" or "name" throws a JSONException, which drops the whole list
					// rather than just this entry.
					cityInfo.setCityId(curObject.getString("id"));
					cityInfo.setCityName(curObject.getString("name"));
					listData.add(cityInfo);
				}
				resultFlag = "S";
			} else {
				resultFlag = "\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\u4e86,\u8bf7\u7a0d\u540e\u518d\u8bd5\u54e6";
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			// The province task in this package passes 1 to the same method, and this task passes
			// 2.
			getActivity.showListData(listData, 2);
		} else {
			getActivity.callFailback(result);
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
