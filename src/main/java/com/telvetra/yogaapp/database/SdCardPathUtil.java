/*
 * Returns the external storage root when it is mounted, and otherwise the download cache
 * directory, as a path string with no trailing slash.
 */
package com.telvetra.yogaapp.database;

import android.os.Environment;

/**
 * SD卡路径
 */
public class SdCardPathUtil {

	/** SD卡根目录；没有SD卡时用下载缓存目录 */
	public static String getSDPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return Environment.getDownloadCacheDirectory().toString();
	}
}
