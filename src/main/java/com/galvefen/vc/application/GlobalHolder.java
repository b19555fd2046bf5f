package com.galvefen.vc.application;

import com.galvefen.vo.Group;
import com.galvefen.vo.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the classroom module knows in this process: users, groups, and the conference it is in. */
public class GlobalHolder {
	private static GlobalHolder holder;

	/**
	 * Users by id, never removed; getUser adds a user on the first lookup.
	 */
	private final Map<Long, User> mUsers = new HashMap<Long, User>();
	/**
	 * Groups by GroupType.intValue(), e.g. 4 for CONFERENCE. Each list is in order of adding and
	 * is searched linearly.
	 */
	private final Map<Integer, List<Group>> mGroups = new HashMap<Integer, List<Group>>();
	private boolean mInMeeting;
	private long mMeetingId;

	public static synchronized GlobalHolder getInstance() {
		if (holder == null) {
			holder = new GlobalHolder();
		}
		return holder;
	}

	/** The user with the id; a new one without a name when none is known yet. */
	public synchronized User getUser(long id) {
		User u = mUsers.get(id);
		if (u == null) {
			// Created with an empty name, so the name can be set before or after the user is seen
			// anywhere else.
			u = new User(id);
			mUsers.put(id, u);
		}
		return u;
	}

	/** Adds the group to the list of its type, in place of a group of the same id. */
	public synchronized void addGroupToList(int groupType, Group group) {
		List<Group> list = mGroups.get(groupType);
		if (list == null) {
			list = new ArrayList<Group>();
			mGroups.put(groupType, list);
		}
		// A replacement keeps the group's position; a group with a new id goes at the end.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getmGId() == group.getmGId()) {
				list.set(i, group);
				return;
			}
		}
		list.add(group);
	}

	/** The group of the type with the id, or null. */
	public synchronized Group findGroupById(int groupType, long id) {
		List<Group> list = mGroups.get(groupType);
		if (list != null) {
			for (Group g : list) {
				if (g.getmGId() == id) {
					return g;
				}
			}
		}
		return null;
	}

	public synchronized void setMeetingState(boolean inMeeting, long meetingId) {
		this.mInMeeting = inMeeting;
		// The meeting id is kept only while in a meeting; leaving resets it to 0.
		this.mMeetingId = inMeeting ? meetingId : 0;
	}

	public synchronized boolean isInMeeting() {
		return mInMeeting;
	}
}
