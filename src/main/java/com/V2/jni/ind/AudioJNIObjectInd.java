package com.V2.jni.ind;

/** An audio chat event. */
public class AudioJNIObjectInd extends JNIObjectInd {

	public AudioJNIObjectInd() {
		// Fixed here, so getType() of any audio event is always AUDIO.
		mType = JNIIndType.AUDIO;
	}
}
