/*
 * Base for the groups GlobalHolder files by type number and id. The id and type are fixed at
 * construction, while name, owner and creation date can be filled in later as the engine reports
 * them.
 */
package com.galvefen.vo;

import java.util.Date;

/** A group of users the classroom module holds (GlobalHolder), by type and id. */
public abstract class Group {

	public enum GroupType {
		/**
		 * GlobalHolder keys its lists by intValue, not by the ordinal, so conferences are filed
		 * under 4.
		 */
		CONFERENCE(4);

		private final int type;

		GroupType(int type) {
			this.type = type;
		}

		public int intValue() {
			return type;
		}
	}

	/**
	 * Identity by which GlobalHolder finds and replaces groups within one type.
	 */
	protected final long mGId;
	protected final GroupType mGroupType;
	protected String mName;
	protected User mOwnerUser;
	protected Date mCreateDate;

	protected Group(long gId, GroupType groupType, String name, User owner, Date createDate) {
		this.mGId = gId;
		this.mGroupType = groupType;
		this.mName = name;
		this.mOwnerUser = owner;
		this.mCreateDate = createDate;
	}

	public long getmGId() {
		return mGId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public User getOwnerUser() {
		return mOwnerUser;
	}

	public void setOwnerUser(User owner) {
		this.mOwnerUser = owner;
	}

	public Date getCreateDate() {
		return mCreateDate;
	}

	public void setCreateDate(Date createDate) {
		this.mCreateDate = createDate;
	}
}
