// Stand-in for the Baidu map SDK's GeoCoder (the geocoding web service). It knows one area, the
// stand-in device's (com.baidu.location.StandInPlace: province, city, district and their
// centre). A coordinate is described by its bearing and distance from that centre; an address
// is found, at the centre, when the city asked for is the area's province or city and the
// address names the area's city or district, otherwise the answer is RESULT_NOT_FOUND.
// Answers reach the listener on the main thread after the request returns, as a web answer does.
package com.baidu.mapapi.search.geocode;

import java.util.Locale;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StandInPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

public class GeoCoder {
	private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** 地址编码：地址 -> 坐标 */
	public void geocode(GeoCodeOption option) {
		String[] area = StandInPlace.area();
		final GeoCodeResult result;
		if ((area[0].equals(option.city) || area[1].equals(option.city))
				&& (option.address.contains(area[1]) || option.address.contains(area[2]))) {
			result = new GeoCodeResult(ERRORNO.NO_ERROR,
					new LatLng(StandInPlace.latitude(), StandInPlace.longitude()), option.address);
		} else {
			result = new GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null, null);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetGeoCodeResult(result);
			}
		});
	}

	/** 反地址编码：坐标 -> 地址 */
	public void reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(ERRORNO.NO_ERROR,
				option.location, describe(option.location));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
	}

	/** 用相对区中心的方向和距离描述一个坐标，如"北京市东城区中心东北约350米" */
	private static String describe(LatLng ll) {
		String[] area = StandInPlace.area();
		// 直辖市的省、市同名，只写一次
		String name = area[0] + (area[1].equals(area[0]) ? "" : area[1]) + area[2];
		double lat0 = StandInPlace.latitude();
		double north = (ll.latitude - lat0) * 111320;
		double east = (ll.longitude - StandInPlace.longitude()) * 111320
				* Math.cos(Math.toRadians(lat0));
		double distance = Math.hypot(north, east);
		if (distance < 50) {
			return name;
		}
		int sector = (int) Math.round(Math.toDegrees(Math.atan2(east, north)) / 45);
		String direction = DIRECTIONS[(sector + 8) % 8];
		if (distance < 1000) {
			return String.format(Locale.US, "%s中心%s约%d米", name, direction,
					Math.round(distance / 10) * 10);
		}
		return String.format(Locale.US, "%s中心%s约%.1f公里", name, direction, distance / 1000);
	}
}
