/*
 * Write-only holder of an order change request: order_id, classhour, price, zhuangtai and token,
 * all strings with no validation. Setter names differ from the field names, e.g. setOrderStatus
 * writes zhuangtai.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 修改订单总价或取消订单
 */
public class OrderPriceVo {

	private String order_id;	//订单id
	private String classhour;	//课时
	private String price;	//新单价
	private String zhuangtai;	//订单状态
	private String token;

	public void setOrderId(String order_id) {
		this.order_id = order_id;
	}
	public void setClassHour(String classhour) {
		this.classhour = classhour;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setOrderStatus(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
