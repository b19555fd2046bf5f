package com.V2.jni.ind;

/** A video chat event. */
public class VideoJNIObjectInd extends JNIObjectInd {

	public VideoJNIObjectInd() {
		// Fixed here, so getType() of any video event is always VIDEO.
		mType = JNIIndType.VIDEO;
	}
}
