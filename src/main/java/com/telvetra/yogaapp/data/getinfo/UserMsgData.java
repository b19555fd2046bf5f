/*
 * Holds a teacher's profile for the personal information page: identity, contact details,
 * schooling and teaching background, teaching area and address, avatar, degree and status. Most
 * fields are plain strings with getters and setters. Experience and share instead build up text:
 * each call to their setters appends one entry on a new line rather than replacing the value. Both
 * start as empty strings, so reusing one object across two loads mixes the entries of both.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 老师的个人资料(个人信息页)
 */
public class UserMsgData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//编号
	private String usertypeid;	//用户类型
	private String name;	//姓名
	private String username;	//昵称
	private String mobile;	//手机号
	private String dob;	//生日
	private String sex;	//性别
	private String website;	//个人网址
	private String school;	//毕业学校
	private String professional;	//专业
	/**
	 * Teaching years are kept as text, so any count of years must be parsed by the caller.
	 */
	private String jiaoling;	//教龄
	private String shenfen;	//身份
	private String company;	//单位
	private String introduce;	//自我介绍
	private String tedian;	//教学特点
	private String class_area;	//授课区域
	private String headpic;	//头像
	private String degree_name;	//学历
	private String zhuangtai;	//老师状态
	private String address;	//授课地址
	/**
	 * Must start as "" because setExperience calls equals on the current value; a null start would
	 * throw NullPointerException on the first call.
	 */
	private String experience = "";	//过往经历
	private String share = "";	//过往分享

	/**
	 * 过往经历：每调用一次加一条，多条之间换行
	 */
	public void setExperience(String experience) {
		// Example: setExperience("A") then setExperience("B") leaves "A\nB". If the first entry
		// passed is "", the value stays empty, and the next entry replaces it instead of being
		// appended. Passing null as the first entry stores null, and the following call then
		// throws on equals.
		this.experience = this.experience.equals("") ? experience : this.experience + "\n" + experience;
	}
	/**
	 * 过往分享：每调用一次加一条，多条之间换行
	 */
	public void setShare(String share) {
		// Works the same way as setExperience, joining entries with "\n". Only this setter changes
		// share, so appended text cannot be cleared on the same object.
		this.share = this.share.equals("") ? share : this.share + "\n" + share;
	}

	public void setDataId(String id) {
		this.id = id;
	}
	public void setTypeId(String usertypeid) {
		this.usertypeid = usertypeid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * The nickname lives in the username field, and getNickName and setNickName are its only
	 * accessors.
	 */
	public String getNickName() {
		return username;
	}
	public void setNickName(String username) {
		this.username = username;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getBirthday() {
		return dob;
	}
	public void setBirthday(String dob) {
		this.dob = dob;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getSchool() {
		return school;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public String getProfessional() {
		return professional;
	}
	public void setProfessional(String professional) {
		this.professional = professional;
	}
	public String getJiaoling() {
		return jiaoling;
	}
	public void setJiaoling(String jiaoling) {
		this.jiaoling = jiaoling;
	}
	public String getShenFen() {
		return shenfen;
	}
	public void setShenFen(String shenfen) {
		this.shenfen = shenfen;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getTedian() {
		return tedian;
	}
	public void setTedian(String tedian) {
		this.tedian = tedian;
	}
	public String getClassArea() {
		return class_area;
	}
	public void setClassArea(String class_area) {
		this.class_area = class_area;
	}
	public String getHeadIcon() {
		return headpic;
	}
	public void setHeadIcon(String headpic) {
		this.headpic = headpic;
	}
	public String getDegree() {
		return degree_name;
	}
	public void setDegree(String degree_name) {
		this.degree_name = degree_name;
	}
	/**
	 * The status is stored in zhuangtai and can only be set here.
	 */
	public void setStatus(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getExperience() {
		return experience;
	}
	public String getShare() {
		return share;
	}
}
