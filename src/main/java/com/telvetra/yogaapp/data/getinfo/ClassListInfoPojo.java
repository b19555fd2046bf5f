/*
 * Summarises one course for a list: id, title, student counts, start and end times, enrolment
 * status and a token. All values are stored as given, with no parsing or checks, and the class is
 * serializable under a fixed serialVersionUID.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

public class ClassListInfoPojo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id; //课程id
	private String title;	//课程名字
	/**
	 * Stored as a String here, unlike the int student_count in ClassDeatailInfo, so numeric use
	 * needs parsing.
	 */
	private String student_count; //学生数
	private String begin_time;//开课时间
	private String end_time;//结课时间
	private String registeredStudentCount; //支付人数
	/**
	 * The only int field, so it reads 0 when never set; ClassDeatailInfo documents 0 as not yet
	 * opened.
	 */
	private int enrol_status;
	private String unregisteredStudentCount;
	private String token;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStuCount() {
		return student_count;
	}
	public void setStuCount(String student_count) {
		this.student_count = student_count;
	}
	public String getBegintime() {
		return begin_time;
	}
	public void setBegintime(String begin_time) {
		this.begin_time = begin_time;
	}
	public String getEndtime() {
		return end_time;
	}
	public void setEndtime(String end_time) {
		this.end_time = end_time;
	}
	public String getPaycount() {
		return registeredStudentCount;
	}
	public void setPaycount(String registeredStudentCount) {
		this.registeredStudentCount = registeredStudentCount;
	}
	public int getClassStatus() {
		return enrol_status;
	}
	public void setClassStatus(int enrol_status) {
		this.enrol_status = enrol_status;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getUnregisteredStudentCount() {
		return unregisteredStudentCount;
	}
	public void setUnregisteredStudentCount(String unregisteredStudentCount) {
		this.unregisteredStudentCount = unregisteredStudentCount;
	}
	
}
