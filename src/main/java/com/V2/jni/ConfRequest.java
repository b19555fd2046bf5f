package com.V2.jni;

import com.V2.jni.callbackInterface.ConfRequestCallback;

/**
 * The native engine's conference requests. The engine answers through the ConfRequestCallback
 * given to initialize (one at a time); lToken of an answer is the token of its request.
 */
public class ConfRequest {

	/** Registers the callback that receives the engine's conference events. */
	public native boolean initialize(ConfRequestCallback callback);

	/**
	 * 快速进入会议: enters the conference confId as userId, with a client type (V2ClientType) and
	 * a role (1 teacher, 2 student).
	 */
	public native void quickEnterConf(long token, int ueType, String nickName, long userId,
			long confId, int role);

	/** 退出会议 */
	public native void exitConf(long token, long confId, long userId);
}
