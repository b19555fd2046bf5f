/*
 * Holds one district in a teacher's teaching area: its id, its name, and a selected flag stored as
 * a string rather than a boolean.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 授课区域中的一个区县，sign 为 "1" 表示老师已选
 */
public class AreaInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//区县id
	private String name;	//区县名称
	/**
	 * The flag is null until set, so comparing it as "1".equals(sign) avoids a null dereference.
	 */
	private String sign;	//是否已选

	public String getAreaId() {
		return id;
	}
	public void setAreaId(String id) {
		this.id = id;
	}
	public String getAreaName() {
		return name;
	}
	public void setAreaName(String name) {
		this.name = name;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
}
