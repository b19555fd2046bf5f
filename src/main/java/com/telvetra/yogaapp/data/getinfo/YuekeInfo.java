package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 约课信息列表
 * 
 * @ClassName YuekeInfo
 *
 */
public class YuekeInfo implements Serializable{

	/**
	 * Changing this value makes previously serialized YuekeInfo instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * order_id, student_id and shangkeren have no comments of their own. Their meanings come only
	 * from their names.
	 */
	private String order_id;
	/**
	 * 约课id
	 */
	private String yueke_id;
	private String student_id;

	private String shangkeren;
	/**
	 * 约课状态 (1:待确认 2:已确认 3:已完成 4:已拒绝 5:未完成)
	 */
	private int status;
	/**
	 * 课程id
	 */
	private String one2one_id;
	/**
	 * 约课日期
	 */
	private String subject_date;
	/**
	 * 上课时间
	 */
	private String subject_time;
	/**
	 * 约课时长
	 */
	private String subject_spantime;
	/**
	 * 约课编号
	 */
	private String yuekeNo;
	/**
	 * 是否已点击过确认 0:否 1:是
	 */
	private String is_teacher_confirm;
	/**
	 * 课程名称
	 */
	private String one2one_name;
	/**
	 * 学生用户名
	 */
	private String student_name;
	/**
	 * 学生手机号
	 */
	private String student_mobile;
	/**
	 * 学生头像地址
	 */
	private String student_headpic;
	/**
	 * 教学方式
	 */
	private String teachingmethods;
	/**
	 * 剩余时间
	 */
	private String classhour_shengyu;
	/**
	 * 留言
	 */
	private String memo;
	/**
	 * 老师是否评价
	 */
	private int is_teacher_credit;
	/**
	 * 学生是否评价 ：0：未评价；1：已评价
	 */
	private int is_stu_credit;

	// -------------get ,set 方法----------------

	/**
	 * @return status
	 */
	public int getStatus() {
		// Documented values are 1 to 5, as in OrderForYuekeInfo.yueke_status. An unset status
		// reads as 0.
		return status;
	}

	/**
	 * @param status要设置的 status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return one2one_id
	 */
	public String getO2OId() {
		// O2OId reads one2one_id. The order classes call the same field OneId.
		return one2one_id;
	}

	/**
	 * @param one2one_id
	 *            要设置的 one2one_id
	 */
	public void setO2OId(String one2one_id) {
		this.one2one_id = one2one_id;
	}

	/**
	 * @return order_id
	 */
	public String getOrderId() {
		return order_id;
	}

