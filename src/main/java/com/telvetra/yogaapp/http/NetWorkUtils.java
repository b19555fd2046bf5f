/*
 * Static helpers: a connectivity check, and a click debouncer whose last accepted click time is
 * shared by all callers.
 */
package com.telvetra.yogaapp.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态与防重复点击
 */
public class NetWorkUtils {
	/** 两次点击的最小间隔（毫秒） */
	private static final long CLICK_INTERVAL = 500;
	private static long lastClickTime;

	/** 是否有可用网络 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 距上次点击不足500毫秒时为true（此次点击应忽略） */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Only accepted clicks update lastClickTime, so clicks 0, 300 and 600 ms apart from the
		// first return false, true and false. A timeD of 0 or less counts as a new click.
		if (0 < timeD && timeD < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
