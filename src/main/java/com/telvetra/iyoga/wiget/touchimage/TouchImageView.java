/*
 * Shows an image fitted and centred in the view through an image matrix. Two fingers zoom between
 * 1x and 3x of that fit, and one finger pans while zoomed. fitImage resets the matrix and zoom
 * whenever the drawable or the view size changes. onScale and the pan in onTouchEvent both change
 * the same matrix and then call fixTranslation, which recentres an image smaller than the view or
 * removes empty margins from a larger one; zoom tracks the scale relative to the fit, and panning
 * needs it above 1.
 */
package com.telvetra.iyoga.wiget.touchimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先完整居中显示，两指缩放（最大3倍），放大后单指拖动
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 3f;

	/**
	 * Shared by fitImage, the pan and the scale listener; each change is followed by
	 * setImageMatrix so the view draws it.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * Last pointer position, the origin of each pan step.
	 */
	private final PointF last = new PointF();
	private float zoom = 1f;		//相对于完整显示时的缩放倍数
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The MATRIX scale type makes the view draw with the matrix passed to setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** 图片缩放到完整显示并居中 */
	private void fitImage() {
		Drawable d = getDrawable();
		int w = getWidth();
		int h = getHeight();
		// Skips the fit until there is an image with a positive size and the view has been laid
		// out; onSizeChanged runs it again once the size is known.
		if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// The smaller ratio fits the whole image; e.g. a 540x540 image in a 1080x1920 view gets
		// min(2, 3.56) = 2.
		float scale = Math.min((float) w / dw, (float) h / dh);
		zoom = 1f;
		matrix.setScale(scale, scale);
		// Centres the scaled image: with the numbers above, x offset (1080 - 1080) / 2 = 0 and y
		// offset (1920 - 1080) / 2 = 420.
		matrix.postTranslate((w - dw * scale) / 2f, (h - dh * scale) / 2f);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event first; returning true below keeps the rest of the
		// gesture coming to this view.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// No pan during a pinch or while the image is at fit size.
			if (!scaleDetector.isInProgress() && zoom > 1f) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				fixTranslation();
				setImageMatrix(matrix);
			}
			// Updated even when not panning, so the first move after zooming starts from the
			// current finger position instead of jumping.
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后从剩下的手指继续拖动，避免跳动
			int index = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(index), event.getY(index));
			break;
		default:
			break;
		}
		return true;
	}

	/** 图片比控件小时居中，比控件大时不留空边 */
	private void fixTranslation() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		// Maps the drawable bounds through the current matrix to get the image rectangle in view
		// coordinates.
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		matrix.postTranslate(fixOffset(rect.left, rect.right, getWidth()),
				fixOffset(rect.top, rect.bottom, getHeight()));
	}

	private float fixOffset(float start, float end, int viewSize) {
		float size = end - start;
		if (size <= viewSize) {
			// Centring, e.g. an image 500 wide with left edge 100 in a 1000 view gives (1000 -
			// 500) / 2 - 100 = 150, moving the left edge to 250.
			return (viewSize - size) / 2f - start;
		}
		// Larger than the view: a gap at the start is closed by shifting back by start, a gap at
		// the end by shifting forward by viewSize - end.
		if (start > 0) {
			return -start;
		}
		if (end < viewSize) {
			return viewSize - end;
		}
		return 0;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Clamps the running zoom to 1..MAX_ZOOM and applies only the ratio actually allowed,
			// e.g. zoom 2.5 times factor 1.5 gives 3.75, clamped to 3, so the matrix scales by 3 /
			// 2.5 = 1.2.
			float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
			float factor = newZoom / zoom;
			zoom = newZoom;
			// Scales around the gesture focus, then fixTranslation removes any margin the scaling
			// opened.
			matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
			fixTranslation();
			setImageMatrix(matrix);
			return true;
		}
	}
}
