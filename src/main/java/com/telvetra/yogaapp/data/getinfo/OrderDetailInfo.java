package com.telvetra.yogaapp.data.getinfo;

import java.util.List;

/**
 * 老师接单时订单详情信息类
 * 
 * @ClassName OrderDetailInfo
 *
 */
public class OrderDetailInfo {
	/**
	 * 老师的id
	 */
	private String teacher_id;
	/**
	 * 老师的课程名称
	 */
	private String one2one_name;
	/**
	 * 老师的课程id
	 */
	private String one2one_id;
	/**
	 * 老师的手机号
	 */
	private String teacher_mobile;
	/**
	 * 老师的用户名
	 */
	private String teacher_name;
	/**
	 * 老师的头像地址
	 */
	private String teacher_headpic;

	// ------------------------以下为老师接单时订单和订单详情所共有字段------------------
	/**
	 * 老师的教学方式
	 */
	private String teacher_method;
	/**
	 * 订单id
	 */
	private String order_id;
	/**
	 * 教学时间
	 */
	private String classhour;
	/**
	 * 课程的剩余时间
	 */
	private String classhour_shengyu;
	/**
	 * 课程的申诉状态
	 */
	private int appeal_status;
	/**
	 * 课程的退款状态
	 */
	private int tuikuan_status;
	/**
	 * 课程的状态 1:确认订单 2:约课 3:确认约课 4:开始上课 5:申诉中 6:申诉完成 7:中止上课 8:上课完成
	 * 9:确认完成 10:订单完成
	 */

	private int zhuangtai;
	/**
	 * 学生的Id
	 */
	private String student_id;
	/**
	 * 学生的手机号
	 */
	private String student_mobile;
	/**
	 * 学生的渠道id
	 */
	private String student_channelid;
	/**
	 * 学生的用户名
	 */
	private String student_name;
	/**
	 * 学生头像地址
	 */
	private String student_headpic;
	/**
	 * 课程的价格
	 */
	private String price;
	/**
	 * 课程的总价
	 */
	private String totalprice;
	/**
	 * 课程的应付金额
	 */
	private String yingfu_money;
	/**
	 * 订单编号
	 */
	private String orderNO;
	/**
	 * 创建时间
	 */
	private String createtime;
	/**
	 * 上课的人数
	 */
	private String shangkeren;
	/**
	 * 老师对学生的评价状态 （0：未评价；1：已评价）
	 */
	private int teacher_comment_status;
	/**
	 * 学生对老师的评价状态 （0：未评价；1:已评价）
	 */
	private int student_comment_status;
	// --------------------------以下为订单详情才有的字段---------------------------
	/**
	 * 老师对学生的留言
	 */
	private String liuyan;
	/**
	 * 学生的地址
	 */
	private String address;
	/**
	 * 学生的gps纬度
	 */
	private String lat;
	/**
	 * 学生的gps经度
	 */
	private String lng;

	// ----------------------------------------------------------
	/**
	 * 学生的约课详情列表
	 */
	private List<OrderForYuekeInfo> yuekelist;

	// =================set,get方法=====================

	/**
	 * @return teacher_id
	 */
	public String getTeacherId() {
		// Getters and setters only copy the field. Unset String fields stay null and unset int
		// fields stay 0, so callers must handle both.
		return teacher_id;
	}

