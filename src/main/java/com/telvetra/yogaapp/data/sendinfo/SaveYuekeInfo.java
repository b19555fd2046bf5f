/*
 * Holds a booking request as strings: date, time, duration, order and student IDs, device type,
 * token and a booking id. It can be filled at once through the eight-argument constructor, or
 * field by field through the setters after the empty constructor; neither path checks a value.
 */
package com.telvetra.yogaapp.data.sendinfo;

public class SaveYuekeInfo {
	
	private String date;		      //预定日期
	private String time;		      //预定时间
	private String subject_spantime;  //学习时长
	private String orderid;           //订单id
	private String student_id;        //学生id
	private String devicetype;        //设备类型
	private String token;
	private String id;		          //约课id	
	
	/**
	 * Leaves every field null for callers that fill the object through the setters.
	 */
	public SaveYuekeInfo(){
		
	}
	/**
	 * The argument order differs from the field order, with the order ID first and the booking id
	 * last, so swapping two of the eight same-typed strings still compiles. Example: passing null
	 * as the last argument gives a request with no booking id.
	 */
	public SaveYuekeInfo(String order_id,String student_id,String date,String time,String sub_spantime,String devType,String token,String yukeId){
		this.orderid = order_id;
		this.student_id =student_id;
		this.date =date;
		this.time = time;
		this.subject_spantime = sub_spantime;
		this.devicetype = devType;
		this.token =token;
		this.id = yukeId;	
	}
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getSub_spantime() {
		return subject_spantime;
	}
	public void setSub_spantime(String sub_spantime) {
		this.subject_spantime = sub_spantime;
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
	public String getDevType() {
		return devicetype;
	}
	public void setDevType(String devType) {
		this.devicetype = devType;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * The booking id is kept in the field named id, so this pair is its only accessor.
	 */
	public String getYueKeid() {
		return id;
	}
	public void setYueKeid(String yueKeid) {
		this.id = yueKeid;
	}
	
	
}
