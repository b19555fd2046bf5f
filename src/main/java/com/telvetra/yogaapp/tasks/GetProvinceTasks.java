/*
 * Loads the provinces of one country for a CityListActivity in the background. doInBackground
 * stores params[0] as the country name in a CountryInfo, builds the query URL from it with
 * ResponseUtils.getResponseStr and sends a GET. It maps each entry of the JSON "data" array to a
 * ProvinceInfo. It returns "S" or a fixed message for an empty body, and onPostExecute uses that
 * flag to either show the list in mode 2 or report the failure.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.CountryInfo;
import com.telvetra.yogaapp.data.getinfo.ProvinceInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.CityListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取省份列表信息 params0 国家
 * 
 */
public class GetProvinceTasks extends AsyncTask<String, String, String> {
	private CityListActivity getActivity;// 地址列表
	/**
	 * Passed to the activity only after every entry parsed without error.
	 */
	private List<ProvinceInfo> listData = new ArrayList<ProvinceInfo>();

	public GetProvinceTasks(CityListActivity mActivity) {
		this.getActivity = mActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Left empty when the try block throws, so callFailback then gets an empty string.
		String resultFlag = "";
		try {
			String requeUrl = URLS.SERVER_PRE + "www.yoga-server.example/index.php/"
					+ "app/register/get_provinceList/";
			CountryInfo info = new CountryInfo();
			// The country is sent as a name, not an id; params must have at least one element or
			// the catch takes over.
			info.setCountryName(params[0]);
			// 组装请求Url
			requeUrl = ResponseUtils.getResponseStr(requeUrl, info);
			
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requeUrl);
			
			// Only an empty body goes to the else branch; a null result throws and is caught.
			if (!result.toString().equals("")) {
				JSONObject jsonObject = new JSONObject(result.toString());
				JSONArray mJsonArray = jsonObject.getJSONArray("data");
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject curObject = (JSONObject) mJsonArray.opt(k);
					
					// 解析数据
					ProvinceInfo provinceInfo = new ProvinceInfo();
					// Reads "province_id", where the bank province endpoint uses "id"; a missing
					// key throws and drops the whole list.
					provinceInfo.setProvinceId(curObject.getString("province_id"));
					provinceInfo.setName(curObject.getString("name"));
					listData.add(provinceInfo);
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
			// Mode 2 marks provinces for CityListActivity, between mode 1 for countries from
			// GetCountyTasks and mode 3 for cities from GetCityTasks.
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
