// Stand-in for the WeChat app as the WeChat SDK reaches it: registerApp registers the app's id,
// and sendReq, once the id is registered, keeps the request (as WeChat would receive it) and
// reports success. Nothing is sent anywhere; receivedRequests() shows what WeChat got.
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class StandInWeChat implements IWXAPI {
	private static final List<SendMessageToWX.Req> received = new ArrayList<SendMessageToWX.Req>();

	private final String appId;
	private boolean registered;

	StandInWeChat(String appId) {
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		registered = appId.equals(this.appId);
		return registered;
	}

	/**
	 * Keeps any request as it is; the WeChat SDK first runs the request's argument check and gives
	 * false when that fails.
	 */
	@Override
	public boolean sendReq(SendMessageToWX.Req req) {
		if (!registered) {
			return false;
		}
		synchronized (received) {
			received.add(req);
		}
		return true;
	}

	/** WeChat 收到的分享请求 */
	public static List<SendMessageToWX.Req> receivedRequests() {
		synchronized (received) {
			return Collections.unmodifiableList(new ArrayList<SendMessageToWX.Req>(received));
		}
	}
}
