package com.galvefen.vo;

/** A user the classroom knows: id and name. */
public class User {
	private final long mUserId;
	private String mName = "";

	public User(long id) {
		this.mUserId = id;
	}

	public long getmUserId() {
		return mUserId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		// Never null: null becomes an empty name, so getName can be shown directly.
		this.mName = name == null ? "" : name;
	}
}
