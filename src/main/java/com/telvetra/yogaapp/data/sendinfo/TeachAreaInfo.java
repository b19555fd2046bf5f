/*
 * Serializable bean for a teaching area. Country, province and city are each stored as a name plus
 * an id, while area and subway each hold a list of ids as a single string. Country name, subway
 * and token can only be set; every other field also has a getter.
 */
package com.telvetra.yogaapp.data.sendinfo;

import java.io.Serializable;

/**
 * 授课区域：所在城市及选中的区县、地铁线(id 以 | 分隔)
 */
public class TeachAreaInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String country;	//国家
	private String country_id;	//国家id
	private String province;	//省份
	private String province_id;	//省份id
	private String city;	//城市
	private String city_id;	//城市id
	/**
	 * A multi-selection is one string, e.g. area ids 3 and 7 become "3|7"; this class neither
	 * splits nor validates it, and subway follows the same form.
	 */
	private String area;	//区县id
	private String subway;	//地铁线id
	private String token;

	public void setCountry(String country) {
		this.country = country;
	}
	public String getCountryId() {
		return country_id;
	}
	public void setCountryId(String country_id) {
		this.country_id = country_id;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getProvinceId() {
		return province_id;
	}
	public void setProvinceId(String province_id) {
		this.province_id = province_id;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCityId() {
		return city_id;
	}
	public void setCityId(String city_id) {
		this.city_id = city_id;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setSubway(String subway) {
		this.subway = subway;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
