/*
 * Fetches one class's full detail (course fields, teacher, photos, address, plan title and
 * timetable) and delivers it to the class detail screen. doInBackground wraps the course id in a
 * ClassDeatailInfo to build the request and checks errcode. It then fills clssDetail, photolist
 * and planlist from the data object. onPostExecute passes all three to showDetailData on "S", or
 * passes the failure string to callFailback.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.ClassDeatailInfo;
import com.telvetra.yogaapp.data.getinfo.ClssPhotos;
import com.telvetra.yogaapp.data.getinfo.ClssPlanDetail;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ClassDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取班级详情
 * 
 * 
 */
public class ClssDetailTask extends AsyncTask<String, String, String> {
	private ClassDetailActivity getActivity;
	/**
	 * These three holders are filled on the worker thread and read only in onPostExecute, and
	 * AsyncTask makes those writes visible to the UI thread.
	 */
	private ClassDeatailInfo clssDetail = new ClassDeatailInfo();
	private List<ClssPhotos> photolist = new ArrayList<ClssPhotos>();
	private List<ClssPlanDetail> planlist = new ArrayList<ClssPlanDetail>();

	public ClssDetailTask(ClassDetailActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String getString = URLS.SERVER_PRE + "www.app-server.example/index.php/"
					+ "student/courses/getClassCourseDetail/";
			// Only the course id is set on this request object before getResponseStr builds the
			// URL from it.
			ClassDeatailInfo sendinfo = new ClassDeatailInfo();
			sendinfo.setCourseId(params[0]);
			getString = ResponseUtils.getResponseStr(getString, sendinfo);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(getString);
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				if (errcode == 0) {
					// data, course and teacher are each read with getString and parsed again, so
					// they work whether they arrive as nested objects or as JSON-encoded strings.
					// Any missing key aborts the whole parse and reports the parse-failure
					// message.
					JSONObject resultdata = new JSONObject(
							resultAllata.getString("data"));

					// 班级数据
					JSONObject courseJson = new JSONObject(
							resultdata.getString("course"));
					clssDetail.setCourseId(courseJson.getString("id"));
					clssDetail.setClassNo(courseJson.getString("classNO"));
					clssDetail.setTitle(courseJson.getString("title"));
					clssDetail
							.setStuCount(courseJson.getInt("student_count"));
					clssDetail.setLeastcount(courseJson
							.getInt("least_student_count"));
					clssDetail.setClassPrice(courseJson.getString("now_price"));
					clssDetail.setClassType(courseJson.getInt("class_type"));
					clssDetail.setSubName(courseJson.getString("subjectName"));
					clssDetail.setFitPeople(courseJson.getString("optimum_pop"));
					clssDetail
							.setClassMethod(courseJson.getInt("class_method"));
					clssDetail
							.setClassStatus(courseJson.getInt("enrol_status"));
					clssDetail.setIntroduce(courseJson
							.getString("class_introduction"));
					clssDetail.setClassPrice(courseJson.getString("now_price"));
					clssDetail.setPaycount(courseJson.getString("hasPayments"));
					clssDetail.setTotaltime(courseJson.getString("hours"));

					// 教师信息
					JSONObject teacherJson = new JSONObject(
							resultdata.getString("teacher"));
					clssDetail.setTeacherId(teacherJson.getString("id"));
					clssDetail.setTeacherName(teacherJson.getString("name"));

					// 图片
					JSONArray photoArray = resultdata.getJSONArray("photos");
					// Each photo adds a small and an original image URL. An empty photos array
					// leaves photolist empty but still ends in success.
					for (int j = 0; j < photoArray.length(); j++) {
						JSONObject photoObject = (JSONObject) photoArray
								.opt(j);
						ClssPhotos mPhoto = new ClssPhotos();
						mPhoto.setSmallPic(photoObject.getString("picurl"));
						mPhoto.setOrginPic(photoObject.getString("orginurl"));

						photolist.add(mPhoto);

					}
					// 获取地址信息
					JSONObject addressJson = new JSONObject(
							resultdata.getString("address"));
					// An empty {} address is skipped, so the address stays unset and getString
					// never meets the missing key.
					if (!addressJson.toString().equals("{}")) {
						clssDetail.setAddress(addressJson.getString("address"));
					}
					// 获取课程计划标题
					JSONObject planJson = new JSONObject(
							resultdata.getString("plan"));
					// The same rule applies to the plan: an empty object leaves the plan title
					// unset.
					if (!planJson.toString().equals("{}")) {
						clssDetail.setPlan(planJson.getString("title"));
					}

					// 课程表
					JSONArray planArray = resultdata
							.getJSONArray("plan_details");
					// Each timetable entry keeps its id, begin and end time, title, span time and
					// date as strings, in the server's order.
					for (int i = 0; i < planArray.length(); i++) {
						JSONObject planObject = (JSONObject) planArray.opt(i);
						ClssPlanDetail plan = new ClssPlanDetail();
						plan.setPlanId(planObject.getString("id"));
						plan.setBeginTime(planObject.getString("begin_time"));
						plan.setEndTime(planObject.getString("end_time"));
						plan.setTitle(planObject.getString("title"));
						plan.setClssHours(planObject.getString("subject_spantime"));
						plan.setDate(planObject.getString("subject_date"));

						planlist.add(plan);

					}

					// This is reached only after every section has parsed. A failure in a later
					// section shows no partial detail, because onPostExecute reads the holders
					// only on "S".
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}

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
			getActivity.showDetailData(clssDetail, photolist, planlist);
		} else {
			getActivity.callFailback(result);

		}
		super.onPostExecute(result);
	}
}
