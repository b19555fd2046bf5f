// Part of the stand-in for the Baidu location SDK and geocoder: the one place this stand-in
// knows, read from system properties so a run or a test can move the device:
//   -Dstandin.location=lat,lng          (default 39.915,116.404)
//   -Dstandin.location.radius=metres    (default 30)
//   -Dstandin.location.area=province,city,district  (default 北京市,北京市,东城区)
package com.baidu.location;

public class StandInPlace {

	public static double latitude() {
		return Double.parseDouble(coordinates()[0].trim());
	}

	public static double longitude() {
		return Double.parseDouble(coordinates()[1].trim());
	}

	public static float radius() {
		return Float.parseFloat(System.getProperty("standin.location.radius", "30"));
	}

	/** 省、市、区 */
	public static String[] area() {
		return System.getProperty("standin.location.area", "北京市,北京市,东城区").split(",");
	}

	private static String[] coordinates() {
		return System.getProperty("standin.location", "39.915,116.404").split(",");
	}
}
