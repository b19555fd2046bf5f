/*
 * Indication holding a single conference id; the constructor sets the inherited mType to
 * JNIIndType.CONF.
 */
package com.V2.jni.ind;

public class ConferenceJNIObjecctInd extends JNIObjectInd {

	private long mConfId;

	public ConferenceJNIObjecctInd(long confId) {
		super();
		this.mConfId = confId;
		mType = JNIIndType.CONF;
	}

	public long getmConfId() {
		return mConfId;
	}

	public void setmConfId(long mConfId) {
		this.mConfId = mConfId;
	}
}
