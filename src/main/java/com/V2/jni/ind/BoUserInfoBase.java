package com.V2.jni.ind;

/** A user's base information as the native engine reports it: id and nick name. */
public class BoUserInfoBase {
	public long mId;
	public String mNickName;

	/** Called by the native engine. */
	public BoUserInfoBase(long id, String nickName) {
		// A null nick name becomes an empty name once passed to User.setName.
		this.mId = id;
		this.mNickName = nickName;
	}
}
