/*
 * Loads the experience entry list or deletes one entry off the UI thread and reports to
 * ExperienceBookActivity. The id parameter decides between the two server calls, and the JSON
 * reply's errcode selects success. For a list, each element of data becomes an ExperienceInfo in
 * listData. The returned "S" or error text, together with askType, decides in onPostExecute
 * between del_callback, showList and a toast.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.ExperienceInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.ExperienceBookActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetExperListTasks extends AsyncTask<String, String, String> {
	private ExperienceBookActivity getActivity;
	/**
	 * Stays empty for a delete or a failed list; showList receives it as is.
	 */
	private List<ExperienceInfo> listData = new ArrayList<ExperienceInfo>();
	private int askType = 0;
	
	
	public GetExperListTasks(ExperienceBookActivity getActivity) {
		super();
		this.getActivity = getActivity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		String resultFlag = null;
		try {
			String requestUrl = null;
			ExperienceInfo regiInfo = new ExperienceInfo();
			regiInfo.setToken(params[1]);
			
			// An empty params[0] lists entries for the token in params[1]; a non-empty one is the
			// id to delete.
			if (!params[0].equals("")) {
				requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/register/regist_user31_del/";
				regiInfo.setId(params[0]);
				askType = 2;
			}else {
				requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/register/get_texperienceList/";
				askType = 1;
			}
			
			requestUrl = ResponseUtils.getResponseStr(requestUrl, regiInfo);
			HttpUtils_2 httputils = new HttpUtils_2();
        	httputils.getHttpClient();
        	String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
    			JSONObject resultAllata = new JSONObject(result.toString());
    			int errcode = resultAllata.getInt("errcode");
    			String errdesc = resultAllata.getString("errdesc");
    			// A non-zero errcode passes errdesc through unchanged as the toast text.
    			if (errcode == 0) {
    				// Only the list reply is parsed for data; a successful delete just yields "S".
    				if (askType != 2) {
    					JSONArray mJsonArray = resultAllata.getJSONArray("data");
    					for (int k = 0; k < mJsonArray.length(); k++) {
    						JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
							
    						ExperienceInfo info = new ExperienceInfo();
							// shuoming is stored as the input message; a missing key throws, and
							// the task reports a parse failure.
							info.setId(jsonObject.getString("id"));
							info.setStartdate(jsonObject.getString("startdate"));
							info.setEnddate(jsonObject.getString("enddate"));
							info.setInputMsg(jsonObject.getString("shuoming"));
							
							listData.add(info);
						}
					}
					resultFlag = "S";
				}else {
					resultFlag = errdesc;
				}
			}else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				resultFlag = "数据解析失败";
			} catch (Exception e1) {
			}
		}
		return resultFlag;
	}
	
	@Override
	protected void onPostExecute(String result) {
		
		if (result.equals("S")) {
			// askType tells which of the two requests this instance sent.
			if (askType == 2) {
				getActivity.del_callback();
			}else {
				getActivity.showList(listData);
			}
		}else {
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
