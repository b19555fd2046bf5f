/*
 * Holds a country's id, name and area code. When provinces are requested by country name, the same
 * object carries that name as a request field. The area code can only be set.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 国家；按国家名称请求省份列表时也用它作请求字段
 */
public class CountryInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//国家id
	private String name;	//国家名称
	private String areacode;	//区号

	public String getCountryId() {
		return id;
	}
	public void setCountryId(String id) {
		this.id = id;
	}
	public String getCountryName() {
		return name;
	}
	public void setCountryName(String name) {
		this.name = name;
	}
	public void setCountryCode(String areacode) {
		this.areacode = areacode;
	}
}
