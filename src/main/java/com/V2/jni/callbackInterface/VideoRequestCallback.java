/*
 * Video chat callbacks: capture parameters applied, then invite, accept, close, refuse and
 * ongoing-chat events carrying a VideoJNIObjectInd, plus a remote user's device id.
 */
package com.V2.jni.callbackInterface;

import com.V2.jni.ind.VideoJNIObjectInd;

public interface VideoRequestCallback {

	void OnSetCapParamDone(String id, int w, int h, int fps);

	void OnVideoChatInviteCallback(VideoJNIObjectInd vi);

	void OnVideoChatAccepted(VideoJNIObjectInd vi);

	void OnVideoChatClosed(VideoJNIObjectInd vi);

	void OnVideoChatRefused(VideoJNIObjectInd vi);

	public void OnRemoteUserVideoDevice(long lUserId, String szDevId);
	
	void OnVideoChating(VideoJNIObjectInd vi);
}
