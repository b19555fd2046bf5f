// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the map shows the device's
// location. In NORMAL mode the location is drawn and the map does not follow it.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	/**
	 * Only NORMAL exists in this stub; the real enum also has FOLLOWING and COMPASS.
	 */
	public enum LocationMode {
		NORMAL
	}

	public final LocationMode locationMode;
	public final boolean enableDirection;
	public final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection,
			BitmapDescriptor customMarker) {
		this.locationMode = locationMode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
