package com.galvefen.vo;

/** A mixed video device: several videos mixed into one, shown as one attendee. */
public class AttendeeMixedDevice extends Attendee {
	private final int mMixSize;

	public AttendeeMixedDevice(User mixer, int mixSize) {
		// Role 0, so a mixed device is never a teacher.
		super(mixer, 0);
		this.mMixSize = mixSize;
	}

	@Override
	public int getType() {
		return TYPE_MIXED_VIDEO;
	}

	/** How many videos are mixed. */
	public int getMixSize() {
		return mMixSize;
	}
}
