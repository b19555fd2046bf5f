/*
 * Holds one subway line in a teacher's teaching area: id, name and a selected flag stored as text,
 * with the same shape as the district entries in AreaInfo.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 授课区域中的一条地铁线，sign 为 "1" 表示老师已选
 */
public class SubwayInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//地铁线id
	private String name;	//地铁线名称
	private String sign;	//是否已选

	public String getSubwayId() {
		return id;
	}
	public void setSubwayId(String id) {
		this.id = id;
	}
	public String getSubwayName() {
		return name;
	}
	public void setSubwayName(String name) {
		this.name = name;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
}
