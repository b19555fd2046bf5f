/*
 * appeal_cause and cause have both getters and setters, while order_id, content and token can only
 * be set, so reading the object back exposes just its reason fields.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 订单申诉：申诉原因列表项及提交的字段
 */
public class ShensuInfo {

	private String order_id;	//订单id
	private String appeal_cause;	//申诉原因编号
	private String cause;	//申诉原因
	private String content;	//申诉内容
	private String token;

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getAppeal_cause() {
		return appeal_cause;
	}
	public void setAppeal_cause(String appeal_cause) {
		this.appeal_cause = appeal_cause;
	}
	public String getCause() {
		return cause;
	}
	public void setCause(String cause) {
		this.cause = cause;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
