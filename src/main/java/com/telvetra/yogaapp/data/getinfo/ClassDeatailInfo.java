/*
 * Carries the full detail of one course as a serializable bean: identity, pricing, teaching mode,
 * audit and enrolment state, teacher and descriptive text. Status and mode codes are plain ints
 * whose meanings are listed beside the fields. Counts are mixed between int and String, so callers
 * must parse the String ones. Getters return stored values unchanged, and nothing checks that
 * codes fall within their documented ranges.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

public class ClassDeatailInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String course_id; //课程id
	private String title;	//课程名称
	private String classNo;	//课程编号
	private int student_count; //开课学生数
	/**
	 * As an int, an absent value reads as 0, which is outside the listed codes 1 to 3, so 0 can
	 * mark a type that was never set.
	 */
	private int class_type; //课程类型(1：1v1.2:1v2.，3：体验课)
	private String now_price;	//课程金额
	private int class_method; //上课方式（1：老师上门，2:去家教家，3：视频上课）
	private String address;	//上课地址（上门）
	/**
	 * Defaults to 0, which also means not yet audited, so an object whose status was never set
	 * looks unaudited.
	 */
	private int audit_status;	//审核状态（0：未审核，1：已拒绝，2：审核通过）
	/**
	 * Kept as a String and read through getPaycount, whereas MyClassSettingInfo stores the same
	 * count as an int; parse before comparing, e.g. Integer.parseInt("3") > 2.
	 */
	private String registeredStudentCount;
	/**
	 * An unset value is 0, the same as not yet opened, so there is no separate unset state.
	 */
	private int enrol_status;  //开课状态（0：未开班，1：报名中，2：已满员，3：已结课）
	private String subject_name;	//科目名字
	private String total_spantime; //上课时长（分钟）
	private String plan_title;    //上课方案名称
	private String teacher_id;    //老师id
	private String teacher_name;  //老师的姓名
	/**
	 * As an int it defaults to 0 when never set, so a minimum of zero cannot be told apart from a
	 * missing one.
	 */
	private int least_student_count;  //开班人数
	private String optimum_pop;    //适合的人群
	private String class_introduction; //课程介绍



	public String getCourseId() {
		return course_id;
	}
	public void setCourseId(String course_id) {
		this.course_id = course_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getClassNo() {
		return classNo;
	}
	public void setClassNo(String classNo) {
		this.classNo = classNo;
	}
	public int getStuCount() {
		return student_count;
	}
	public void setStuCount(int student_count) {
		this.student_count = student_count;
	}
	public int getClassType() {
		return class_type;
	}
	public void setClassType(int class_type) {
		this.class_type = class_type;
	}
	public String getClassPrice() {
		return now_price;
	}
	public void setClassPrice(String now_price) {
		this.now_price = now_price;
	}
	public int getClassMethod() {
		return class_method;
	}
	public void setClassMethod(int class_method) {
		this.class_method = class_method;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getAuditStatus() {
		return audit_status;
	}
	public void setAuditStatus(int audit_status) {
		this.audit_status = audit_status;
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

	public String getSubName() {
		return subject_name;
	}
	public void setSubName(String subject_name) {
		this.subject_name = subject_name;
	}
	public String getTotaltime() {
		return total_spantime;
	}
	public void setTotaltime(String total_spantime) {
		this.total_spantime = total_spantime;
	}
	public String getPlan() {
		return plan_title;
	}
	public void setPlan(String plan_title) {
		this.plan_title = plan_title;
	}

	public String getTeacherId() {
		return teacher_id;
	}
	public void setTeacherId(String teacher_id) {
		this.teacher_id = teacher_id;
	}
	public String getTeacherName() {
		return teacher_name;
	}
	public void setTeacherName(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	public int getLeastcount() {
		return least_student_count;
	}
	public void setLeastcount(int least_student_count) {
		this.least_student_count = least_student_count;
	}
	public String getFitPeople() {
		return optimum_pop;
	}
	public void setFitPeople(String optimum_pop) {
		this.optimum_pop = optimum_pop;
	}
	public String getIntroduce() {
		return class_introduction;
	}
	public void setIntroduce(String class_introduction) {
		this.class_introduction = class_introduction;
	}
}
