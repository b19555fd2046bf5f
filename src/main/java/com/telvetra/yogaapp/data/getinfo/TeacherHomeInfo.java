package com.telvetra.yogaapp.data.getinfo;

/**
 * Teacher profile data. Every count here, such as reviews, students and hours, is a String, so
 * parse it before comparing or adding.
 */
public class TeacherHomeInfo {
	/**
	 * 用户名
	 */
	private String name;
	/**
	 * 邮箱
	 */
	private String email;
	/**
	 * 教龄
	 */
	private String jiaoling;
	/**
	 * 教学特点
	 */
	private String tedian;
	/**
	 * 教学简介
	 */
	private String introduce;
	/**
	 * 教学方式
	 */
	private String method;
	/**
	 * 总认证数
	 */
	private String total_authentication;
	/**
	 * 总评价数
	 */
	private String total_comment;
	/**
	 * 总好评数
	 */
	private String total_goodcomment;
	/**
	 * 总学生数
	 */
	private String student_count;
	/**
	 * 总课时数
	 */
	private String total_classhour;
	/**
	 * 头像地址
	 */
	private String head_icon;
	/**
	 * 多媒体地址
	 */
	private String media_url;
	/**
	 * 多媒体图片地址
	 */
	private String picture_fileurl;
	
	//-------------set,get----------------------------------------------
	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name要设置的 name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email要设置的 email
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return jiaoling
	 */
	public String getJiaoling() {
		return jiaoling;
	}
	/**
	 * @param jiaoling要设置的 jiaoling
	 */
	public void setJiaoling(String jiaoling) {
		this.jiaoling = jiaoling;
	}
	/**
	 * @return introduce
	 */
	public String getIntroduce() {
		return introduce;
	}
	/**
	 * @param introduce要设置的 introduce
	 */
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	/**
	 * @return tedian
	 */
	public String getTedian() {
		return tedian;
	}
	/**
	 * @param tedian要设置的 tedian
	 */
	public void setTedian(String tedian) {
		this.tedian = tedian;
	}
	/**
	 * @return method
	 */
	public String getMethod() {
		return method;
	}
	/**
	 * @param method要设置的 method
	 */
	public void setMethod(String method) {
		this.method = method;
	}
	/**
	 * @return total_authentication
	 */
	public String getRenzheng() {
		// Renzheng reads total_authentication, the total certification count.
		return total_authentication;
	}
	/**
	 * @param total_authentication要设置的 total_authentication
	 */
	public void setRenzheng(String total_authentication) {
		this.total_authentication = total_authentication;
	}
	/**
	 * @return total_comment
	 */
	public String getCreditCount() {
		// CreditCount is the total number of reviews, while GoodCredit is the number of good ones.
		// A rate needs both values parsed as numbers and a check that the total is not 0.
		return total_comment;
	}
	/**
	 * @param total_comment要设置的 total_comment
	 */
	public void setCreditCount(String total_comment) {
		this.total_comment = total_comment;
	}
	/**
	 * @return total_goodcomment
	 */
	public String getGoodCredit() {
		return total_goodcomment;
	}
	/**
	 * @param total_goodcomment要设置的 total_goodcomment
	 */
	public void setGoodCredit(String total_goodcomment) {
		this.total_goodcomment = total_goodcomment;
	}
	/**
	 * @return student_count
	 */
	public String getStuCount() {
		return student_count;
	}
	/**
	 * @param student_count要设置的 student_count
	 */
	public void setStuCount(String student_count) {
		this.student_count = student_count;
	}
	/**
	 * @return total_classhour
	 */
	public String getClassHour() {
		// ClassHour here is total_classhour, the teacher's overall hours, not a single order's
		// class hours.
		return total_classhour;
	}
	/**
	 * @param total_classhour要设置的 total_classhour
	 */
	public void setClassHour(String total_classhour) {
		this.total_classhour = total_classhour;
	}
	/**
	 * @return head_icon
	 */
	public String getHeadIcon() {
		return head_icon;
	}
	/**
	 * @param head_icon要设置的 head_icon
	 */
	public void setHeadIcon(String head_icon) {
		this.head_icon = head_icon;
	}
	/**
	 * @return media_url
	 */
	public String getMedia() {
		// Media is the media_url address and MediaPic the picture_fileurl picture address. They
		// are separate fields.
		return media_url;
	}
	/**
	 * @param media_url要设置的 media_url
	 */
	public void setMedia(String media_url) {
		this.media_url = media_url;
	}
	/**
	 * @return picture_fileurl
	 */
	public String getMediaPic() {
		return picture_fileurl;
	}
	/**
	 * @param picture_fileurl要设置的 picture_fileurl
	 */
	public void setMediaPic(String picture_fileurl) {
		this.picture_fileurl = picture_fileurl;
	}
}
