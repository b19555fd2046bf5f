/*
 * Keeps the login token and user id in one private preferences file, opened once in the
 * constructor. Each setter commits right away, and each getter returns "" when the value is
 * missing; MenuActivity treats an empty token as not logged in.
 */
package com.telvetra.yogaapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息的保存（token、用户id）
 */
public class SharePreferenceUtil {
	private static final String KEY_TOKEN = "token";
	private static final String KEY_USER_ID = "userId";

	private SharedPreferences sp;

	public SharePreferenceUtil(Context context, String file) {
		sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/** 未登录时为"" */
	public String getToken() {
		return sp.getString(KEY_TOKEN, "");
	}

	public void setToken(String token) {
		sp.edit().putString(KEY_TOKEN, token).commit();
	}

	public String getUserId() {
		return sp.getString(KEY_USER_ID, "");
	}

	public void setUserId(String userId) {
		sp.edit().putString(KEY_USER_ID, userId).commit();
	}

	/** 清空（退出登录） */
	public void clearSharedPreferences() {
		// Clears the whole file, both the token and the user id.
		sp.edit().clear().commit();
	}
}
