package com.galvefen.vc.activity.conference;

import com.v2tech.R;

/** 教室, entered as a student. */
public class StudentConferenceLibActivity extends ConferenceLibActivity {

	@Override
	protected int roleName() {
		// Shown in conf_role; each member's own role comes from their Attendee.
		return R.string.classroom_role_student;
	}
}
