/*
 * Holds one day of the teaching schedule: a date string, an int weekday and the content string of
 * time periods. Only content can be read back; weekNum defaults to 0 until it is set.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 一天的上课时间，content 为 上午|下午|晚上
 */
public class WeekInfo {

	private String date;	//日期
	private int weekNum;	//星期几
	private String content;	//时间段

	public void setDate(String date) {
		this.date = date;
	}
	public void setWeeknum(int weekNum) {
		this.weekNum = weekNum;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
