/*
 * Loads the user's full class list for MyClassSettingActivity. The token arrives as the first task
 * argument, and doInBackground appends it to the class-list URL. It then maps each element of the
 * reply's "data" array to a MyClassSettingInfo, including the address read from a nested JSON
 * value. onPostExecute passes the whole list to showData on "S" and otherwise shows the returned
 * message as a toast.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.MyClassSettingInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.order.MyClassSettingActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取我的课程列表的task
 * 
 */
public class MyClassSettingTasks extends AsyncTask<String, String, String> {

	private MyClassSettingActivity getActivity;

	private List<MyClassSettingInfo> listData = new ArrayList<MyClassSettingInfo>();

	public MyClassSettingTasks(MyClassSettingActivity getActivity) {
		super();
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... arg0) {
		String resultFlag;
		try {
			// 创建访问连接
			String requestUrl = URLS.SERVER_PRE + "www.teach-platform.example/index.php/" + "app/t_class/list_class/";

			// Unlike the other tasks here, the token is the first execute argument and is not read
			// from preferences; calling execute with no arguments throws and ends as the
			// parse-failure message.
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, arg0[0]);
			// 开始网络请求
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				// 创建JSON对象并赋值
				JSONArray mJsonArray = (new JSONObject(result.toString())).getJSONArray("data");

				// Reads the same fields as the single-class detail task except the target group
				// and introduction, so those stay unset on these items.
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
					MyClassSettingInfo info = new MyClassSettingInfo();
					info.setId(jsonObject.getString("id"));
					info.setClassNo(jsonObject.getString("classNO"));
					info.setTitle(jsonObject.getString("title"));
					info.setStuCount(jsonObject.getInt("student_count"));
					info.setClassType(jsonObject.getInt("class_type"));
					info.setClassPrice(jsonObject.getString("now_price"));
					info.setClassMethod(jsonObject.getInt("class_method"));
					info.setClassStatus(jsonObject.getInt("enrol_status"));
					info.setAuditStatus(jsonObject.getInt("audit_status"));
					info.setSubName(jsonObject.getString("subject_name"));
					info.setTotaltime(jsonObject.getString("total_spantime"));
					info.setPlan(jsonObject.getString("plan_title"));
					info.setPaycount(jsonObject.getInt("registeredStudentCount"));
					// 地点为JSON
					JSONObject addcIns = new JSONObject(jsonObject.getString("address_info"));
					info.setAddress(addcIns.getString("address"));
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

		// The list is delivered even when "data" is empty, so the host receives an empty list
		// rather than an error.
		if (result.equals("S")) {
			getActivity.showData(listData);
		} else {
			ShowToast.showShort(getActivity, result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
