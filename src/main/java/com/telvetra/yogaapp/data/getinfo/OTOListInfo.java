/*
 * Carries one subject's price settings: an id, subject text, five price slots tm_1 to tm_5, a
 * token and a list of LessonWay entries. It is Serializable, and because LessonWay is too, the way
 * list serializes as long as the List implementation itself is serializable, as ArrayList is.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;
import java.util.List;

public class OTOListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id; //操作的id
	private String subjectInfo; //科目信息
	private String tm_1;       //金额
	private String tm_2;       //价格
	private String tm_3;       //价格
	private String tm_4;       //价格
	private String tm_5;       //价格
	private String token;
	private List<LessonWay> waylist;//上课列表
	
	public String getChangeId() {
		return id;
	}
	public void setChangeId(String id) {
		this.id = id;
	}
	public String getSubjectInfo() {
		return subjectInfo;
	}
	public void setSubjectInfo(String subjectInfo) {
		this.subjectInfo = subjectInfo;
	}
	public String getTm1() {
		return tm_1;
	}
	public void setTm1(String tm_1) {
		this.tm_1 = tm_1;
	}
	public String getTm2() {
		return tm_2;
	}
	public void setTm2(String tm_2) {
		this.tm_2 = tm_2;
	}
	public String getTm3() {
		return tm_3;
	}
	public void setTm3(String tm_3) {
		this.tm_3 = tm_3;
	}
	public String getTm4() {
		return tm_4;
	}
	public void setTm4(String tm_4) {
		this.tm_4 = tm_4;
	}
	public String getTm5() {
		return tm_5;
	}
	public void setTm5(String tm_5) {
		this.tm_5 = tm_5;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * Returns the stored list reference, so edits through it change this object; it is null until
	 * setWaylist is called.
	 */
	public List<LessonWay> getWaylist() {
		return waylist;
	}
	public void setWaylist(List<LessonWay> waylist) {
		this.waylist = waylist;
	}
	
}
