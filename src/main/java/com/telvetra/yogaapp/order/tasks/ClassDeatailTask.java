/*
 * Loads the students registered for one class in the background and hands them to
 * StudentListActivity. doInBackground builds the request from an id and a token, fetches the
 * reply, and turns each element of its "data" array into a FriendsInfo in listData. It returns "S"
 * on success or a message string otherwise, and onPostExecute either passes listData to showList
 * or shows that message as a toast.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.chat.data.FriendsInfo;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.order.StudentListActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取报名学生列表的task
 * 
 */
public class ClassDeatailTask extends AsyncTask<String, String, String> {

	private StudentListActivity getActivity;
	/**
	 * Filled on the worker thread and read in onPostExecute; an AsyncTask instance runs only once,
	 * so the list is never reused.
	 */
	private List<FriendsInfo> listData = new ArrayList<FriendsInfo>();

	public ClassDeatailTask(StudentListActivity getActivity) {
		super();
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... arg0) {
		String resultFlag;
		try {
			// 创建访问连接
			String requestUrl = URLS.SERVER_PRE + "www.teach-platform.example/index.php/" + "app/t_class/List_classRegStudent/";

			CustomerTYInfo regiInfo = new CustomerTYInfo();
			// Expects the class id first and the token second; fewer arguments throw inside the
			// try and end as the parse-failure message.
			regiInfo.setId(arg0[0]);
			regiInfo.setToken(arg0[1]);

			// Derives the final request URL from the base URL and the id/token object.
			requestUrl = ResponseUtils.getResponseStr(requestUrl, regiInfo);
			// 开始网络请求
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			// An empty reply is treated as a connection failure, not as an empty list.
			if (!result.toString().equals("")) {
				// 创建JSON对象并赋值
				JSONArray mJsonArray = (new JSONObject(result.toString())).getJSONArray("data");

				// Every element needs all three keys; one missing key throws, and the partly
				// filled list is never delivered because the result becomes the parse-failure
				// message.
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
					FriendsInfo info = new FriendsInfo();
					// 赋值
					info.setFriendId(jsonObject.getString("student_id"));
					info.setFriendname(jsonObject.getString("student_name"));
					info.setHeadpic(jsonObject.getString("student_headpic"));
					listData.add(info);
				}
				// "S" is the success marker tested in onPostExecute; any other flag is shown to
				// the user as toast text.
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

		if (result.equals("S")) {
			getActivity.showList(listData);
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
