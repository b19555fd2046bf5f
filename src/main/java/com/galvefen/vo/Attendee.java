package com.galvefen.vo;

/** Someone (type 1) or a mixed video device (type 2) in a conference. */
public class Attendee {
	public static final int TYPE_ATTENDEE = 1;
	public static final int TYPE_MIXED_VIDEO = 2;

	/**
	 * Only role 1 is a teacher. Role 2 and any other role, including a mixed device's 0, is not.
	 */
	public static final int ROLE_TEACHER = 1;

	private final User mUser;
	private final int mRole;

	/** A user in a conference with a role (1 teacher, 2 student). */
	public Attendee(User user, int role) {
		this.mUser = user;
		this.mRole = role;
	}

	public int getType() {
		return TYPE_ATTENDEE;
	}

	public long getAttId() {
		// ConferenceGroup matches attendees by this id, so each user has one entry.
		return mUser.getmUserId();
	}

	public String getAttName() {
		return mUser.getName();
	}

	public boolean isTeacher() {
		return mRole == ROLE_TEACHER;
	}
}
