package com.galvefen.vo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A conference (classroom) as a group: its owner, chairman and the attendees in it now. */
public class ConferenceGroup extends Group {
	private User mChairMan;
	private final List<Attendee> mAttendees = new ArrayList<Attendee>();

	public ConferenceGroup(long gId, String name, User owner, Date createDate, User chairMan) {
		super(gId, GroupType.CONFERENCE, name, owner, createDate);
		this.mChairMan = chairMan;
	}

	/** The attendees in order of entry (a copy). */
	public synchronized List<Attendee> getAttendees() {
		// A copy, so callers can iterate while engine callbacks add or remove attendees.
		return new ArrayList<Attendee>(mAttendees);
	}

	/** Adds the attendee, or replaces the one of the same user. */
	public synchronized void addAttendee(Attendee at) {
		// Matched by user id: a repeat entry replaces the old one in place, keeping the order.
		for (int i = 0; i < mAttendees.size(); i++) {
			if (mAttendees.get(i).getAttId() == at.getAttId()) {
				mAttendees.set(i, at);
				return;
			}
		}
		mAttendees.add(at);
	}

	public synchronized void removeAttendee(long userId) {
		for (int i = 0; i < mAttendees.size(); i++) {
			// Removes the first match only; addAttendee keeps at most one entry per user, so that
			// is all of them. Unknown ids change nothing.
			if (mAttendees.get(i).getAttId() == userId) {
				mAttendees.remove(i);
				return;
			}
		}
	}
}
