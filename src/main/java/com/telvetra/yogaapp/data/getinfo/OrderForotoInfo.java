package com.telvetra.yogaapp.data.getinfo;

/**
 * 订单信息
 * 
 * @ClassName OrderForotoInfo
 *
 */
public class OrderForotoInfo {
	/**
	 * 学生的Id
	 */
	private String student_id;
	/**
	 * 课程的id
	 */
	private String one2one_id;

	/**
	 * 学生的用户名
	 */
	private String student_name;
	/**
	 * 学生头像地址
	 */
	private String student_headpic;

	/**
	 * 教学方式
	 */
	private String teachingmethod_name;
	/**
	 * 课程的价格
	 */
	private String price;
	/**
	 * 课程的总价
	 */
	private String totalprice;
	/**
	 * 课程的状态 1:确认订单 2:约课 3:确认约课 4:开始上课 5:申诉中 6:申诉完成 7:中止上课 8:上课完成
	 * 9:确认完成 10:订单完成
	 */

	private int zhuangtai;
	/**
	 * 订单id
	 */
	private String order_id;
	/**
    * 一对一课程名称
    */
   
   private String one2one_name;
   /**
    * 上课时间
    */
   
   private String classhour;
   /**
    * 剩余时间
    */
   
   private String classhour_shengyu;

	/**
	 * 申诉状态
	 */
	private int appeal_status;
	/**
	 * 退款状态 0:未申请退款 1:已退款 2:拒绝退款
	 */
	private int tuikuan_status;
	/**
	 * 学生对老师的评价状态 （0：未评价；1：已评价）
	 */
	private int teacher_comment_status;
	/**
	 * 老师对学生的评价状态 （0：未评价；1:已评价）
	 */
	private int student_comment_status;
	/**
	 * 教学方式 
	 */
	private String ext1;
	/**
	 * 课时费 
	 */
	private String ext2;
	/**
	 * 每日限时 
	 */
	private String ext3;
	/**
	 * 每日限额 
	 */
	private String ext4;
	/**
	 * 图库地址 
	 */
	private String ext5;
	
	//------------------------set/get-----------------------------------------
	/**
	 * @return student_id
	 */
	public String getStudentId() {
		// Holds the order list entry. It shares several fields with OrderDetailInfo but uses
		// different names, for example teachingmethod_name instead of teacher_method.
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
	 * @return one2one_id
	 */
	public String getOneId() {
		return one2one_id;
	}
	/**
	 * @param one2one_id
	 *            要设置的 one2one_id
	 */
	public void setOneId(String one2one_id) {
		this.one2one_id = one2one_id;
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
	 * @return zhuangtai
	 */
	public int getOrderState() {
		// Same 1 to 10 state codes as OrderDetailInfo.zhuangtai. A value that was never set reads
		// as 0.
		return zhuangtai;
	}
	/**
	 * @param zhuangtai
	 *            要设置的 zhuangtai
	 */
	public void setOrderState(int zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
	/**
	 * @return teachingmethod_name
	 */
	public String getTeachWay() {
		// TeachWay reads teachingmethod_name here, while ext1 is also described as the teaching
		// method. Check which one a screen expects.
		return teachingmethod_name;
	}
	/**
	 * @param teachingmethod_name
	 *            要设置的 teachingmethod_name
	 */
	public void setTeachWay(String teachingmethod_name) {
		this.teachingmethod_name = teachingmethod_name;
	}
	/**
	 * @return classhour
	 */
	public String getClassHour() {
		return classhour;
	}
	/**
	 * @param classhour
	 *            要设置的 classhour
	 */
	public void setClassHour(String classhour) {
		this.classhour = classhour;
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
	 * @return price
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * @param price
	 *            要设置的 price
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * @return totalprice
	 */
	public String getTotalPrice() {
		return totalprice;
	}
	/**
	 * @param totalprice
	 *            要设置的 totalprice
	 */
	public void setTotalPrice(String totalprice) {
		this.totalprice = totalprice;
	}
	/**
	 * @Description appeal_status
	 * @return int appeal_status
	 */
	public int getShsuStatus() {
		return appeal_status;
	}
	/**
	 * @Description appeal_status
	 * @param appeal_status
	 * @return void
	 */
	public void setShsuStatus(int appeal_status) {
		this.appeal_status = appeal_status;
	}
	/**
	 * @Description tuikuan_status
	 * @return int tuikuan_status
	 */
	public int getTuikStatus() {
		// Documented values: 0 means no refund requested, 1 refunded, 2 refund refused. 0 is also
		// what an unset field reads as.
		return tuikuan_status;
	}
	/**
	 * @Description tuikuan_status
	 * @param tuikuan_status
	 * @return void
	 */
	public void setTuikStatus(int tuikuan_status) {
		this.tuikuan_status = tuikuan_status;
	}
	/**
	 * @Description student_comment_status
	 * @return int student_comment_status
	 */
	public int getStuCredit() {
		// In this class student_comment_status is described as the teacher's review of the
		// student. OrderDetailInfo describes the same field name the opposite way, so check the
		// source before relying on the direction.
		return student_comment_status;
	}
	/**
	 * @Description student_comment_status
	 * @param student_comment_status
	 * @return void
	 */
	public void setStuCredit(int student_comment_status) {
		this.student_comment_status = student_comment_status;
	}
	/**
	 * @Description teacher_comment_status
	 * @return int teacher_comment_status
	 */
	public int getTeacherCredit() {
		// Here teacher_comment_status is described as the student's review of the teacher, the
		// reverse of OrderDetailInfo.
		return teacher_comment_status;
	}
	/**
	 * @Description teacher_comment_status
	 * @param teacher_comment_status
	 * @return void
	 */
	public void setTeacherCredit(int teacher_comment_status) {
		this.teacher_comment_status = teacher_comment_status;
	}
	
	
	/**
	 * @return ext1
	 */
	public String getExt1() {
		// The ext fields have no generic meaning. In this class ext1 is the teaching method, ext2
		// the class fee, ext3 the daily time limit, ext4 the daily amount limit and ext5 the
		// gallery address, all as strings.
		return ext1;
	}
	/**
	 * @param ext1要设置的 ext1
	 */
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
	/**
	 * @return ext2
	 */
	public String getExt2() {
		return ext2;
	}
	/**
	 * @param ext2要设置的 ext2
	 */
	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
	/**
	 * @return ext3
	 */
	public String getExt3() {
		return ext3;
	}
	/**
	 * @param ext3要设置的 ext3
	 */
	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}
	/**
	 * @return ext4
	 */
	public String getExt4() {
		return ext4;
	}
	/**
	 * @param ext4要设置的 ext4
	 */
	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}
	/**
	 * @return ext5
	 */
	public String getExt5() {
		return ext5;
	}
	/**
	 * @param ext5要设置的 ext5
	 */
	public void setExt5(String ext5) {
		this.ext5 = ext5;
	}
	
}
