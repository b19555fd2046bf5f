/*
 * Background task that sends one request object to the add-subject endpoint and reports back to
 * AddSubjectActivity. doInBackground builds the URL from params[0] through ResponseUtils, performs
 * a GET, and reduces the JSON reply to "S" when errcode is 0, or to errdesc otherwise.
 * onPostExecute runs on the UI thread and sends "S" to showCallBack and any other string to
 * callFailback.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.AddSubjectActivity;

import org.json.JSONObject;

public class AddSubjectTasks extends AsyncTask<Object, String, String> {
	private AddSubjectActivity addActivity;
	public AddSubjectTasks(AddSubjectActivity addActivity){
		this.addActivity=addActivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String requestUrl=URLS.SERVER_PRE+"www.app-server.example/index.php/"+
					"app/register/add_t_subjectList/";
			requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result =httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode=resultAllata.getInt("errcode");
				String errdesc=resultAllata.getString("errdesc");
				if (errcode == 0) {
					resultFlag="S";
				}else{
					resultFlag=errdesc;
				}
			} else {
				resultFlag="服务器连接失败了,请稍后再试哦";
				resultFlag="数据解析失败";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S")){
			addActivity.showCallBack();
		}else{
			addActivity.callFailback(result);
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
