/*
 * Describes one time slot on a date (the slot key, its display text and a token) as plain Strings
 * with no parsing.
 */
package com.telvetra.yogaapp.data.getinfo;

public class DateTimeInfo {
	private String date;       //日期
	private String setkey;     //时间段的设置后的状态   ts_+24小时制中的时间，如 8点，记做 ts_8         1代表该时间段已被占，0代表未占。
	private String content1;    //时间段
	private String token;
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * Returns the slot key, e.g. ts_14 for the 14:00 slot in the format noted on the field.
	 */
	public String getkey() {
		return setkey;
	}
	public void setkey(String setkey) {
		this.setkey = setkey;
	}
	public String getContent() {
		return content1;
	}
	public void setContent(String content1) {
		this.content1 = content1;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
}
