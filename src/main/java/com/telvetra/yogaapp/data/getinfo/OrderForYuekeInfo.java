package com.telvetra.yogaapp.data.getinfo;

/**
 * 
 * @ClassName OrderForYuekeInfo
 * @Description 订单详情中，约课列表信息类
 *
 */
public class OrderForYuekeInfo {
	/**
	* 约课编号
	    */
	private String yuekeNo;
	   /**
    * 约课状态 (1:待确认 2:已确认 3:已完成 4:已拒绝 5:未完成)
    */
	private int yueke_status;
	/**
	    * 约课日期
	    */
	private String subject_date;
	/**
	 * 开课时间
	 */
	private String subject_time;
	/**
	 * 约课时长
	 */
	private String subject_spantime;
	/**
	 * 是否已点击过确认 0:否 1:是
	 */
	private String is_teacher_confirm;
	/**
	 * 留言
	 */
	private String memo;
    //===========get,set 方法===================================================================

	/**
	 * @return yuekeNo
	 */
	public String getYuekeNo() {
		// yuekeNo is the booking number shown to users. This class has no separate booking id;
		// YuekeInfo keeps both.
		return yuekeNo;
	}
	/**
	 * @param yuekeNo要设置的 yuekeNo
	 */
	public void setYuekeNo(String yuekeNo) {
		this.yuekeNo = yuekeNo;
	}
	/**
	 * @Description yueke_status
	 * @return int yueke_status
	 */
	public int getYuekeStatus() {
		// Documented values run from 1 (pending) to 5 (not completed). A value that was never set
		// reads as 0.
		return yueke_status;
	}
	/**
	 * @Description yueke_status
	 * @param yueke_status
	 * @return void
	 */
	public void setYuekeStatus(int yueke_status) {
		this.yueke_status = yueke_status;
	}
	/**
	 * @return subject_date
	 */
	public String getSubjectDate() {
		return subject_date;
	}
	/**
	 * @param subject_date要设置的 subject_date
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
	 * @param subject_time要设置的 subject_time
	 */
	public void setSubjecttime(String subject_time) {
		this.subject_time = subject_time;
	}
	/**
	 * @return subject_spantime
	 */
	public String getYuyueKeshi() {
		// YuyueKeshi reads subject_spantime, the booked duration, kept as a string.
		return subject_spantime;
	}
	/**
	 * @param subject_spantime要设置的 subject_spantime
	 */
	public void setYuyueKeshi(String subject_spantime) {
		this.subject_spantime = subject_spantime;
	}
	/**
	 * @return is_teacher_confirm
	 */
	public String getIs_cofirm() {
		// is_teacher_confirm is a String holding 0 or 1. Compare it as text ("1"), not as an int.
		return is_teacher_confirm;
	}
	/**
	 * @param is_teacher_confirm要设置的 is_teacher_confirm
	 */
	public void setIs_cofirm(String is_teacher_confirm) {
		this.is_teacher_confirm = is_teacher_confirm;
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
   
}
