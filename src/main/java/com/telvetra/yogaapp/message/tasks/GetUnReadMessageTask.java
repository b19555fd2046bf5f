/*
 * Fetches the unread messages of a chat. doInBackground requests them with params[0], builds one
 * ChatMessage per element of data, including the names and head pictures of both users, and
 * returns "S" when all of them parse. Only then does onPostExecute pass chatList to the
 * ChattingActivity's showUnReadList. Every other outcome, including the connection-failure text,
 * is dropped without a toast.
 */
package com.telvetra.yogaapp.message.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.chat.data.ChatMessage;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取未读的消息
 */
public class GetUnReadMessageTask extends AsyncTask<Object, String, String>{
	private ChattingActivity getActivity;
	/**
	 * Holds one entry per element of data, in the server's order; an empty array still yields "S".
	 */
	private List<ChatMessage> chatList = new ArrayList<ChatMessage>();
	public GetUnReadMessageTask(ChattingActivity target) {
		this.getActivity = target;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"message/get_unReadMsg/";
			requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			// No errcode is read; a reply without a data array throws, and the flag stays empty.
			if(!result.toString().equals("")){
				JSONObject resultAllata = new JSONObject(result.toString());
				JSONArray mJsonArray = resultAllata.getJSONArray("data");
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
					ChatMessage info = new ChatMessage(); 
					info.setRoom(jsonObject.getString("room"));
					info.setMsg_id(jsonObject.getString("msg_id"));
					info.setFriendId(jsonObject.getString("dst_user_id"));
					info.setMyId(jsonObject.getString("src_user_id"));
					info.setMessage(jsonObject.getString("msg"));
					info.setFileurl(jsonObject.getString("fileurl"));
					info.setMsg_time(jsonObject.getString("create_time"));
					info.setMsg_type(jsonObject.getString("msg_type"));
					info.setisRead(jsonObject.getString("flag"));
					info.setSpeakTime(jsonObject.getString("spantime"));

					// Each userinfo value is parsed from its string form. dst_userinfo fills the
					// Friend name and head and src_userinfo fills the My fields, matching the
					// dst_user_id and src_user_id mapping above.
					JSONObject srcObject = new JSONObject(jsonObject.getString("dst_userinfo"));
					info.setFriend_name(srcObject.getString("name"));
					info.setFriendHead(srcObject.getString("headpic"));
					JSONObject dstObject = new JSONObject(jsonObject.getString("src_userinfo"));
					info.setMyName(dstObject.getString("name"));
					info.setMyHead(dstObject.getString("headpic"));
					chatList.add(info);
				}
				resultFlag = "S";
			}else{
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			// A failure midway leaves earlier entries in chatList, but they are not shown, since
			// the flag is not "S".
			e.printStackTrace();
		}
		
		return resultFlag;
	}
	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S")){
			getActivity.showUnReadList(chatList);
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
