// Stand-in for the Baidu push SDK's PushManager: startWork binds this install to the push
// service the way the real service answers, by broadcasting a bind result (with app, user and
// channel ids generated once per install and kept in SharedPreferences) to the app's own
// PushMessageReceiver. Nothing goes over the network and no messages are invented.
package com.baidu.android.pushservice;

import java.util.UUID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PushManager {
	/** 保存本机绑定信息的 SharedPreferences 文件名 */
	private static final String PREFS = "standin_pushservice";

	/**
	 * 以 apiKey 方式启动推送服务，绑定结果通过广播交给应用的 PushMessageReceiver.onBind。
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		// loginType is not read in this stub, unlike the real SDK, which uses it to decide how
		// apiKey is used to log in.
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String appId = sp.getString(PushMessageReceiver.EXTRA_APP_ID, null);
		if (appId == null) {
			// 首次绑定：生成本机固定的 id
			appId = String.valueOf(Math.abs(apiKey.hashCode()));
			sp.edit()
					.putString(PushMessageReceiver.EXTRA_APP_ID, appId)
					.putString(PushMessageReceiver.EXTRA_USER_ID, randomDigits(18))
					.putString(PushMessageReceiver.EXTRA_CHANNEL_ID, randomDigits(19))
					.commit();
		}
		Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND);
		intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
		intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, appId);
		intent.putExtra(PushMessageReceiver.EXTRA_USER_ID,
				sp.getString(PushMessageReceiver.EXTRA_USER_ID, null));
		intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID,
				sp.getString(PushMessageReceiver.EXTRA_CHANNEL_ID, null));
		intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}

	private static String randomDigits(int length) {
		StringBuilder sb = new StringBuilder();
		sb.append(1 + (int) (Math.random() * 9));
		while (sb.length() < length) {
			sb.append((int) (Math.random() * 10));
		}
		return sb.toString();
	}
}
