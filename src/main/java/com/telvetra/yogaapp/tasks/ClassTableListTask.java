/*
 * Loads the courses belonging to a class and hands them to the class timetable screen.
 * doInBackground requests the list through a URL built by getTokenResponse and maps each element
 * of the reply's data array to a ClassDeatailInfo in ListData. It returns "S" once every element
 * is parsed. onPostExecute passes ListData to showListData on success, or passes the failure
 * string to callFailback.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.ClassDeatailInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.menu.TableForClss;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 班级的课程列表
 * 
 */
public class ClassTableListTask extends AsyncTask<String, String, String> {
	private TableForClss getActivity;
	/**
	 * This list is filled on the worker thread and read in onPostExecute, and AsyncTask makes
	 * those writes visible to the UI thread. An AsyncTask can run only once, so the list is never
	 * cleared.
	 */
	private List<ClassDeatailInfo> ListData = new ArrayList<ClassDeatailInfo>();

	public ClassTableListTask(TableForClss getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String getString = URLS.SERVER_PRE + "www.app-server.example/index.php/"
					+ "app/t_class/classorderlist/";
			getString = ResponseUtils.getTokenResponse(getString, params[0]);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(getString);
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());

				// No errcode is checked here. The reply must hold a data array; if it does not,
				// getJSONArray throws and the task reports the parse-failure message.
				JSONArray mJsonArray = resultAllata.getJSONArray("data");

				for (int k = 0; k < mJsonArray.length(); k++) {
					// Each element must be a JSON object with every key read below. One missing
					// key or wrong type aborts the whole loop through the catch. ListData may then
					// hold the items parsed so far, but onPostExecute shows it only when the flag
					// is "S".
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);

					ClassDeatailInfo info = new ClassDeatailInfo();
					info.setAuditStatus(jsonObject.getInt("audit_status"));
					info.setClassMethod(jsonObject.getInt("class_method"));
					info.setClassNo(jsonObject.getString("classNO"));
					info.setClassPrice(jsonObject.getString("now_price"));
					info.setClassStatus(jsonObject.getInt("enrol_status"));
					info.setClassType(jsonObject.getInt("class_type"));
					info.setCourseId(jsonObject.getString("id"));
					info.setFitPeople(jsonObject.getString("optimum_pop"));
					info.setIntroduce(jsonObject
							.getString("class_introduction"));
					info.setLeastcount(jsonObject
							.getInt("least_student_count"));
					info.setPaycount(jsonObject
							.getString("registeredStudentCount"));
					info.setPlan(jsonObject.getString("plan_title"));
					info.setStuCount(jsonObject.getInt("student_count"));
					info.setTeacherId(jsonObject.getString("userid"));
					info.setSubName(jsonObject.getString("title"));

					// address_info is read as a string and parsed again, so it works whether the
					// server nests an object or sends a JSON-encoded string.
					JSONObject addressJson = new JSONObject(
							jsonObject.getString("address_info"));
					info.setAddress(addressJson.getString("address"));

					ListData.add(info);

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
	protected void onCancelled() {
		super.onCancelled();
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
		if (result.equals("S")) {
			getActivity.showListData(ListData);
		} else {
			getActivity.callFailback(result);
		}

		super.onPostExecute(result);
	}
}
