package com.telvetra.yogaapp.data.getinfo;

/**
 * 老师的评价信息
 * 
 * @ClassName TeacherCreditInfo
 *
 */
public class TeacherCreditInfo {
	/**
	 * 数据id
	 */
	private String id;
	/**
	 * 评论类型：2:老师的评论 22:学生的评论
	 */
	private String type;
	
	/**
	 * 用户名
	 */
	private String username;
	/**
	 * 头像地址
	 */
	private String headpic;
	/**
	 * 用户id
	 */
	private String from_userid;
	/**
	 * 评论时间
	 */
	private String createtime;
	/**
	 * 用户id
	 */
	private String to_userid;
	/**
	 * 订单id
	 */
	private String order_id;
	/**
	 * 订单名称
	 */
	private String subject_or_order_name;
	/**
	 * 教学方式
	 */
	private String teacher_method;
	/**
	 * 综合评分
	 */
	private String total_comment;
	/**
	 * 评论内容
	 */
	private String content;
	/**
	 * 文件地址
	 */
	private String fileurl;
	/**
	 * 评分详情1
	 */
	private String comment_info_1;
	/**
	 * 评分详情2
	 */
	private String comment_info_2;
	/**
	 * 评分详情3
	 */
	private String comment_info_3;

	/**
	 * 唯一标识
	 */
	private String token;
	/**
	 * 设备类型 app=1
	 */
	private String devicetype;
	/**
	 * 课程分类
	 */
	private String subject_type;
	/**
	 * 课程分类名称
	 */
	private String ext2;
	/**
	 * 课程分类名称
	 */
	private String ext3;
	/**
	 * 课程分类名称
	 */
	private String ext4;
	/**
	 * 课程分类名称
	 */
	private String ext5;

	/**
	 * The empty constructor leaves every field null until its setter is called.
	 */
	public TeacherCreditInfo() {
		super();
	}

	/**
	 * The parameter order does not follow the field order: comment_info_1 to comment_info_3 come
	 * before fileurl. All parameters are Strings, so a swapped argument still compiles. There is
	 * no ext1 parameter.
	 */
	public TeacherCreditInfo(String id, String type, String username,
			String headpic, String from_userid, String createtime,
			String to_userid, String order_id, String subject_or_order_name,
			String teacher_method, String total_comment, String content,
			String comment_info_1, String comment_info_2,
			String comment_info_3, String fileurl, String token,
			String devicetype, String subject_type, String ext2, String ext3,
			String ext4, String ext5) {
		super();
		this.id = id;
		this.type = type;
		this.username = username;
		this.headpic = headpic;
		this.from_userid = from_userid;
		this.createtime = createtime;
		this.to_userid = to_userid;
		this.order_id = order_id;
		this.subject_or_order_name = subject_or_order_name;
		this.teacher_method = teacher_method;
		this.total_comment = total_comment;
		this.content = content;
		// fileurl is the sixteenth argument, after the three comment_info values.
		this.fileurl = fileurl;
		this.comment_info_1 = comment_info_1;
		this.comment_info_2 = comment_info_2;
		this.comment_info_3 = comment_info_3;
		this.token = token;
		this.devicetype = devicetype;
		this.subject_type = subject_type;
		this.ext2 = ext2;
		this.ext3 = ext3;
		this.ext4 = ext4;
		this.ext5 = ext5;
	}

	/**
	 * @return id
	 */
	public String getDataId() {
		return id;
	}

	/**
	 * @param id要设置的 id
	 */
	public void setDataId(String id) {
		this.id = id;
	}

	/**
	 * @return type
	 */
	public String getType() {
		// type is a String code: 2 means a teacher's review and 22 a student's review. Compare it
		// as text.
		return type;
	}

	/**
	 * @param type要设置的 type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username要设置的 username
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return headpic
	 */
	public String getHeadpic() {
		return headpic;
	}

