/*
 * Receives Baidu push callbacks and passes two of them to static listener lists: bind results go
 * to every onBindListener, and each JSON message's msg_type goes to every onNewSystemListener. The
 * remaining callbacks only log. The lists are static and shared, so each listener has to add
 * itself and remove itself again when it goes away, as ChattingActivity does in onCreate and
 * onDestroy.
 */
package com.telvetra.yogaapp.services;

import android.content.Context;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度推送的接收：绑定结果交给启动界面，新消息通知课表刷新
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
	private static final String TAG = "MyPushMessageReceiver";

	/** 等待绑定结果的界面 */
	public static List<onBindListener> bindListeners = new ArrayList<onBindListener>();
	/** 收到新消息时要刷新的界面 */
	public static List<onNewSystemListener> systemListeners = new ArrayList<onNewSystemListener>();

	public interface onBindListener {
		/**
		 * @param userId 百度推送的userId
		 * @param channelId 百度推送的channelId
		 * @param errorCode 0为绑定成功
		 */
		void onBind(String userId, String channelId, int errorCode);
	}

	public interface onNewSystemListener {
		/** @param messageType 消息中的msg_type */
		void onNewSystem(String messageType);
	}

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId) {
		Log.d(TAG, "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId
				+ " channelId=" + channelId + " requestId=" + requestId);
		// Listeners must not add to or remove from bindListeners inside onBind, because the list
		// is iterated directly and such a change raises ConcurrentModificationException.
		for (onBindListener listener : bindListeners) {
			listener.onBind(userId, channelId, errorCode);
		}
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		Log.d(TAG, "onMessage message=" + message + " customContentString=" + customContentString);
		String messageType;
		try {
			// optString yields an empty string when msg_type is absent, so listeners are still
			// called, with that empty value; only a message that is not a JSON object stops here.
			messageType = new JSONObject(message).optString("msg_type");
		} catch (JSONException e) {
			Log.w(TAG, "推送消息不是JSON: " + message);
			return;
		}
		// The same rule holds here: a listener that removes itself from systemListeners during
		// onNewSystem breaks this loop with ConcurrentModificationException.
		for (onNewSystemListener listener : systemListeners) {
			listener.onNewSystem(messageType);
		}
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		// The unbind, tag and notification callbacks from here on only log; they change no state
		// and notify no listener.
		Log.d(TAG, "onUnbind errorCode=" + errorCode + " requestId=" + requestId);
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId) {
		Log.d(TAG, "onSetTags errorCode=" + errorCode + " successTags=" + successTags
				+ " failTags=" + failTags);
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId) {
		Log.d(TAG, "onDelTags errorCode=" + errorCode + " successTags=" + successTags
				+ " failTags=" + failTags);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		Log.d(TAG, "onListTags errorCode=" + errorCode + " tags=" + tags);
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
		Log.d(TAG, "onNotificationClicked title=" + title + " description=" + description);
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description,
			String customContentString) {
		Log.d(TAG, "onNotificationArrived title=" + title + " description=" + description);
	}
}
