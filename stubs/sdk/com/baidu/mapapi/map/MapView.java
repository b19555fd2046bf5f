// Stand-in for the Baidu map SDK's MapView: a plain View that holds a BaiduMap and draws it
// without tiles: a plain background, the markers' pictures, the device location as a dot with
// its accuracy circle, and the info window's view. Dragging a finger moves the map's centre;
// every touch is passed to the map's OnMapTouchListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX;
	private float lastY;
	private Point centre;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (SDKInitializer.getContext() == null) {
			throw new IllegalStateException(
					"SDKInitializer.initialize() must be called before a MapView is created");
		}
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These lifecycle methods do nothing in this stub; the real MapView uses them to pause, resume
	 * and release its map rendering.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/** 地图中心的屏幕坐标：始终是同一个点，布局后随视图大小更新；尚未布局时按整屏计算 */
	Point centre() {
		if (centre == null) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			centre = new Point(metrics.widthPixels / 2, metrics.heightPixels / 2);
		}
		return centre;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		centre().set(w / 2, h / 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			map.moveBy(Math.round(event.getX() - lastX), Math.round(event.getY() - lastY));
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		if (map.touchListener != null) {
			map.touchListener.onTouch(event);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(242, 239, 233));
		Projection projection = map.getProjection();
		for (Overlay overlay : map.overlays) {
			Marker marker = (Marker) overlay;
			Point p = projection.toScreenLocation(marker.getPosition());
			canvas.drawBitmap(marker.icon.bitmap, p.x - marker.icon.bitmap.getWidth() / 2f,
					p.y - marker.icon.bitmap.getHeight(), paint);
		}
		if (map.myLocationEnabled && map.locationData != null) {
			LatLng ll = new LatLng(map.locationData.latitude, map.locationData.longitude);
			Point p = projection.toScreenLocation(ll);
			// 精度圈：半径按当前缩放级别的每像素米数换算
			double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(ll.latitude))
					/ Math.pow(2, map.getMapStatus().zoom);
			paint.setColor(Color.argb(60, 30, 120, 230));
			canvas.drawCircle(p.x, p.y, (float) (map.locationData.accuracy / metresPerPixel), paint);
			float dot = 6 * getResources().getDisplayMetrics().density;
			paint.setColor(Color.WHITE);
			canvas.drawCircle(p.x, p.y, dot + 2, paint);
			paint.setColor(Color.rgb(30, 120, 230));
			canvas.drawCircle(p.x, p.y, dot, paint);
		}
		if (map.infoWindow != null) {
			View v = map.infoWindow.view;
			v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			Point p = projection.toScreenLocation(map.infoWindow.position);
			canvas.save();
			canvas.translate(p.x - v.getMeasuredWidth() / 2f,
					p.y + map.infoWindow.yOffset - v.getMeasuredHeight());
			v.draw(canvas);
			canvas.restore();
		}
	}
}
