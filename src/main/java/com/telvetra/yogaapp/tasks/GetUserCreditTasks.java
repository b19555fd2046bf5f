/*
 * Fetches the comments left on a teacher for UserCreditActivity. doInBackground wraps the type and
 * token in a TeacherCreditInfo that only builds the list_comment query, then GETs it. Each element
 * of "data" becomes another TeacherCreditInfo holding the comment's time, subject, method, score,
 * text, file, three detail fields, and the commenter's name and picture. onPostExecute passes the
 * list to showDataList on "S" or toasts the failure text.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.UserCreditActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserCreditTasks extends AsyncTask<String, String, String> {
	private UserCreditActivity getActivity;
	private List<TeacherCreditInfo> listData = new ArrayList<TeacherCreditInfo>();
	public GetUserCreditTasks(UserCreditActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String urlString=URLS.SERVER_PRE+"www.lesson-host.example/index.php/"+"app/t_comment/list_comment/";
			// This object only carries the query parameters. params[0] is the type and params[1]
			// the token, so callers must pass them in that order.
			TeacherCreditInfo regiInfo = new TeacherCreditInfo();
			regiInfo.setToken(params[1]);
			regiInfo.setType(params[0]);
			urlString=ResponseUtils.getResponseStr(urlString,regiInfo);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String resultData = httputils.doGet(urlString);
			// There is no errcode check, so any non-empty body with a "data" array is a success,
			// and an empty array shows an empty list.
			if(!resultData.toString().equals(""))
			{
				JSONObject resultAllata = new JSONObject(resultData.toString());
				JSONArray mJsonArray = resultAllata.getJSONArray("data");
				for (int k = 0; k <mJsonArray .length(); k++) {
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
					TeacherCreditInfo info = new TeacherCreditInfo();
					// All twelve keys read for each element are required. One missing key throws
					// and fails the whole list.
					info.setDataId(jsonObject.getString("id"));
					info.setCreateTime(jsonObject.getString("createtime"));
					info.setSubName(jsonObject.getString("subject_or_order_name"));
					info.setMethod(jsonObject.getString("teacher_method"));
					info.setCredit(jsonObject.getString("total_comment"));
					info.setContent(jsonObject.getString("content"));
					info.setFileUrl(jsonObject.getString("fileurl"));
					info.setCreditInfo1(jsonObject.getString("comment_info_1"));
					info.setCreditInfo2(jsonObject.getString("comment_info_2"));
					info.setCreditInfo3(jsonObject.getString("comment_info_3"));
					info.setUsername(jsonObject.getString("username"));
					info.setHeadpic(jsonObject.getString("headpic"));
					
					listData.add(info);
				}
				return "S";
			}
			else
			{
				return "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after any exception. Entries already added are not shown, because the result is
		// not "S".
		return "数据解析失败";
	}

	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S"))
		{
			getActivity.showDataList(listData);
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
