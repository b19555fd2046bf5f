/*
 * Serializable bean for one share entry with id, title, date, shuoming text and token; apart from
 * the token, every field can be read back as well as written.
 */
package com.telvetra.yogaapp.data.sendinfo;

import java.io.Serializable;

/**
 * 分享推介：列表项及添加、修改、删除的请求字段
 */
public class ShareInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//编号
	private String title;	//标题
	private String date;	//分享日期
	private String shuoming;	//内容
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
	/**
	 * getSharedate and setSharedate map to the field named date, and getInputMsg and setInputMsg
	 * map to shuoming, so searching by accessor name will not find the field.
	 */
	public String getSharedate() {
		return date;
	}
	public void setSharedate(String date) {
		this.date = date;
	}
	public String getInputMsg() {
		return shuoming;
	}
	public void setInputMsg(String shuoming) {
		this.shuoming = shuoming;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
