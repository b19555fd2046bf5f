/*
 * Holds one lesson of a class's course plan: title, date, start and end time, and length in hours,
 * all stored as strings. The plan id can only be written, through setPlanId.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 班级课程计划中的一节课
 */
public class ClssPlanDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//计划id
	private String title;	//标题
	private String begin_time;	//开始时间
	private String end_time;	//结束时间
	/**
	 * Because the length is text, it must be parsed before any arithmetic; for example, "1.5"
	 * becomes 1.5 hours.
	 */
	private String subject_spantime;	//课时(小时)
	private String subject_date;	//上课日期

	public void setPlanId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBeginTime() {
		return begin_time;
	}
	public void setBeginTime(String begin_time) {
		this.begin_time = begin_time;
	}
	public String getEndTime() {
		return end_time;
	}
	public void setEndTime(String end_time) {
		this.end_time = end_time;
	}
	/**
	 * Returns subject_spantime under the name getClssHours.
	 */
	public String getClssHours() {
		return subject_spantime;
	}
	public void setClssHours(String subject_spantime) {
		this.subject_spantime = subject_spantime;
	}
	public String getDate() {
		return subject_date;
	}
	public void setDate(String subject_date) {
		this.subject_date = subject_date;
	}
}
