/*
 * Mutable holder of the strings that describe a subject entry sent with a request: subject and
 * type IDs, one value per weekday field tm_1 to tm_5, a note and a token. Every field starts null
 * and is reached only through its accessors, and none of them checks or converts a value.
 */
package com.telvetra.yogaapp.data.sendinfo;

public class OtoSubjectInfo {
	
	private String id;			//修改的ID (他发布的信息的ID)
	private String subject_id;	//科目Id
	private String tm_5; 		//每周五
	private String tm_3; 		//每周三
	private String tm_4; 		//每周四
	private String tm_1; 		//每周一
	private String tm_2; 		//每周二
	private String teachertype_id;//科目类型ID
	private String beizhu;  	//备注
	private String token;  		//Token

	/**
	 * 用于请求用户发布的信息
	 */
	public String getTeachTypeId() {
		return teachertype_id;
	}
	/**
	 * Despite its get prefix this takes a value and returns nothing, and it is the only method
	 * that assigns teachertype_id, so callers use it as that field's setter.
	 */
	public void getTeachTypeId(String TeachTypeId) {
		this.teachertype_id = TeachTypeId;
	}
	public String getChangeId() {
		return id;
	}
	public void setChangeId(String changeId) {
		this.id = changeId;
	}
	
	
	
	/**
	 *用于修改
	 *
	 */
	public String getSubjectId() {
		return subject_id;
	}
	public void setSubjectId(String subjectId) {
		this.subject_id = subjectId;
	}
	/**
	 * Each tmN getter and setter pair maps to field tm_N, so exactly five day slots exist and
	 * there are no accessors for other days.
	 */
	public String getTm1() {
		return tm_1;
	}
	public void setTm1(String tm1) {
		this.tm_1 = tm1;
	}
	public String getTm2() {
		return tm_2;
	}
	public void setTm2(String tm2) {
		this.tm_2 = tm2;
	}
	public String getTm3() {
		return tm_3;
	}
	public void setTm3(String tm3) {
		this.tm_3 = tm3;
	}
	public String getTm4() {
		return tm_4;
	}
	public void setTm4(String tm4) {
		this.tm_4 = tm4;
	}
	public String getTm5() {
		return tm_5;
	}
	public void setTm5(String tm5) {
		this.tm_5 = tm5;
	}
	public String getBeizhu() {
		return beizhu;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	
}
