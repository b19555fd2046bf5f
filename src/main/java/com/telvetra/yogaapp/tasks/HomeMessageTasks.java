/*
 * Loads the teacher's home-page summary using a token. Three JSON sections (user info, class
 * counts, media counts) are merged into one CustomerInfo, which on success is stored and shown on
 * TabHomeActivity. doInBackground fills the customerInfo field and returns "S" or a message.
 * onPostExecute then either saves and displays that object or shows the message as a short toast.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.menu.TabHomeActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

public class HomeMessageTasks extends AsyncTask<String, String, String> {
	/**
	 * One object collects fields from all three sections. If parsing fails partway it holds a
	 * partial mix, but onPostExecute uses it only after "S".
	 */
	private CustomerInfo 				customerInfo 			= 	new CustomerInfo();

	private TabHomeActivity getActivity;

	public HomeMessageTasks(TabHomeActivity getActivity) {
		this.getActivity 				= 	getActivity;
	}

	@Override
	protected String doInBackground(String... arg0) {

		String resultFlag = "";

		try {
			String requestUrl = URLS.SERVER_PRE + "www.app-server.example/" +
			"index.php/" + "app/t_orders/get_teacherHomePageData/";

			// Only the token string is passed, through getTokenResponse, rather than a request
			// object.
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, arg0[0]);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);

			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());

				// getString returns the text of the nested value, which is parsed again here. This
				// works whether the server sends "userinfo" as an object or as a string holding
				// JSON, and the same holds for the two sections below.
				JSONObject userInfo = new JSONObject(resultAllata.getString("userinfo"));

				customerInfo.setUserId(userInfo.getString("id"));
				customerInfo.setName(userInfo.getString("name"));
				customerInfo.setNickname(userInfo.getString("username"));
				customerInfo.setHeadpic(userInfo.getString("headpic"));
				customerInfo.setHits(userInfo.getString("hits"));
				customerInfo.setTeacherStatus(userInfo.getString("zhuangtai"));
				customerInfo.setCore(userInfo.getString("total_credit"));
				customerInfo.setScale(userInfo.getString("document_scale"));
				customerInfo.setNowMonth(userInfo.getString("now_month"));
				customerInfo.setTotalMonth(userInfo.getString("total_month"));

				JSONObject classInfo = new JSONObject(resultAllata.getString("t_classInfo"));

				customerInfo.setYuekeCount(classInfo.getString("yueke_count"));
				customerInfo.setOrderCount(classInfo.getString("orders_count"));
				customerInfo.setStuCount(classInfo.getString("student_count"));
				customerInfo.setCreditCount(classInfo.getString("comment_count"));

				JSONObject mediaInfo = new JSONObject(resultAllata.getString("t_mediaInfo"));

				customerInfo.setVideoCount(mediaInfo.getString("video_count"));
				customerInfo.setPicCount(mediaInfo.getString("pic_count"));
				customerInfo.setSpeakCount(mediaInfo.getString("speak_count"));

				resultFlag 		= 	"S";
			} else {
				resultFlag 		= 	"服务器连接失败了,请稍后再试哦";
			}

		} catch (Exception e) {
			e.printStackTrace();
			resultFlag 		= 	"数据解析失败";
		}
		return resultFlag;
	}

	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			// The info is saved first, and then the shared flag Constants.Is_UserInfo_Need_Update
			// is cleared. A failed load never reaches this branch, so the flag keeps its previous
			// value.
			InfoUtil.saveUserInfo(getActivity, customerInfo);
			Constants.Is_UserInfo_Need_Update	=	false;
			getActivity.showData(customerInfo);
		} else {

			// Empty responses and every exception reach the user only as this toast.
			ShowToast.showShort(getActivity, result);

		}
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onCancelled() {
		super.onCancelled();
	}

	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

}
