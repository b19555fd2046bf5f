/*
 * Fetches the logged-in user's one-to-many class orders and hands them to the OrderForClass host.
 * The constructor opens the "userLogin" preferences through the host's getActivity() context, and
 * doInBackground reads the token from it, builds the request URL, and parses each element of the
 * reply's "data" array into a ClassListInfoPojo. The task's parameters are never read.
 * onPostExecute passes the list to getallList on "S" and otherwise shows the returned message as a
 * toast.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.ClassListInfoPojo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.order.OrderForClass;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取一对多订单的task
 * 
 */
public class GetOrderClassListTasks extends AsyncTask<String, String, String> {

	private OrderForClass getActivity;

	private List<ClassListInfoPojo> listData = new ArrayList<ClassListInfoPojo>();

	/**
	 * Created on the UI thread in the constructor; the token itself is only read later on the
	 * worker thread.
	 */
	private SharePreferenceUtil oSpUtil;

	public GetOrderClassListTasks(OrderForClass getActivity) {
		super();
		this.getActivity = getActivity;
		oSpUtil = new SharePreferenceUtil(getActivity.getActivity(), "userLogin");

	}

	@Override
	protected String doInBackground(String... arg0) {
		String resultFlag;
		try {
			// 创建访问连接
			String requestUrl = URLS.SERVER_PRE + "www.teach-platform.example/index.php/" + "app/t_orders/list_classOrder/";

			// Only the stored token goes into the URL; any arguments given to execute are ignored.
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, oSpUtil.getToken());
			// 开始网络请求
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				// 创建JSON对象并赋值
				JSONArray mJsonArray = (new JSONObject(result.toString())).getJSONArray("data");

				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
					ClassListInfoPojo info = new ClassListInfoPojo();
					info.setId(jsonObject.getString("id"));
					info.setTitle(jsonObject.getString("title"));
					info.setStuCount(jsonObject.getString("student_count"));
					// enrol_status is read with getInt, so a missing or non-numeric value throws
					// and fails the whole list.
					info.setClassStatus(jsonObject.getInt("enrol_status"));
					info.setPaycount(jsonObject.getString("registeredStudentCount"));
					info.setUnregisteredStudentCount(jsonObject.getString("unRegisteredStudentCount"));

					// getString followed by a new parse accepts time_quantum whether it arrives as
					// a nested object or as JSON text, e.g. "{\"begin_time\":...,
					// \"end_time\":...}".
					JSONObject timeJson = new JSONObject(jsonObject.getString("time_quantum"));
					info.setBegintime(timeJson.getString("begin_time"));
					info.setEndtime(timeJson.getString("end_time"));

					listData.add(info);
				}
				resultFlag = "S";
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
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(String result) {

		// Error toasts use the host's getActivity() context, the same context used for the
		// preferences.
		if (result.equals("S")) {
			getActivity.getallList(listData);
		} else {
			ShowToast.showShort(getActivity.getActivity(), result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
