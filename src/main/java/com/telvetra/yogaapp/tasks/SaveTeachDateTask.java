/*
 * Sends one caller-supplied object to the class-time endpoint. On success it calls
 * TeachTimeActivity.callBack, and otherwise it shows the failure text as a toast. A nonzero
 * errcode returns the server's errdesc. An empty reply and any exception return fixed messages.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.TeachTimeActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

public class SaveTeachDateTask extends AsyncTask<Object, String, String> {
	private TeachTimeActivity 							baseActivity;
	
	public SaveTeachDateTask(TeachTimeActivity baseActivity) {
		this.baseActivity = baseActivity;
	}
	
	@Override
	protected String doInBackground(Object... arg0) {
		
		String 					resultFlag  		= 		"";

		try {
			
			String 				requestUrl = URLS.SERVER_PRE + "www.app-server.example/"
					+ "index.php/" + "app/register/add_setClassTime/";

			// The string returned from getResponseStr is the complete URL passed to doGet.
			requestUrl = ResponseUtils.getResponseStr(requestUrl, arg0[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);

			if (!result.toString().equals("")) {

				JSONObject resultAllata = new JSONObject(result.toString());

				int errcode = resultAllata.getInt("errcode");
				// errdesc is read before errcode is tested, so it must be present even in a
				// successful reply.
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
			
			baseActivity.callBack();
			
		} else {

			ShowToast.showShort(baseActivity, result);

		}
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * If the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so neither
	 * callBack nor the toast happens.
	 */
	protected void onCancelled() {
		super.onCancelled();
	}

	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

}
