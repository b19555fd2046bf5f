// Stand-in for the Baidu map SDK's BaiduMap: the map shown by a MapView. It keeps what the app
// sets (centre and zoom, markers, the info window, the device location and its settings, the
// touch listener) and asks its MapView to draw again after each change. Status changes apply at
// once, animated or not.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	private final MapView view;
	// 初始显示北京，缩放级别 12
	private LatLng target = new LatLng(39.915, 116.404);
	private float zoom = 12;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	InfoWindow infoWindow;
	MyLocationConfiguration locationConfiguration;
	boolean myLocationEnabled;
	MyLocationData locationData;
	OnMapTouchListener touchListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
		view.invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return new MapStatus(target, view.centre(), zoom);
	}

	public Projection getProjection() {
		return new Projection(target, zoom, view.centre());
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
		view.invalidate();
	}

	/** 清除所有覆盖物和弹窗 */
	public void clear() {
		overlays.clear();
		infoWindow = null;
		view.invalidate();
	}

	/**
	 * The configuration is only stored. This stub draws a plain dot whatever the mode or custom
	 * marker, where the real map uses both.
	 */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		view.invalidate();
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	/** 拖动地图：地图中心随手指移动 */
	void moveBy(int dx, int dy) {
		Point centre = view.centre();
		target = getProjection().fromScreenLocation(new Point(centre.x - dx, centre.y - dy));
		view.invalidate();
	}
}
