/*
 * Request holder for a search range given as two strings, plus an order ID, a student ID and a
 * token; each field starts null and has a plain getter and setter with no checks.
 */
package com.telvetra.yogaapp.data.sendinfo;

public class ReadTeachTimeInfo {
	
	private String mon; //搜索时间段(周一)
	private String sun; //搜索时间段(周日)
	private String orderid; //课程ID
	private String student_id; //用户ID
	private String token; 
	
	/**
	 * The Monday pair reads and writes mon and the Sunday pair uses sun; both bounds stay raw
	 * strings, so any format the caller uses is passed on unchanged.
	 */
	public String getMonday() {
		return mon;
	}
	public void setMonday(String mon) {
		this.mon = mon;
	}
	public String getSunday() {
		return sun;
	}
	public void setSunday(String sun) {
		this.sun = sun;
	}

	public String getOrderId() {
		return orderid;
	}
	public void setOrderId(String orderId) {
		this.orderid = orderId;
	}
	public String getStudentId() {
		return student_id;
	}
	public void setStudentId(String studentId) {
		this.student_id = studentId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	

}
