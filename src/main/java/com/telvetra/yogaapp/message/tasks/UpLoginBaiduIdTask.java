/*
 * Reports the values in params[0] to the server's update_UseridChannelid endpoint. The JSON reply
 * becomes "S" when errcode is 0, the server's errdesc otherwise, or the connection-failure text on
 * an empty body. onPostExecute calls the MenuActivity's showUpBaiduBack on "S" and toasts any
 * other text.
 */
package com.telvetra.yogaapp.message.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 更新到服务器的百度userId和channelId
 */
public class UpLoginBaiduIdTask extends AsyncTask<Object, String, String>{
	private MenuActivity getActivity;
	public UpLoginBaiduIdTask(MenuActivity target) {
		this.getActivity = target;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/register/update_UseridChannelid/";
			// The return of getResponseStr replaces the base URL, so the request goes to whatever
			// URL it builds from params[0].
			requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if(!result.toString().equals("")){
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				if(errcode == 0){
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}
			}else{
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			// On any exception, such as a reply missing errcode, the flag stays empty, and
			// onPostExecute toasts that empty text.
			e.printStackTrace();
		}
		
		return resultFlag;
	}
	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S")){
			getActivity.showUpBaiduBack();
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
