/*
 * Carries one teaching address, both as an item in an address list and as the fields of add, edit
 * and delete requests, which is why it holds a token. Most location fields can only be set; id,
 * address and is_often can also be read back.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 授课地址：列表项及增加、修改、删除地址的请求字段
 */
public class AddressInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//地址id
	private String country_id;	//国家
	private String province;	//省份名称
	private String province_id;	//省份id
	private String city_id;	//城市
	private String district;	//区县
	/**
	 * setLant writes x and setLong writes y, so latitude and longitude travel under the names x
	 * and y.
	 */
	private String x;	//纬度
	private String y;	//经度
	private String address;	//详细地址
	/**
	 * This is a primitive int, so an address that was never marked reads 0.
	 */
	private int is_often;	//是否常用(1:常用)
	private String token;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setCountryId(String country_id) {
		this.country_id = country_id;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setProvinceId(String province_id) {
		this.province_id = province_id;
	}
	public void setCityId(String city_id) {
		this.city_id = city_id;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setLant(String x) {
		this.x = x;
	}
	public void setLong(String y) {
		this.y = y;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getIs_often() {
		return is_often;
	}
	public void setIs_often(int is_often) {
		this.is_often = is_often;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
