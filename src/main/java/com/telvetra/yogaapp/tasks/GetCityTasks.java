/*
 * Loads the cities of one province for a CityListActivity in the background. doInBackground puts
 * the province id from params[0] into an AddressInfo, lets ResponseUtils.getResponseStr turn it
 * into the query URL and sends a GET. It parses each entry of the JSON "data" array into a
 * CityInfo. It returns "S" or a failure message, and onPostExecute picks showListData with mode 3
 * or callFailback from that flag.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.AddressInfo;
import com.telvetra.yogaapp.data.getinfo.CityInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.CityListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市信息 params0 省份id
 * 
 */
public class GetCityTasks extends AsyncTask<String, String, String> {
	private CityListActivity getActivity;// 地址列表
	/**
	 * Handed to the activity only when doInBackground returned "S"; a parse error partway through
	 * leaves it partly filled but unused.
	 */
	private List<CityInfo> listData = new ArrayList<CityInfo>();

	public GetCityTasks(CityListActivity mActivity) {
		this.getActivity = mActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Left empty if the try block throws, which makes onPostExecute call callFailback with an
		// empty string.
		String resultFlag = "";
		try {
			String requeUrl = URLS.SERVER_PRE + "www.yoga-server.example/index.php/"
					+ "app/register/get_cityList/";
			
			AddressInfo info = new AddressInfo();
			// Only the province id is set here; no token is added, unlike the bank city request.
			info.setProvinceId(params[0]);// id
			// 组装请求Url
			requeUrl = ResponseUtils.getResponseStr(requeUrl, info);
			
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requeUrl);
			
			// Checks for an empty body only; a null result throws, is caught, and gives an empty
			// flag.
			if (!result.toString().equals("")) {
				JSONObject jsonObject = new JSONObject(result.toString());
				JSONArray mJsonArray = jsonObject.getJSONArray("data");
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject curObject = (JSONObject) mJsonArray.opt(k);
					
					// 解析数据
					CityInfo cityInfo = new CityInfo();
					// This endpoint names the key "city_id", while the bank city endpoint uses
					// "id"; a missing key throws and drops the whole list.
					cityInfo.setCityId(curObject.getString("city_id"));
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
			// CityListActivity gets mode 1 from GetCountyTasks, 2 from GetProvinceTasks and 3 from
			// this task, so the number is what tells it which list arrived.
			getActivity.showListData(listData, 3);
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
