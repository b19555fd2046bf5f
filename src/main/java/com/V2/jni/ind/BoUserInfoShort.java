package com.V2.jni.ind;

/**
 * A conference member in short: the user id, the client type (V2ClientType) and the role in the
 * conference (1 teacher, 2 student). Names come separately, through ImRequestCallback.
 */
public class BoUserInfoShort {
	public long mId;
	public int mUeType;
	/**
	 * Role 1 makes the Attendee a teacher (Attendee.ROLE_TEACHER); any other value counts as a
	 * student.
	 */
	public int mRole;

	/** Called by the native engine. */
	public BoUserInfoShort(long id, int ueType, int role) {
		this.mId = id;
		this.mUeType = ueType;
		this.mRole = role;
	}
}