	/**
	 * @param headpic要设置的 headpic
	 */
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}

	/**
	 * @return from_userid
	 */
	public String getFromId() {
		// FromId is from_userid and Toid is to_userid. Both are described only as a user id, so
		// the direction comes from the field name.
		return from_userid;
	}

	/**
	 * @param from_userid要设置的 from_userid
	 */
	public void setFromId(String from_userid) {
		this.from_userid = from_userid;
	}

	/**
	 * @return createtime
	 */
	public String getCreateTime() {
		return createtime;
	}

	/**
	 * @param createtime要设置的 createtime
	 */
	public void setCreateTime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * @return to_userid
	 */
	public String getToid() {
		return to_userid;
	}

	/**
	 * @param to_userid要设置的 to_userid
	 */
	public void setToid(String to_userid) {
		this.to_userid = to_userid;
	}

	/**
	 * @return order_id
	 */
	public String getOrderId() {
		return order_id;
	}

	/**
	 * @param order_id要设置的 order_id
	 */
	public void setOrderId(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * @return subject_or_order_name
	 */
	public String getSubName() {
		return subject_or_order_name;
	}

	/**
	 * @param subject_or_order_name要设置的 subject_or_order_name
	 */
	public void setSubName(String subject_or_order_name) {
		this.subject_or_order_name = subject_or_order_name;
	}

	/**
	 * @return teacher_method
	 */
	public String getMethod() {
		return teacher_method;
	}

	/**
	 * @param teacher_method要设置的
	 *            teacher_method
	 */
	public void setMethod(String teacher_method) {
		this.teacher_method = teacher_method;
	}

	/**
	 * @return total_comment
	 */
	public String getCredit() {
		// Credit returns total_comment, the overall score kept as a string. It is not a count of
		// reviews.
		return total_comment;
	}

	/**
	 * @param total_comment要设置的 total_comment
	 */
	public void setCredit(String total_comment) {
		this.total_comment = total_comment;
	}

	/**
	 * @return content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content要设置的 content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return fileurl
	 */
	public String getFileUrl() {
		return fileurl;
	}

	/**
	 * @param fileurl要设置的 fileurl
	 */
	public void setFileUrl(String fileurl) {
		this.fileurl = fileurl;
	}

	/**
	 * @return comment_info_1
	 */
	public String getCreditInfo1() {
		return comment_info_1;
	}

	/**
	 * @param comment_info_1要设置的
	 *            comment_info_1
	 */
	public void setCreditInfo1(String comment_info_1) {
		this.comment_info_1 = comment_info_1;
	}

	/**
	 * @return comment_info_2
	 */
	public String getCreditInfo2() {
		return comment_info_2;
	}

	/**
	 * @param comment_info_2要设置的
	 *            comment_info_2
	 */
	public void setCreditInfo2(String comment_info_2) {
		this.comment_info_2 = comment_info_2;
	}

	/**
	 * @return comment_info_3
	 */
	public String getCreditInfo3() {
		return comment_info_3;
	}

	/**
	 * @param comment_info_3要设置的
	 *            comment_info_3
	 */
	public void setCreditInfo3(String comment_info_3) {
		this.comment_info_3 = comment_info_3;
	}

	/**
	 * @return token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param token要设置的 token
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * @return devicetype
	 */
	public String getDevType() {
		// devicetype is a string, and the value 1 is documented as the app.
		return devicetype;
	}

	/**
	 * @param devicetype要设置的 devicetype
	 */
	public void setDevType(String devicetype) {
		this.devicetype = devicetype;
	}

	/**
	 * @return subject_type
	 */
	public String getCreditType() {
		// CreditType returns subject_type, the course category, not the review type in getType.
		return subject_type;
	}

	/**
	 * @param subject_type要设置的
	 *            subject_type
	 */
	public void setCreditType(String subject_type) {
		this.subject_type = subject_type;
	}

	/**
	 * @return ext2
	 */
	public String getExt2() {
		// ext2 to ext5 all carry the same "category name" description. Tell them apart only by
		// position.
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
