/*
 * Loads the user's friend list for MyFriendsList. doInBackground builds a token URL from
 * params[0], checks errcode and maps each element of data to a FriendsInfo with id, name and head
 * picture. onPostExecute gives listData to showList when the flag is "S" and otherwise toasts the
 * flag text with the Context from the target's getActivity().
 */
package com.telvetra.yogaapp.message.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.chat.data.FriendsInfo;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.menu.MyFriendsList;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFriensListTasks extends AsyncTask<String, String, String>{
	
	private MyFriendsList getActivity;
	/**
	 * Filled only in the background and read once onPostExecute runs; an empty data array gives
	 * "S" with an empty list.
	 */
	private List<FriendsInfo> listData = new ArrayList<FriendsInfo>();
	
	public GetFriensListTasks(MyFriendsList target) {
		getActivity = target;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"message/list_myFriend/";
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if(!result.toString().equals("")){
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				// A nonzero errcode returns errdesc unchanged, so the toast shows the server's own
				// text.
				if(errcode == 0){
					JSONArray mJsonArray = resultAllata.getJSONArray("data");
					for (int k = 0; k < mJsonArray.length(); k++) {
			            JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
			            FriendsInfo info = new FriendsInfo();
			            info.setFriendId(jsonObject.getString("friend_id"));
			            info.setFriendname(jsonObject.getString("friend_name"));
			            info.setHeadpic(jsonObject.getString("headpic"));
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
			// The flag stays empty here, so a parse failure reaches onPostExecute as a blank
			// toast, not a message.
			e.printStackTrace();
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
