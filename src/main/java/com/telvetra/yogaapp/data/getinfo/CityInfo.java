/*
 * Holds a city as an id and a name; the accessors are named getCityId and getCityName, while the
 * fields are city_id and name.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 城市
 */
public class CityInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String city_id;	//城市id
	private String name;	//城市名称

	public String getCityId() {
		return city_id;
	}
	public void setCityId(String city_id) {
		this.city_id = city_id;
	}
	public String getCityName() {
		return name;
	}
	public void setCityName(String name) {
		this.name = name;
	}
}
