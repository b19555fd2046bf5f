/*
 * Loads system notices for the SystemInfoActivity. doInBackground builds a token URL from
 * params[0], maps each element of data to a SystemNoticeInfo with id, type, content and time, and
 * returns "S" or an error text. onPostExecute then calls showSystemList with noticeList, or
 * callFaileBack with the text, so the activity handles failures and no toast is shown here.
 */
package com.telvetra.yogaapp.message.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.SystemNoticeInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.SystemInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemMsgTasks extends AsyncTask<String, String, String> {
	private SystemInfoActivity getActivity;
	private List<SystemNoticeInfo> noticeList = new ArrayList<SystemNoticeInfo>();
	
	public SystemMsgTasks(SystemInfoActivity target) {
		getActivity = target;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try{
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"message/actionGetCollectList/";
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if(!result.toString().equals("")){
				JSONObject resultAllata = new JSONObject(result.toString());
				// No errcode is read; success means only that data was an array and every element
				// had the four keys.
				JSONArray mJsonArray = resultAllata.getJSONArray("data");
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
					SystemNoticeInfo info = new SystemNoticeInfo();
					info.setMsg_id(jsonObject.getString("id"));
					info.setMsg_type(jsonObject.getString("type"));
					info.setMsgContent(jsonObject.getString("content"));
					info.setMsg_time(jsonObject.getString("create_time"));
					
					noticeList.add(info);
				}
				resultFlag = "S";
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, from the request or from the parsing, becomes the parse-failure
			// message. Notices added before it stay in noticeList but are not shown.
			resultFlag = "数据解析失败";
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S")){
			getActivity.showSystemList(noticeList);
		} else {
			getActivity.callFaileBack(result);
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
