/*
 * Loads a teacher's full profile for CustomerInfoActivity. doInBackground GETs
 * get_teacherPersonalDocumnet with the token and checks errcode. It copies the flat fields of
 * "data" into one UserMsgData, then takes the class address and the "shuoming" text of each
 * experience and share entry. On success onPostExecute passes the filled object to showcallBack;
 * otherwise it toasts the server's errdesc or a local failure message.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.UserMsgData;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.CustomerInfoActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserAllMsgTask extends AsyncTask<String, String, String> {
	private CustomerInfoActivity getActivity;
	/**
	 * This single result object is filled during parsing and read on the UI thread once
	 * doInBackground returns "S".
	 */
	private UserMsgData alluserinfo= new UserMsgData();
	public GetUserAllMsgTask(CustomerInfoActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String urlString=URLS.SERVER_PRE+"www.lesson-host.example/index.php/"+"app/register/get_teacherPersonalDocumnet/";
			// params[0] is the token, which the helper combines with the URL.
			urlString=ResponseUtils.getTokenResponse(urlString,params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String resultData = httputils.doGet(urlString);
			if(!resultData.toString().equals(""))
			{
				JSONObject resultAllata = new JSONObject(resultData.toString());
				int errcode = resultAllata.getInt("errcode");
				// This is read before errcode is tested, so a missing "errdesc" makes even a
				// successful response fail as a parse error.
				String errdesc=resultAllata.getString("errdesc");
				if(errcode==0)
				{
					//基本信息提取
					JSONObject resultJson = new JSONObject(resultAllata.getString("data"));
					// Every key read below is required. One missing key throws and fails the whole
					// profile, rather than showing it with blanks.
					alluserinfo.setDataId(resultJson.getString("id"));
					alluserinfo.setTypeId(resultJson.getString("usertypeid"));
					alluserinfo.setName(resultJson.getString("name"));
					alluserinfo.setNickName(resultJson.getString("username"));
					alluserinfo.setMobile(resultJson.getString("mobile"));
					alluserinfo.setBirthday(resultJson.getString("dob"));
					alluserinfo.setSex(resultJson.getString("sex"));
					alluserinfo.setWebsite(resultJson.getString("website"));		
					alluserinfo.setSchool(resultJson.getString("school"));
					alluserinfo.setProfessional(resultJson.getString("professional"));
					alluserinfo.setJiaoling(resultJson.getString("jiaoling"));
					alluserinfo.setShenFen(resultJson.getString("shenfen"));
					alluserinfo.setCompany(resultJson.getString("company"));
					alluserinfo.setIntroduce(resultJson.getString("introduce"));
					alluserinfo.setTedian(resultJson.getString("tedian"));
					alluserinfo.setClassArea(resultJson.getString("class_area"));
					alluserinfo.setHeadIcon(resultJson.getString("headpic"));
					alluserinfo.setDegree(resultJson.getString("degree_name"));
					alluserinfo.setStatus(resultJson.getString("zhuangtai"));
					//地点
					JSONObject addressJson = new JSONObject(resultJson.getString("class_address"));
					// class_address is parsed again from its text form, and only its "address"
					// member is kept.
					alluserinfo.setAddress(addressJson.getString("address"));
					//过往经历
					JSONArray mJsonArray = resultJson.getJSONArray("experience");
					// setExperience is called once per entry in array order with that entry's
					// text. An empty array makes no call.
					for (int i = 0; i <mJsonArray .length(); i++) 
					{
						JSONObject experJson = (JSONObject) mJsonArray.opt(i);
						alluserinfo.setExperience(experJson.getString("shuoming"));
					}
					//过往分享
					JSONArray shareJsonArray = resultJson.getJSONArray("share");
					// The share array follows the same pattern: one setShare call per entry, and
					// none for an empty array.
					for (int j = 0; j <shareJsonArray.length(); j++) 
					{
						JSONObject shareJson = (JSONObject) shareJsonArray.opt(j);
						alluserinfo.setShare(shareJson.getString("shuoming"));
					}
					
					return "S";
				}
				else
				{
					// A non-zero errcode makes the server's errdesc the toast text.
					return  errdesc;
				}	
			}
			else
			{
				return "服务器连接失败了,请稍后再试哦";
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception during the request or parsing lands here, whatever fields were already
		// set.
		return "数据解析失败";
	}


	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S"))
		{
			getActivity.showcallBack(alluserinfo);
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
