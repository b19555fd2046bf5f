// Stand-in for the Baidu map SDK's SDKInitializer: initialize keeps the application context
// that the map stand-in needs (resources for marker icons). A MapView cannot be created before
// it has run, as with the real SDK.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context applicationContext) {
		context = applicationContext;
	}

	/** 未初始化时为 null */
	public static Context getContext() {
		return context;
	}
}
