/*
 * Audio callbacks: each chat and recording event gets an AudioJNIObjectInd, while the microphone
 * level arrives as a plain int.
 */
package com.V2.jni.callbackInterface;

import com.V2.jni.ind.AudioJNIObjectInd;

public interface AudioRequestCallback {

	void OnAudioChatInvite(AudioJNIObjectInd ji);
	void OnAudioChatAccepted(AudioJNIObjectInd ji);
	void OnAudioChatClosed(AudioJNIObjectInd ji);
	void OnAudioChatRefused(AudioJNIObjectInd ji);
	void OnRecordStart(AudioJNIObjectInd ji);
	void OnRecordStop(AudioJNIObjectInd ji);
	void OnReportMicCurrentLevel(int micLevel);

}
