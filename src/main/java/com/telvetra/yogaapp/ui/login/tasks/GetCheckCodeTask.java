/*
 * Background task that asks the server to send an SMS verification code to the mobile number in
 * params[0] and returns the server's "data" field to whichever screen started it. The constructor
 * keeps the caller in one of three typed fields and leaves the others null, and onPostExecute
 * notifies every non-null one. Success depends only on a non-empty reply that parses as JSON with
 * a "data" string; no errcode is read.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.RegisterInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ChangePhoneNumberActivity;
import com.telvetra.yogaapp.ui.login.ForgetPasswordActivity;
import com.telvetra.yogaapp.ui.login.RegisterActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 获取短信验证码
 */
public class GetCheckCodeTask extends AsyncTask<String, String, String> {
	private RegisterActivity registeractivity;
	private ForgetPasswordActivity forgetPassActivity;
	private ChangePhoneNumberActivity changeNumberActivity;
	/**
	 * Code returned by the server; it is filled in doInBackground, read in onPostExecute, and
	 * stays "" on failure.
	 */
	private String check_code="";
	
	/**
	 * Each instanceof test is separate; a Context of none of the three types leaves all fields
	 * null, so the result is dropped without notice.
	 */
	public GetCheckCodeTask(Context getActivity){
		if(getActivity instanceof RegisterActivity){
			registeractivity=(RegisterActivity) getActivity;
		}
		if(getActivity instanceof ForgetPasswordActivity){
			forgetPassActivity=(ForgetPasswordActivity) getActivity;
		}
		if(getActivity instanceof ChangePhoneNumberActivity){
			changeNumberActivity=(ChangePhoneNumberActivity) getActivity;
		}
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String requestUrl=URLS.SERVER_PRE+"www.app-server.example/index.php/"+
					"app/register/send_roundstr/";
			RegisterInfo regiInfo = new RegisterInfo();
			regiInfo.setMobile(params[0]);
			requestUrl = ResponseUtils.getResponseStr(requestUrl, regiInfo);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result =httputils.doGet(requestUrl);
			// An empty reply yields the connection-failure message, while a reply that is not JSON
			// or lacks "data" throws and yields the parse-failure message.
			if (!result.toString().equals("")) {
				JSONObject obj = new JSONObject(result.toString());
				check_code=obj.getString("data");
				resultFlag="S";
			} else {
				resultFlag="服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultFlag="数据解析失败";
		}
		return resultFlag;
	}
	@Override
	protected void onPostExecute(String result) {
		// Each caller type gets the same branch: "S" passes check_code to showcheckcode, and
		// anything else is shown as a toast on that activity.
		if(registeractivity!=null){
		    if(result.equals("S")){
		    	registeractivity.showcheckcode(check_code);
		    }else{
		    	ShowToast.showShort(registeractivity, result);
		    }
		}
		if(forgetPassActivity!=null){
			if(result.equals("S")){
				forgetPassActivity.showcheckcode(check_code);
		    }else{
		    	ShowToast.showShort(forgetPassActivity, result);
		    }
		}
		if(changeNumberActivity!=null){
			if(result.equals("S")){
				changeNumberActivity.showcheckcode(check_code);
		    }else{
		    	ShowToast.showShort(changeNumberActivity, result);
		    }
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
