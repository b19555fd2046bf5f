package com.V2.jni.util;

import android.util.Log;

/** The classroom module's log, under one tag. */
public class V2Log {
	private static final String TAG = "V2";

	public static void d(String tag, String msg) {
		// Every message goes under the tag V2, and the caller's tag becomes a prefix, e.g.
		// "V2ImRequest: connect response 0".
		Log.d(TAG, tag + ": " + msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
