package com.galvefen.vc.activity.conference;

import android.view.SurfaceHolder;

/** Follows the surface a user's video is shown on, until close() lets go of it. */
public class SurfaceHolderObserver implements SurfaceHolder.Callback {
	private SurfaceHolder mHolder;

	public SurfaceHolderObserver(SurfaceHolder holder) {
		this.mHolder = holder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void close() {
		// A second call does nothing, because mHolder is null after the first.
		if (mHolder != null) {
			mHolder.removeCallback(this);
			mHolder = null;
		}
	}
}
