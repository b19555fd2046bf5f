/*
 * Fetches the details of one received chat message. doInBackground requests them with params[0],
 * fills the single chatmsg field from the reply and returns "S" or an error text. onPostExecute
 * then either hands chatmsg to the ChattingActivity's showChatmsg or shows the text as a toast. No
 * errcode is read here, so success means only that every expected key parsed.
 */
package com.telvetra.yogaapp.message.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.chat.data.ChatMessage;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 接收到消息，获取关于该消息的详细信息
 */
public class GetChatMsgTask extends AsyncTask<Object, String, String>{
	
	private ChattingActivity getActivity;
	/**
	 * Filled in the background and read in onPostExecute; as an AsyncTask, each instance runs only
	 * once, so this holds a single message.
	 */
	private ChatMessage chatmsg = new ChatMessage();
	
	public GetChatMsgTask(ChattingActivity target) {
		getActivity = target;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"message/get_messageInfo/";
			requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if(!result.toString().equals("")){
				JSONObject resultAllata = new JSONObject(result.toString());
				// data is read as a string and parsed again; src_user_id becomes MyId and
				// dst_user_id becomes FriendId. A missing key throws and leaves the flag empty, so
				// a partly filled chatmsg is never shown.
				JSONObject jsonObject = new JSONObject(resultAllata.getString("data"));
				chatmsg.setRoom(jsonObject.getString("room"));
				chatmsg.setFriendId(jsonObject.getString("dst_user_id"));
				chatmsg.setMyId(jsonObject.getString("src_user_id"));
				chatmsg.setMessage(jsonObject.getString("msg"));
				chatmsg.setFileurl(jsonObject.getString("fileurl"));
				chatmsg.setMsg_time(jsonObject.getString("create_time"));
				chatmsg.setMsg_type(jsonObject.getString("msg_type"));
				chatmsg.setisRead(jsonObject.getString("flag"));
				chatmsg.setSpeakTime(jsonObject.getString("spantime"));
				
				resultFlag = "S";
			}else{
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultFlag;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S")){
			getActivity.showChatmsg(chatmsg);
		}else{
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
