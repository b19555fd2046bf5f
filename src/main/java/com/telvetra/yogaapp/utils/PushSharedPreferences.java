/*
 * Reads and writes string values in a private preferences file named at construction, with keys
 * and values matched by array position. getPreferences opens the file on each call, so creating an
 * instance does no file work.
 */
package com.telvetra.yogaapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按键组读写SharedPreferences（账号密码、百度推送id、教学区域）
 * 可在Activity的字段初始化时创建，用到时才打开文件
 */
public class PushSharedPreferences {
	private Context context;
	private String name;

	public PushSharedPreferences(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** 按顺序取出各键的值，没有的为"" */
	public String[] getStringValuesByKeys(String[] keys) {
		SharedPreferences sp = getPreferences();
		String[] values = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			// The result has the same length and order as keys, and a missing key gives "" rather
			// than null.
			values[i] = sp.getString(keys[i], "");
		}
		return values;
	}

	/** 键和值按位置对应保存 */
	public void saveStringValuesToSharedPreferences(String[] keys, String[] values) {
		SharedPreferences.Editor editor = getPreferences().edit();
		// Loops over keys.length, so values needs at least that many entries; extra values are
		// ignored and a shorter array throws.
		for (int i = 0; i < keys.length; i++) {
			editor.putString(keys[i], values[i]);
		}
		// A single commit writes every pair together.
		editor.commit();
	}

	public void clearSharedPreferences() {
		// Removes every key, but only from this named file.
		getPreferences().edit().clear().commit();
	}
}
