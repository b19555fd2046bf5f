/*
 * Marks a chat message as read on the server. doInBackground sends a GET built from params[0] and
 * reduces the JSON reply to a status string, which onPostExecute then receives on the UI thread.
 * "S" means errcode was 0. Any other text is shown as a short toast on the ChattingActivity, so
 * success makes no visible change.
 */
package com.telvetra.yogaapp.message.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 确认消息，已经阅读
 */
public class ConfirmMsgTask extends AsyncTask<Object, String, String>{
	private ChattingActivity getActivity;
	public ConfirmMsgTask(ChattingActivity target) {
		this.getActivity = target;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"message/update_msgStatus/";
			requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			// An empty body gives the connection-failure text. A caught exception, such as a reply
			// missing errcode or errdesc, leaves the flag empty, and onPostExecute toasts that
			// like any other result that is not "S".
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
			e.printStackTrace();
		}
		
		return resultFlag;
	}
	@Override
	protected void onPostExecute(String result) {
		if(!result.equals("S")){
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
