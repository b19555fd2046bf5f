/*
 * Fetches the teacher's weekly class-time schedule and shows it in TeachTimeActivity.
 * doInBackground GETs read_setClassTime and turns each element of "data" into a WeekInfo with
 * date, week number and content. It then returns "S", and onPostExecute hands the list to showList
 * or toasts the failure text.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.WeekInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.TeachTimeActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTeachTimeTask extends AsyncTask<Object, String, String> {
	private TeachTimeActivity getActivity;
	private List<WeekInfo> listData = new ArrayList<WeekInfo>();
	
	public GetTeachTimeTask(TeachTimeActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			String urlString=URLS.SERVER_PRE+"www.lesson-host.example/index.php/"+"app/register/read_setClassTime/";			
			// params[0] is passed unchanged to the helper that builds the request URL.
			urlString=ResponseUtils.getResponseStr(urlString,params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String resultData = httputils.doGet(urlString);
			if(!resultData.toString().equals(""))
			{
				JSONObject resultAllata = new JSONObject(resultData.toString());
				JSONArray mJsonArray = resultAllata.getJSONArray("data");
				for (int k = 0; k <mJsonArray .length(); k++) {
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
					WeekInfo info = new WeekInfo();
					info.setDate(jsonObject.getString("date"));
					// weekNum must be a number or a numeric string. Anything else throws, and the
					// task reports a parse failure.
					info.setWeeknum(jsonObject.getInt("weekNum"));
					info.setContent(jsonObject.getString("content"));
					listData.add(info);
				}
				// There is no errcode check, so any non-empty body with a "data" array counts as
				// success. An empty array shows an empty list.
				return "S";
			}
			else
			{
				return "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		// Reached only through the catch block; entries parsed before the exception are not shown.
		return "数据解析失败";
	}

	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S"))
		{
			getActivity.showList(listData);
		}
		else
		{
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
