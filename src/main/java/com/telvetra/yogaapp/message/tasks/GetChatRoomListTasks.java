/*
 * Loads the chat room list for the ContactBook screen. doInBackground builds a token URL from
 * params[0], checks errcode, turns each element of data into a ChatRoomInfo in listData and
 * returns "S", the server's errdesc or a fixed error text. onPostExecute passes listData to
 * showList on success, or else toasts the text using the Context from the target's getActivity().
 */
package com.telvetra.yogaapp.message.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.chat.data.ChatRoomInfo;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.menu.ContactBook;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetChatRoomListTasks extends AsyncTask<String, String, String>{
	
	private ContactBook getActivity;
	/**
	 * Appended to in the background and read on the UI thread only after doInBackground returns.
	 */
	private List<ChatRoomInfo> listData = new ArrayList<ChatRoomInfo>();
	
	public GetChatRoomListTasks(ContactBook target) {
		getActivity = target;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"message/list_dialog/";
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if(!result.toString().equals("")){
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				if(errcode == 0){
					JSONArray mJsonArray = resultAllata.getJSONArray("data");
					// Rooms keep the server's order, and an empty data array still gives "S" with
					// an empty list. An element that is not an object fails the cast, and the
					// catch below handles it.
					for (int k = 0; k < mJsonArray.length(); k++) {
			            JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
			            ChatRoomInfo info = new ChatRoomInfo();
			            info.setRoom(jsonObject.getString("room"));
			            info.setSendId(jsonObject.getString("src_user_id"));
			            info.setFriendName(jsonObject.getString("src_user_name"));
			            info.setFriendHead(jsonObject.getString("src_user_headpic"));
			            // getInt also accepts a numeric string for the unread count; a non-numeric
			            // value throws.
			            info.setUnreadCount(jsonObject.getInt("src_user_msgCount"));
			            info.setCreateTime(jsonObject.getString("create_time"));
			            info.setLastMsg(jsonObject.getString("last_msg"));
			            info.setLastMsgType(jsonObject.getString("last_msgtype"));
			            listData.add(info);
					}
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}
			}else{
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception gets its own parse-failure message. Rooms already added stay in
			// listData but are not shown, because the flag is not "S".
			resultFlag = "数据解析失败";
		}
		return resultFlag;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S")){
			getActivity.showList(listData);
		}else{
			ShowToast.showShort(getActivity.getActivity(), result);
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
