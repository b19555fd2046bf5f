/*
 * Submits one caller-supplied object to the booking endpoint and reports back to
 * ChooseTimeActivity. It calls callOkBack when the server answers with errcode 0. Otherwise it
 * calls callFaileBack with errdesc, or with a fixed message for an empty or unparseable reply.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ChooseTimeActivity;

import org.json.JSONObject;

public class SaveYuekeTasks extends AsyncTask<Object, String, String> {
	private ChooseTimeActivity 							baseActivity;
	
	public SaveYuekeTasks(ChooseTimeActivity baseActivity) {
		this.baseActivity = baseActivity;
	}
	
	@Override
	protected String doInBackground(Object... arg0) {
		
		String 					resultFlag  		= 		"";

		try {
			
			String 				requestUrl = URLS.SERVER_PRE + "www.app-server.example/"
					+ "index.php/" + "app/t_orders/startOk_teacherAndStudent_Yueke/";

			requestUrl = ResponseUtils.getResponseStr(requestUrl, arg0[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			// A null return from doGet makes result.toString() below throw, and the catch block
			// maps that to its fixed message.
			String result = httputils.doGet(requestUrl);

			if (!result.toString().equals("")) {

				JSONObject resultAllata = new JSONObject(result.toString());

				int errcode = resultAllata.getInt("errcode");
				// errdesc must be present as well, because a missing one throws before errcode is
				// checked.
				String errdesc = resultAllata.getString("errdesc");
				
				if (errcode == 0 ) {
					
					resultFlag = "S";
					
				}else {
					
					resultFlag = errdesc;
					
				}

			} else {

				resultFlag = "服务器连接失败了,请稍后再试哦";

			}

		} catch (Exception e) {
			e.printStackTrace();
			resultFlag = "数据解析失败";
		}

		return resultFlag;
	}
	
	protected void onPostExecute(String result) {

		if (result.equals("S")) {
			
			baseActivity.callOkBack();
			
		} else {

			// The failure text is handed to the activity to handle rather than shown as a toast
			// here.
			baseActivity.callFaileBack(result);

		}
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * doInBackground never calls publishProgress, so this class never triggers this method.
	 */
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

}
