/*
 * Fetches the province list for a BankCityListActivity, off the UI thread. doInBackground adds the
 * token from params[0] to the province endpoint URL through ResponseUtils.getTokenResponse, sends
 * a GET and maps each entry of the JSON "data" array to a ProvinceInfo. It returns "S" when the
 * body parses, or a fixed message when the body is empty. onPostExecute then either shows the list
 * in mode 1 or passes the flag to callFailback.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.BankCityListActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.ProvinceInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取银行开户省份列表 params0 token
 * 
 */
public class GetBankProvinceTasks extends AsyncTask<String, String, String> {
	private BankCityListActivity getActivity;// 银行城市列表
	/**
	 * Filled in the background and passed on only after a full, successful parse.
	 */
	private List<ProvinceInfo> listData = new ArrayList<ProvinceInfo>();

	public GetBankProvinceTasks(BankCityListActivity mActivity) {
		this.getActivity = mActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Returned unchanged when anything throws, so the failure callback then gets an empty
		// string.
		String resultFlag = "";
		try {
			String requeUrl = URLS.SERVER_PRE
					+ "www.yoga-server.example/index.php/"
					+ "usermoney/list_porvince/";
			// 组装请求Url
			requeUrl = ResponseUtils.getTokenResponse(requeUrl, params[0]);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requeUrl);

			// A null result from doGet throws here and is caught, so it also ends with an empty
			// flag.
			if (!result.toString().equals("")) {
				JSONObject jsonObject = new JSONObject(result.toString());
				JSONArray mJsonArray = jsonObject.getJSONArray("data");
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject curObject = (JSONObject) mJsonArray.opt(k);

					// 解析数据
					ProvinceInfo provinceInfo = new ProvinceInfo();
					// Reads "id"; GetProvinceTasks reads "province_id" from its own endpoint, so
					// the two parsers are not interchangeable.
					provinceInfo.setProvinceId(curObject.getString("id"));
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
			// Mode 1 marks a province list; GetBankCityTasks passes 2 for its city list to the
			// same activity.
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
