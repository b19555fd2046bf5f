/*
 * Fetches the comment list for one booking in the background, turns each JSON entry into a
 * TeacherCreditInfo, and hands the list to YuekeDetailActivity on the UI thread. doInBackground
 * fills the list field and returns a status string, where "S" means success. AsyncTask runs
 * onPostExecute only after doInBackground returns, and onPostExecute reads that same list. With
 * any other status the activity receives no callback.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.YuekeDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetYuekeCreditListTasks extends AsyncTask<Object, String, String> {
	/**
	 * Only doInBackground fills this list. An AsyncTask instance can execute only once, so the
	 * list never holds entries from an earlier run.
	 */
	private List<TeacherCreditInfo> 		list 					= 
		new ArrayList<TeacherCreditInfo>();

	private YuekeDetailActivity					getActivity;

	public GetYuekeCreditListTasks(YuekeDetailActivity getActivity) {
		this.getActivity 				= 	getActivity;
	}

	@Override
	protected String doInBackground(Object... arg0) {

		String resultFlag 	= 	"";

		try {
			String 			requestUrl 		= 	URLS.SERVER_PRE 	+	"www.app-server.example/" +
			"index.php/" + "app/t_orders/yueke_detail/";

			// The string returned here replaces requestUrl and is the URL that doGet requests. It
			// is built from the single caller-supplied argument.
			requestUrl = ResponseUtils.getResponseStr(requestUrl, arg0[0]);

			HttpUtils_2 			httputils 	= 	new HttpUtils_2();
			httputils.getHttpClient();
			String 						result 		= 	httputils.doGet(requestUrl);

			// A null result throws on toString and goes to the catch block. An empty body returns
			// the fixed message in the else branch, so only a non-empty body reaches the parser.
			if(!result.toString().equals("")) {

				JSONObject 				resultAllata 	= 	new JSONObject(result.toString());

				JSONArray 				mJsonArray 		= 	resultAllata.getJSONArray("yuekecommentlist");
				for (int k = 0; k < mJsonArray.length(); k++) {

					// Every key is read with getString, which throws when the key is missing. One
					// incomplete entry therefore aborts the whole parse, and the partly filled
					// list is never shown because the status is not "S".
					JSONObject 			jsonObject 	= 	(JSONObject) mJsonArray.opt(k);
					TeacherCreditInfo 	info 		= 	new TeacherCreditInfo();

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

					list.add(info);

				}

				resultFlag	=	"S";

			}else {
				resultFlag	=	"服务器连接失败了,请稍后再试哦";
			}

		} catch (Exception e) {
			e.printStackTrace();
			// This branch catches network errors, a body that is not JSON, any missing key, and
			// any array element that is not an object, since the cast above then throws.
			resultFlag	=	"数据解析失败";
		}
		return resultFlag;
	}

	protected void onPostExecute(String result) {
		if(result.equals("S")) {
			getActivity.showYuekeCreditList(list);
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
