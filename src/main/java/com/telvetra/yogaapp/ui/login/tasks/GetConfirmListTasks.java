/*
 * Background task that fetches the authentication items for ConfirmBookActivity, building the
 * request URL from the token in params[0] through ResponseUtils.getTokenResponse. doInBackground
 * turns each element of the reply's "data" array into a ConfirmInfo in listData and returns "S".
 * onPostExecute then passes the list to showList, or shows the failure text as a toast.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.ConfirmInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.ConfirmBookActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetConfirmListTasks extends AsyncTask<String, String, String> {
	private List<ConfirmInfo> listData=new ArrayList<ConfirmInfo>();
	private ConfirmBookActivity getActivity;
	public GetConfirmListTasks(ConfirmBookActivity getActivity){
		this.getActivity=getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String requestUrl=URLS.SERVER_PRE+"www.app-server.example/index.php/"+
					"app/register/get_ad_authenticationList/";
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result =httputils.doGet(requestUrl);
			// Any non-empty reply counts as success once it parses; no errcode is checked, so a
			// reply without the "data" array throws instead.
			if (!result.toString().equals("")){
				JSONObject resultAllata = new JSONObject(result.toString());
				JSONArray mJsonArray=resultAllata.getJSONArray("data");
				for(int k=0;k<mJsonArray.length();k++){
					// Keys map straight to setters (authentication_id to id, zhuangtai to state,
					// and so on), and every key is read with getString, so one missing key stops
					// the whole parse.
					JSONObject jsonObject=(JSONObject) mJsonArray.opt(k);
					ConfirmInfo info=new ConfirmInfo();
					info.setId(jsonObject.getString("authentication_id"));
					info.setName(jsonObject.getString("name"));
					info.setMust(jsonObject.getString("is_must"));
					info.setState(jsonObject.getString("zhuangtai"));
					info.setShuoming(jsonObject.getString("shuoming"));
					info.setFileurl(jsonObject.getString("fileurl"));
					info.setUsername(jsonObject.getString("username"));
					info.setNumber(jsonObject.getString("number"));
					info.setFiletype(jsonObject.getString("filetype"));
					listData.add(info);
				}
				return "S";
			} else {
				resultFlag="服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			// If parsing fails part way, listData keeps the entries already added, but the result
			// is not "S", so they are never shown.
			e.printStackTrace();
			resultFlag="数据解析失败";
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S")){
			getActivity.showList(listData);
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