	/**
	 * @param order_id
	 *            要设置的 order_id
	 */
	public void setOrderId(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * @return yueke_id
	 */
	public String getYueKeId() {
		// yueke_id is the booking id and yuekeNo the booking number. They are separate fields with
		// separate accessors.
		return yueke_id;
	}

	/**
	 * @param yueke_id
	 *            要设置的 yueke_id
	 */
	public void setYueKeId(String yueke_id) {
		this.yueke_id = yueke_id;
	}
	/**
	 * @return yuekeNo
	 */
	public String getYueKeNo() {
		return yuekeNo;
	}
	/**
	 * @param yuekeNo要设置的 yuekeNo
	 */
	public void setYueKeNo(String yuekeNo) {
		this.yuekeNo = yuekeNo;
	}

	/**
	 * @return student_id
	 */
	public String getStudentId() {
		return student_id;
	}

	/**
	 * @param student_id
	 *            要设置的 student_id
	 */
	public void setStudentId(String student_id) {
		this.student_id = student_id;
	}

	/**
	 * @return shangkeren
	 */
	public String getShangkeren() {
		return shangkeren;
	}

	/**
	 * @param shangkeren
	 *            要设置的 shangkeren
	 */
	public void setShangkeren(String shangkeren) {
		this.shangkeren = shangkeren;
	}

	/**
	 * @return subject_date
	 */
	public String getSubjectDate() {
		return subject_date;
	}

	/**
	 * @param subject_date
	 *            要设置的 subject_date
	 */
	public void setSubjectDate(String subject_date) {
		this.subject_date = subject_date;
	}

	/**
	 * @return subject_time
	 */
	public String getSubjecttime() {
		return subject_time;
	}

	/**
	 * @param subject_time
	 *            要设置的 subject_time
	 */
	public void setSubjecttime(String subject_time) {
		this.subject_time = subject_time;
	}

	/**
	 * @return subject_spantime
	 */
	public String getYuyueKeshi() {
		// YuyueKeshi is the booked duration, subject_spantime, kept as text.
		return subject_spantime;
	}

	/**
	 * @param subject_spantime
	 *            要设置的 subject_spantime
	 */
	public void setYuyueKeshi(String subject_spantime) {
		this.subject_spantime = subject_spantime;
	}

	/**
	 * @return is_teacher_confirm
	 */
	public String getIs_cofirm() {
		// is_teacher_confirm holds "0" or "1" as a String, unlike the int status fields.
		return is_teacher_confirm;
	}

	/**
	 * @param is_teacher_confirm
	 *            要设置的 is_teacher_confirm
	 */
	public void setIs_cofirm(String is_teacher_confirm) {
		this.is_teacher_confirm = is_teacher_confirm;
	}

	/**
	 * @return student_name
	 */
	public String getStudentName() {
		return student_name;
	}

	/**
	 * @param student_name
	 *            要设置的 student_name
	 */
	public void setStudentName(String student_name) {
		this.student_name = student_name;
	}

	/**
	 * @return student_headpic
	 */
	public String getStuHead() {
		return student_headpic;
	}

	/**
	 * @param student_headpic
	 *            要设置的 student_headpic
	 */
	public void setStuHead(String student_headpic) {
		this.student_headpic = student_headpic;
	}

	/**
	 * @return student_mobile
	 */
	public String getStudentMobile() {
		return student_mobile;
	}

	/**
	 * @param student_mobile
	 *            要设置的 student_mobile
	 */
	public void setStudentMobile(String student_mobile) {
		this.student_mobile = student_mobile;
	}

	/**
	 * @return one2one_name
	 */
	public String getSubjectName() {
		return one2one_name;
	}

	/**
	 * @param one2one_name
	 *            要设置的 one2one_name
	 */
	public void setSubjectName(String one2one_name) {
		this.one2one_name = one2one_name;
	}

	/**
	 * @return teachingmethods
	 */
	public String getTeachWay() {
		// TeachWay here reads teachingmethods, with a plural field name.
		return teachingmethods;
	}

	/**
	 * @param teachingmethods
	 *            要设置的 teachingmethods
	 */
	public void setTeachWay(String teachingmethods) {
		this.teachingmethods = teachingmethods;
	}

	/**
	 * @return classhour_shengyu
	 */
	public String getShengyu() {
		return classhour_shengyu;
	}

	/**
	 * @param classhour_shengyu
	 *            要设置的 classhour_shengyu
	 */
	public void setShengyu(String classhour_shengyu) {
		this.classhour_shengyu = classhour_shengyu;
	}

	/**
	 * @return memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @param memo要设置的 memo
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * @Description is_teacher_credit
	 * @return int is_teacher_credit
	 */
	public int getIsTeacherCredit() {
		// Returns an int flag. No values are documented for it, unlike is_stu_credit.
		return is_teacher_credit;
	}

	/**
	 * @Description is_teacher_credit
	 * @param is_teacher_credit
	 * @return void
	 */
	public void setIsTeacherCredit(int is_teacher_credit) {
		this.is_teacher_credit = is_teacher_credit;
	}

	/**
	 * @Description is_stu_credit
	 * @return int is_stu_credit
	 */
	public int getIsStuCredit() {
		// 0 means not reviewed and 1 reviewed. A field that was never set reads as 0, which looks
		// the same as not reviewed.
		return is_stu_credit;
	}

	/**
	 * @Description is_stu_credit
	 * @param is_stu_credit
	 * @return void
	 */
	public void setIsStuCredit(int is_stu_credit) {
		this.is_stu_credit = is_stu_credit;
	}

}
