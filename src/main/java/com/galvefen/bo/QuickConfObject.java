package com.galvefen.bo;

/**
 * A quick entry into a conference: client type, nick name, user id, conference (group) id, role
 * (1 teacher) and mode (1 one-to-one, 2 several students).
 */
public class QuickConfObject {
	private final int ueType;
	private final String nickName;
	/**
	 * Held as an int, while the group id is a long, so user ids past Integer.MAX_VALUE do not fit
	 * here.
	 */
	private final int nUserID;
	private final long nGroupID;
	private final int userRole;
	private final int oneormore;

	/**
	 * All fields are final and there are no setters, so the values are fixed at construction.
	 */
	public QuickConfObject(int ueType, String nickName, int nUserID, long nGroupID, int userRole,
			int oneormore) {
		this.ueType = ueType;
		this.nickName = nickName;
		this.nUserID = nUserID;
		this.nGroupID = nGroupID;
		this.userRole = userRole;
		this.oneormore = oneormore;
	}

	public int getUeType() {
		return ueType;
	}

	public String getNickName() {
		return nickName;
	}

	public int getnUserID() {
		return nUserID;
	}

	public long getnGroupID() {
		return nGroupID;
	}

	public int getUserRole() {
		return userRole;
	}

	public int getOneormore() {
		return oneormore;
	}
}
