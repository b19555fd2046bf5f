/*
 * Declares native calls for application sharing. initialize registers an AppShareRequest object as
 * the callback. The other calls start or close sharing for a session and window handle, allow
 * remote control, and set bit width, frame rate and scale mode. The private On* event handlers
 * have empty bodies.
 */
package com.V2.jni;

public class AppShareRequest {

	public native boolean initialize(AppShareRequest callback);

	public native void unInitialize();

	/** 独占应用共享 */
	public native void InviteAppShare(long sessionId, long handle, int left,
			int top);

	/** 取消应用共享 */
	public native void CloseAppShare(long sessionId, long handle);

	/** 允许被控 */
	public native void EnableControl(boolean bEnbale);

	/** 设置比特率 */
	public native void SetBitWidth(int nBitwidth);

	/** 设置帧数 */
	public native void SetFrameRate(int nFrameRate);

	/** 0 为按比例缩放； 1为按屏幕大小。 */
	public native void SetScaleMode(boolean flag);

	/**************** 事件 ***********************/

	private void OnInviteAppViewerShare(Object token, int error) {

	}

	private void OnCloseAppViewerShare(int error) {

	}

	private void OnInviteAppHostShare(int error) {

	}

	private void OnClostAppHostShare(int error) {

	}

}
