/*
 * Saves a boolean under "bind_flag" in the app's default shared preferences; commit writes it
 * before returning.
 */
package com.telvetra.yogaapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 百度推送相关
 */
public class BaiduUtils {

	/** 记录是否已绑定百度推送 */
	public static void setBind(Context context, boolean flag) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		sp.edit().putBoolean("bind_flag", flag).commit();
	}
}
