/*
 * Loads the country list for a CityListActivity in the background. doInBackground adds params[0]
 * to the country endpoint URL with ResponseUtils.getTokenResponse, sends a GET and maps each entry
 * of the JSON "data" array to a CountryInfo with id, name and area code. It returns "S" when the
 * body parses, or a fixed message when it is empty. onPostExecute then shows the list in mode 1 or
 * reports the failure.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.CountryInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.CityListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 国家信息
 * 
 */
public class GetCountyTasks extends AsyncTask<String, String, String> {
	private CityListActivity getActivity;// 地址列表
	/**
	 * Filled on the background thread and handed over in onPostExecute only when the flag is "S".
	 */
	private List<CountryInfo> listData = new ArrayList<CountryInfo>();

	public GetCountyTasks(CityListActivity mActivity) {
		this.getActivity = mActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Stays empty when an exception is caught, so the failure callback then gets an empty
		// string.
		String resultFlag = "";
		try {
			String requeUrl = URLS.SERVER_PRE + "www.yoga-server.example/index.php/"
					+ "app/register/countryList/";
			// 组装请求Url
			requeUrl = ResponseUtils.getTokenResponse(requeUrl, params[0]);
			
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requeUrl);
			
			// A null result throws here instead of reaching the else branch, and the flag stays
			// empty.
			if (!result.toString().equals("")) {
				JSONObject jsonObject = new JSONObject(result.toString());
				JSONArray mJsonArray = jsonObject.getJSONArray("data");
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject curObject = (JSONObject) mJsonArray.opt(k);
					
					// 解析数据
					CountryInfo country = new CountryInfo();
					country.setCountryId(curObject.getString("id"));
					country.setCountryName(curObject.getString("name"));
					// All three keys, "id", "name" and "areacode", must be present; one missing
					// key throws and discards every country parsed so far.
					country.setCountryCode(curObject.getString("areacode"));
					listData.add(country);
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
			// Mode 1 here is shared with GetBankProvinceTasks only by value; that task calls a
			// different activity.
			getActivity.showListData(listData, 1);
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