	/**
	 * @param teacher_id
	 *            要设置的 teacher_id
	 */
	public void setTeacherId(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	/**
	 * @return teacher_name
	 */
	public String getTeacherName() {
		// The accessor names do not always match the fields they read. Check the field name in the
		// return statement, not the method name.
		return teacher_name;
	}

	/**
	 * @param teacher_name
	 *            要设置的 teacher_name
	 */
	public void setTeacherName(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	/**
	 * @return teacher_mobile
	 */
	public String getTeacherMobile() {
		return teacher_mobile;
	}

	/**
	 * @param teacher_mobile
	 *            要设置的 teacher_mobile
	 */
	public void setTeacherMobile(String teacher_mobile) {
		this.teacher_mobile = teacher_mobile;
	}

	/**
	 * @return teacher_headpic
	 */
	public String getTeacherHead() {
		// The name says Head, but the value is the teacher_headpic image address.
		return teacher_headpic;
	}

	/**
	 * @param teacher_headpic
	 *            要设置的 teacher_headpic
	 */
	public void setTeacherHead(String teacher_headpic) {
		this.teacher_headpic = teacher_headpic;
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
	 * @return student_mobile
	 */
	public String getStuMobile() {
		// Returns student_mobile. The Stu prefix is not used in getStudentId or getStudentName.
		return student_mobile;
	}

	/**
	 * @param student_mobile
	 *            要设置的 student_mobile
	 */
	public void setStuMobile(String student_mobile) {
		this.student_mobile = student_mobile;
	}

	/**
	 * @return student_channelid
	 */
	public String getChannelId() {
		// Returns student_channelid. No other channel id exists in this class.
		return student_channelid;
	}

	/**
	 * @param student_channelid
	 *            要设置的 student_channelid
	 */
	public void setChannelId(String student_channelid) {
		this.student_channelid = student_channelid;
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
		// OneId and SubjectName both refer to the one2one course: the id here, the name in
		// getSubjectName.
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
		// Returns zhuangtai, whose documented states run from 1 to 10. A value that was never set
		// reads as 0, which matches none of the listed states.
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
	 * @return teacher_method
	 */
	public String getTeachWay() {
		// Returns the teacher_method string as given. No lookup of method ids happens here.
		return teacher_method;
	}

	/**
	 * @param teacher_method
	 *            要设置的 teacher_method
	 */
	public void setTeachWay(String teacher_method) {
		this.teacher_method = teacher_method;
	}

	/**
	 * @return classhour
	 */
	public String getClassHour() {
		// classhour and classhour_shengyu are plain strings. Parse them before any arithmetic, and
		// expect null or non-numeric text.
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
		// Shengyu reads classhour_shengyu, the remaining time, not the total in classhour.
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
		// price, totalprice and yingfu_money are independent strings. None is computed from the
		// others here, so they can disagree.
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
	 * @return yingfu_money
	 */
	public String getMoney() {
		// Money means yingfu_money, the amount payable, not price or totalprice.
		return yingfu_money;
	}

	/**
	 * @param yingfu_money
	 *            要设置的 yingfu_money
	 */
	public void setMoney(String yingfu_money) {
		this.yingfu_money = yingfu_money;
	}

	/**
	 * @return orderNO
	 */
	public String getOrderNo() {
		return orderNO;
	}

	/**
	 * @param orderNO
	 *            要设置的 orderNO
	 */
	public void setOrderNo(String orderNO) {
		this.orderNO = orderNO;
	}

	/**
	 * @return createtime
	 */
	public String getCreatTime() {
		// The name is spelled Creat and reads createtime. TeacherCreditInfo spells the matching
		// accessor getCreateTime.
		return createtime;
	}

	/**
	 * @param createtime
	 *            要设置的 createtime
	 */
	public void setCreatTime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * @return shangkeren
	 */
	public String getShangkeRen() {
		return shangkeren;
	}

	/**
	 * @param shangkeren
	 *            要设置的 shangkeren
	 */
	public void setShangkeRen(String shangkeren) {
		this.shangkeren = shangkeren;
	}

	/**
	 * @return liuyan
	 */
	public String getLiuyan() {
		return liuyan;
	}

	/**
	 * @param liuyan
	 *            要设置的 liuyan
	 */
	public void setLiuyan(String liuyan) {
		this.liuyan = liuyan;
	}

	/**
	 * @return address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            要设置的 address
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return lat
	 */
	public String getLat() {
		// Latitude is kept as text. Parse it to a number before using it as a coordinate; it is
		// null until set.
		return lat;
	}

	/**
	 * @param lat
	 *            要设置的 lat
	 */
	public void setLat(String lat) {
		this.lat = lat;
	}

	/**
	 * @return lng
	 */
	public String getLng() {
		return lng;
	}

	/**
	 * @param lng
	 *            要设置的 lng
	 */
	public void setLng(String lng) {
		this.lng = lng;
	}

	/**
	 * @return yuekelist
	 */
	public List<OrderForYuekeInfo> getListInfo() {
		// Returns the stored list reference itself, not a copy. Changes through it show up in this
		// object, and it is null until setListInfo runs.
		return yuekelist;
	}

	/**
	 * @param yuekelist
	 *            要设置的 yuekelist
	 */
	public void setListInfo(List<OrderForYuekeInfo> yuekelist) {
		// Stores the caller's list reference without copying it.
		this.yuekelist = yuekelist;
	}

	/**
	 * @Description appeal_status
	 * @return int appeal_status
	 */
	public int getShsuStatus() {
		// Shsu names the appeal_status field. No meanings for its values are listed in this class.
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
		// StuCredit maps to student_comment_status, described in this class as the student's
		// review of the teacher (0 not reviewed, 1 reviewed).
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
		// TeacherCredit maps to teacher_comment_status, described in this class as the teacher's
		// review of the student.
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

}
