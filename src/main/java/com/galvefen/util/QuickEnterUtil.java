package com.galvefen.util;

import android.content.Context;
import android.content.Intent;

import com.galvefen.vc.activity.conference.QuickEnterActivity;

/**
 * 快速进入教室
 */
public class QuickEnterUtil {
	/** The classroom engine's native library (libv2engine.so). */
	private static final String ENGINE_LIBRARY = "v2engine";

	private static QuickEnterUtil instance;
	private static boolean libLoaded;

	/**
	 * The context is not kept; every call returns the same instance.
	 */
	public static synchronized QuickEnterUtil getInstance(Context context) {
		if (instance == null) {
			instance = new QuickEnterUtil();
		}
		return instance;
	}

	/** Loads the classroom engine once, before its first use. */
	public void initlib() {
		synchronized (QuickEnterUtil.class) {
			if (!libLoaded) {
				// If the library is missing this throws UnsatisfiedLinkError; libLoaded then stays
				// false and the next call tries again.
				System.loadLibrary(ENGINE_LIBRARY);
				libLoaded = true;
			}
		}
	}

	/**
	 * 进入教室的Intent（QuickEnterActivity读取这些参数）
	 * @param ip 教室服务器地址
	 * @param port 教室服务器端口
	 * @param userName 显示的昵称
	 * @param userId 用户id
	 * @param roomId 教室（会议）id
	 * @param roler 1为老师
	 * @param meetingType 教室模式（单人/多人）
	 */
	public static Intent getQuickEnterIntent(Context context, String ip, String port,
			String userName, String userId, String roomId, int roler, int meetingType) {
		Intent intent = new Intent(context, QuickEnterActivity.class);
		// QuickEnterActivity reads these keys, so renaming one here breaks the entry there. The
		// port and ids travel as strings.
		intent.putExtra("qeip", ip);
		intent.putExtra("qeport", port);
		intent.putExtra("qenick", userName);
		intent.putExtra("qeuserid", userId);
		intent.putExtra("qeconf", roomId);
		intent.putExtra("role", roler);
		intent.putExtra("oneormore", meetingType);
		return intent;
	}
}
