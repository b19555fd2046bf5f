/*
 * Callbacks for creating and destroying a video mixer, and for adding or removing a stream, each
 * keyed by the szMixer string.
 */
package com.V2.jni.callbackInterface;

public interface VideoMixerRequestCallback  {
	void OnCreateVideoMixerCallback(String szMixer, int nCode, int mixerWidth, int mixerHigh);
	
	void OnDestroyVideoMixerCallback(String szMixer);
	
	void OnAddVideoMixerCallback(String szMixer, long lToken, String szCallID ,int nCode);
	
	void OnDelVideoMixerCallback(String szMixer, long lToken, String szCallID);
}
