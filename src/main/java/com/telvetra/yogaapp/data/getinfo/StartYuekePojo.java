/*
 * Plain holder for an order's id, class hours, remaining hours, student and teacher ids and a
 * WeekInfo list; each field starts null and is read and written only through its paired accessor,
 * with no checks.
 */
package com.telvetra.yogaapp.data.getinfo;

import com.telvetra.yogaapp.data.sendinfo.WeekInfo;

import java.util.List;

/**
 * 开始约课
 * 
 * @ClassName StartYuekePojo
 *
 */
public class StartYuekePojo {
	private String orderid;
	private String classhour;
	private String student_id;
	private String teacher_id;
	/**
	 * Reached through getShengyu and setShengyu rather than a name matching the field.
	 */
	private String classhour_shengyu;
	private List<WeekInfo> weeklist;

	public String getOrderId() {
		return orderid;
	}

	public void setOrderId(String orderid) {
		this.orderid = orderid;
	}

	public String getClasshour() {
		return classhour;
	}

	public void setClasshour(String classhour) {
		this.classhour = classhour;
	}

	public String getStudentId() {
		return student_id;
	}

	public void setStudentId(String student_id) {
		this.student_id = student_id;
	}

	public String getTeacherId() {
		return teacher_id;
	}

	public void setTeacherId(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getShengyu() {
		return classhour_shengyu;
	}

	public void setShengyu(String classhour_shengyu) {
		this.classhour_shengyu = classhour_shengyu;
	}

	public List<WeekInfo> getWeekList() {
		return weeklist;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getWeekList.
	 */
	public void setWeekList(List<WeekInfo> weeklist) {
		this.weeklist = weeklist;
	}
}
