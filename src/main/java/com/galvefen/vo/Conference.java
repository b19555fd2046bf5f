package com.galvefen.vo;

import java.io.Serializable;
import java.util.Date;

/** A conference (classroom) entered: id, name and when it began. Passed between screens. */
public class Conference implements Serializable {
	/**
	 * Passed as an Intent extra, so every field must stay Serializable; Date is.
	 */
	private static final long serialVersionUID = 1L;

	private final long mId;
	private final String mName;
	private final Date mStartTime;

	public Conference(long id, String name, Date startTime) {
		this.mId = id;
		this.mName = name;
		this.mStartTime = startTime;
	}

	public long getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public Date getStartTime() {
		return mStartTime;
	}
}
