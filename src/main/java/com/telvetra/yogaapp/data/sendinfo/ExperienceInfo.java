/*
 * Serializable bean for one experience-class entry: id, start and end dates, the shuoming text and
 * a token. Dates stay as unparsed strings, so their format is never checked here.
 */
package com.telvetra.yogaapp.data.sendinfo;

import java.io.Serializable;

/**
 * 体验课设置：列表项及添加、修改、删除的请求字段
 */
public class ExperienceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//编号
	private String startdate;	//开始日期
	private String enddate;	//结束日期
	private String shuoming;	//说明
	private String token;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getStartdate() {
		return startdate;
	}
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	/**
	 * getInputMsg and setInputMsg read and write the field shuoming, so the accessor name and the
	 * field name differ.
	 */
	public String getInputMsg() {
		return shuoming;
	}
	public void setInputMsg(String shuoming) {
		this.shuoming = shuoming;
	}
	/**
	 * The token can only be set; it has no getter.
	 */
	public void setToken(String token) {
		this.token = token;
	}
}
