/*
 * Sends a pay password change request built from one caller-supplied object and reports the
 * server's answer to ChangePayPasswordActivity. The reply carries errcode and errdesc: errcode 0
 * becomes "S" and triggers successCallBack. Otherwise errdesc, or a fixed message for an empty or
 * unreadable reply, is passed to callFailBack.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.ChangePayPasswordActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;

import org.json.JSONObject;

public class ModifyPayPwdTsk extends AsyncTask<Object, String, String>{

    private ChangePayPasswordActivity     getActivity;

    public ModifyPayPwdTsk(ChangePayPasswordActivity getActivity) {
	this.getActivity = getActivity;
    }

    @Override
    protected String doInBackground(Object... params) {

	String resultFlag = "";

	try {
	    String requestUrl= URLS.SERVER_PRE + "www.app-server.example/" + "index.php/"
		    		+ "usermoney/modify_zhifutixianpass/";
	    requestUrl = ResponseUtils.getResponseStr(requestUrl, params[0]);
	    HttpUtils_2 httputils = new HttpUtils_2();
	    httputils.getHttpClient();
	    String result = httputils.doGet(requestUrl);

	    if (!result.toString().equals("")) {

		JSONObject resultAllata = new JSONObject(result.toString());

		int errcode = resultAllata.getInt("errcode");
		// errdesc is read before errcode is tested. A reply without it throws even when errcode is
		// 0, and the result then comes from the catch block.
		String errdesc = resultAllata.getString("errdesc");

		if (errcode == 0) {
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
	    getActivity.successCallBack();
	} else {
	    // At this point result is the server's errdesc or one of the two fixed messages.
	    getActivity.callFailBack(result);
	}
	super.onPostExecute(result);
    }

    protected void onPreExecute() {
	super.onPreExecute();
    }

    protected void onCancelled() {
	super.onCancelled();
    }

    protected void onProgressUpdate(String... values) {
	super.onProgressUpdate(values);
    }

}
