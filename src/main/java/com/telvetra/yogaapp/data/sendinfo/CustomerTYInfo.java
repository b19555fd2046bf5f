/*
 * Holds optional request fields as plain strings, each written through its own setter; there are
 * no getters, and setter names do not always match the field they write, e.g. setDevType stores
 * devicetype and setUserId stores userid.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 通用请求：token，按需带上 id、用户id、设备类型或要修改的一项资料(key/value)
 */
public class CustomerTYInfo {

	private String id;	//请求对象的id
	private String userid;	//用户id
	private String key;	//资料项名称
	private String value;	//资料项的值
	private String devicetype;	//设备类型
	private String token;

	public void setId(String id) {
		this.id = id;
	}
	public void setUserId(String userid) {
		this.userid = userid;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setDevType(String devicetype) {
		this.devicetype = devicetype;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
