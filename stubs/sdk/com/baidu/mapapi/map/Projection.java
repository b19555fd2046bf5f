// Stand-in for the Baidu map SDK's Projection: converts between screen points of the MapView
// and coordinates, with a Web Mercator projection (256-pixel world at zoom 0) around the map's
// centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final double worldSize;
	private final double centreX;
	private final double centreY;
	private final Point centre;

	Projection(LatLng target, float zoom, Point centre) {
		this.worldSize = 256 * Math.pow(2, zoom);
		this.centreX = worldX(target.longitude);
		this.centreY = worldY(target.latitude);
		this.centre = centre;
	}

	public LatLng fromScreenLocation(Point point) {
		double x = centreX + point.x - centre.x;
		double y = centreY + point.y - centre.y;
		double lng = x / worldSize * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
		return new LatLng(lat, lng);
	}

	public Point toScreenLocation(LatLng latLng) {
		return new Point((int) Math.round(worldX(latLng.longitude) - centreX + centre.x),
				(int) Math.round(worldY(latLng.latitude) - centreY + centre.y));
	}

	private double worldX(double longitude) {
		return (longitude + 180) / 360 * worldSize;
	}

	private double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
	}
}
