package com.V2.jni.ind;

/** An event object that the native engine hands over; mType tells what it is about. */
public class JNIObjectInd {

	public enum JNIIndType {
		CONF, AUDIO, VIDEO, FILE
	}

	/**
	 * Null unless a subclass constructor sets it, so a plain JNIObjectInd has no type.
	 */
	protected JNIIndType mType;

	public JNIIndType getType() {
		return mType;
	}
}
