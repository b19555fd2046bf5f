/*
 * Builds request URLs by serializing a body to JSON with Gson, encoding it with Base64.getBase64
 * and appending it to the base URL, then passing the result through Utils.checkURL.
 */
package com.telvetra.yogaapp.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.utils.Base64;
import com.telvetra.yogaapp.utils.Utils;

public class ResponseUtils {

	/**
	 * 将body包装成json字串,并进行Base64编码
	 * @param requesturl 请求URL
	 * @param obj 请求数据
	 * @return
	 */
	public static String getResponseStr(String requesturl , Object obj){
		String requestUrl = requesturl;
		if(obj != null){
			Gson gson = new Gson();
			String json = gson.toJson(obj);
			// Every '/' in the encoded text becomes '-', so the appended segment holds no slashes.
			// A null obj returns the URL unchanged.
			json = Base64.getBase64(json).replaceAll("/", "-");
			requestUrl += json;
			requestUrl = Utils.checkURL(requestUrl);
		}
		return requestUrl;
	}
	
	/**
	 * 将body包装成json字串,并进行Base64编码
	 * @param requesturl 请求URL
	 * @param token token
	 * @return
	 */
	public static String getTokenResponse(String requesturl , String token){
		String requestUrl = requesturl;
		// A null or empty token returns the URL unchanged. Otherwise the token is wrapped in a
		// CustomerTYInfo and serialized as that object's JSON.
		if(!TextUtils.isEmpty(token)){
			Gson gson = new Gson();
			CustomerTYInfo info = new CustomerTYInfo();
			info.setToken(token);
			String json = gson.toJson(info);
			json = Base64.getBase64(json).replaceAll("/", "-");
			requestUrl += json;
			requestUrl = Utils.checkURL(requestUrl);
		}
		return requestUrl;
	}
}
