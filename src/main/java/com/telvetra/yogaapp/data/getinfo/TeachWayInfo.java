package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * Serializable, so instances can be written out whole, including the token field.
 */
public class TeachWayInfo implements Serializable{

	/**
	 * Changing this value makes previously serialized TeachWayInfo instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 教学方式id
	 */
	private String tm_id;
	/**
	 * 教学方式名称
	 */
	private String name;
	/**
	 * 课程分类
	 */
	private String fieldname;
	/**
	 * 价格
	 */
	private String price;
	/**
	 * 唯一标识
	 */
	private String token;
	/**
	 * @return tm_id
	 */
	public String getTm_Id() {
		// The accessor names Tm_Id, Tname and Fname stand for tm_id, name and fieldname.
		return tm_id;
	}
	/**
	 * @param tm_id要设置的 tm_id
	 */
	public void setTm_Id(String tm_id) {
		this.tm_id = tm_id;
	}
	/**
	 * @return name
	 */
	public String getTname() {
		return name;
	}
	/**
	 * @param name要设置的 name
	 */
	public void setTname(String name) {
		this.name = name;
	}
	/**
	 * @return fieldname
	 */
	public String getFname() {
		return fieldname;
	}
	/**
	 * @param fieldname要设置的 fieldname
	 */
	public void setFname(String fieldname) {
		this.fieldname = fieldname;
	}
	/**
	 * @return price
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * @param price要设置的 price
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * @return token
	 */
	public String getToken() {
		return token;
	}
	/**
	 * @param token要设置的 token
	 */
	public void setToken(String token) {
		this.token = token;
	}
	
}
