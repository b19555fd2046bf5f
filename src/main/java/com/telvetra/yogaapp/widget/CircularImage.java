/*
 * Draws the ImageView's normal content, with its usual scaling, into an offscreen ARGB bitmap the
 * size of the view. It then paints that bitmap through a BitmapShader as a circle centred in the
 * view, whose diameter is the shorter side. The bitmap and its canvas are reused between frames
 * and rebuilt only when the size changes.
 */
package com.telvetra.yogaapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按ImageView原有的缩放方式画出图片，再只显示中间的圆形部分
 */
public class CircularImage extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap buffer;
	private Canvas bufferCanvas;

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// Nothing is drawn without a drawable or before layout; createBitmap would throw for a
		// zero width or height.
		if (getDrawable() == null || w == 0 || h == 0) {
			return;
		}
		// 先画到离屏位图，再用位图着色画圆
		if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
			buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bufferCanvas = new Canvas(buffer);
		}
		// Clears the previous frame so transparent parts of a new image do not show the old one.
		buffer.eraseColor(0);
		super.onDraw(bufferCanvas);
		// The bitmap matches the view size and sits at the origin, so the shader's pixels line up
		// with the canvas; CLAMP only repeats edge pixels outside it.
		paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// Example: a 200x100 view draws a circle centred at (100, 50) with radius 50.
		canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
	}
}
