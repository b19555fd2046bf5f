/*
 * Loads the details of a single class for MyClassDetailActivity. doInBackground puts the class id
 * and the stored token into a CustomerTYInfo, serializes it with Gson, Base64-encodes it and
 * appends it to the class-list URL. It then parses the reply's "data" array into
 * MyClassSettingInfo objects. onPostExecute passes the first item to showData only when the flag
 * is "S" and exactly one item came back; every other outcome shows nothing.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.MyClassSettingInfo;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.order.MyClassDetailActivity;
import com.telvetra.yogaapp.utils.Base64;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取我的课程列表的task
 * 
 */
public class MyClassDetailTasks extends AsyncTask<String, String, String> {

	private MyClassDetailActivity getActivity;

	private List<MyClassSettingInfo> listData = new ArrayList<MyClassSettingInfo>();

	public MyClassDetailTasks(MyClassDetailActivity getActivity) {
		super();
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... arg0) {
		// Starts empty rather than unset because the catch below leaves it alone; an exception
		// therefore returns "", which matches no case in onPostExecute.
		String resultFlag = "";
		try {
			// 创建访问连接
			String requestUrl = URLS.SERVER_PRE + "www.teach-platform.example/index.php/" + "app/t_class/list_class/";

			// The class id and the session token select the one class to show.
			CustomerTYInfo regiInfo = new CustomerTYInfo();
			// arg0[0] is the class id; the token is read from the "userLogin" preferences here, on
			// the worker thread.
			regiInfo.setId(arg0[0]);
			regiInfo.setToken(new SharePreferenceUtil(getActivity, "userLogin").getToken());

			Gson gson = new Gson();
			// The id and token travel as one JSON object, not as separate URL parts.
			String jsonStr = gson.toJson(regiInfo);
			// Base64 编码后提交
			String reultstr = Base64.getBase64(jsonStr).replaceAll("/", "-");
			requestUrl = Utils.checkURL(requestUrl + reultstr);
			// 开始网络请求
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				// 创建JSON对象并赋值
				JSONArray mJsonArray = (new JSONObject(result.toString())).getJSONArray("data");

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
					// This task also reads optimum_pop and class_introduction, which the list task
					// in MyClassSettingTasks does not.
					info.setFitPeople(jsonObject.getString("optimum_pop"));
					info.setIntroduce(jsonObject.getString("class_introduction"));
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
			// No flag is set here, so parse and network errors reach onPostExecute as "" and
			// produce neither data nor a toast.
			e.printStackTrace();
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

		// The list holds just the requested class; it goes to the host, failures stay silent.
		if (result.equals("S") && listData.size() == 1) {
			getActivity.showData(listData.get(0));
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
