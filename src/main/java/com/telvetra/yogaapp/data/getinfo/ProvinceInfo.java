/*
 * Holds a province as an id and a name; the id uses getProvinceId, while the name uses plain
 * getName and setName.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 省份
 */
public class ProvinceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String province_id;	//省份id
	private String name;	//省份名称

	public String getProvinceId() {
		return province_id;
	}
	public void setProvinceId(String province_id) {
		this.province_id = province_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
