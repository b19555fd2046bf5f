package com.galvefen.vc.activity.conference;

import com.v2tech.R;

/** 教室, entered as its teacher. */
public class TeacherConferenceLibActivity extends ConferenceLibActivity {

	@Override
	protected int roleName() {
		// Shown in conf_role; each member's own role comes from their Attendee.
		return R.string.classroom_role_teacher;
	}
}
