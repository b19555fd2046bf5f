/*
 * Write-only request holder with yueke_id, order_id, an int status and token; status stays 0 if
 * setStatus is never called.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 约课详情(含评价)
 */
public class YuekeCreditInfo {

	private String yueke_id;	//约课id
	private String order_id;	//订单id
	private int status;	//约课状态
	private String token;

	public void setYueke_id(String yueke_id) {
		this.yueke_id = yueke_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
