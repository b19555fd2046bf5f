/*
 * Reads or saves a teacher's tedian text on a background thread and hands the result to
 * TeachCharisterActivity. params[0] picks the mode: "get" targets the read endpoint, while "save"
 * targets the save endpoint and carries params[1] as the value. Both modes send the stored login
 * token. doInBackground records the mode in ask_type and, for a read, the returned text in
 * tedianstr. onPostExecute reads both fields to choose showData or showSaveCallback, or shows the
 * error text as a short toast.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.TeachTedianInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.TeachCharisterActivity;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

public class TeachTedainTasks extends AsyncTask<String, String, String> {

	private TeachCharisterActivity baseActivity;
	private SharePreferenceUtil mSpUtil;
	/**
	 * Filled only by a successful read and passed to showData; it stays empty for saves.
	 */
	private String tedianstr = "";
	// 1 = read request, 2 = save request
	private int ask_type = 0;


	public TeachTedainTasks(TeachCharisterActivity baseActivity) {
		super();
		this.baseActivity = baseActivity;
		mSpUtil = new SharePreferenceUtil(baseActivity,
				"userLogin");
	}


	@Override
	protected String doInBackground(String... params) {
		String resultFlag;
		String requestUrl = "";
		String  urlStr = "";
		try {
			
			TeachTedianInfo regiInfo = new TeachTedianInfo();
			// Any other first parameter leaves urlStr empty and ask_type at 0, so even an "S"
			// result triggers neither UI callback in onPostExecute.
			if(params[0].equals("get")){
				
				ask_type = 1;
				urlStr = URLS.SERVER_PRE + "api.studio-app.example/index.php/"
						+ "app/register/read_teacherTedian/";
				
			}else if(params[0].equals("save")){
				
				ask_type = 2;
				regiInfo.setTedian(params[1]);
				urlStr = URLS.SERVER_PRE + "api.studio-app.example/index.php/"
						+ "app/register/save_teacherTedian/";
				
			}

			regiInfo.setToken(mSpUtil.getToken());
			
			requestUrl = ResponseUtils.getResponseStr(urlStr, regiInfo);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());

				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");

				if (errcode == 0) {

					if(ask_type == 1){
						
						// The data field is fetched as a string and parsed again, so a missing
						// tedian key throws and the task reports the parse-failure message instead
						// of "S".
						JSONObject data = new JSONObject(resultAllata.getString("data"));
						tedianstr = data.getString("tedian");
					
					}

					resultFlag = "S";

				} else {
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

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(String... arg) {

		super.onProgressUpdate(arg);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			if(ask_type == 1){
				baseActivity.showData(tedianstr);
			}else if(ask_type == 2 ){
				baseActivity.showSaveCallback();
			}
		} else {
			ShowToast.showShort(baseActivity, result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
