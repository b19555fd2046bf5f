package com.galvefen.vo;

import android.view.SurfaceView;

/** A user's video device and the view its video is shown in. */
public class UserDeviceConfig {
	private final long mUserId;
	private final String mDeviceId;
	private SurfaceView mSVHolder;

	public UserDeviceConfig(long userId, String deviceId, SurfaceView view) {
		this.mUserId = userId;
		this.mDeviceId = deviceId;
		this.mSVHolder = view;
	}

	public SurfaceView getSVHolder() {
		return mSVHolder;
	}

	/** The device is no longer shown: lets go of its view. */
	public void doClose() {
		// Only the reference is dropped, so getSVHolder returns null afterwards; the view itself
		// is left untouched.
		mSVHolder = null;
	}
}
