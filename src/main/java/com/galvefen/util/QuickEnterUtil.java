package com.galvefen.util;

import android.content.Context;
import android.content.Intent;

/**
 * 快速进入教室
 */
public class QuickEnterUtil {
	private static final String QUICK_ENTER_ACTIVITY = "com.galvefen.vc.activity.conference.QuickEnterActivity";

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
		Intent intent = new Intent();
		intent.setClassName(context, QUICK_ENTER_ACTIVITY);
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
