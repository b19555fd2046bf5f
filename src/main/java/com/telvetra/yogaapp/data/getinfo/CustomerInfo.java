/*
 * Gathers one user's profile and teaching statistics into a serializable bean of String fields:
 * status, credit scores, income and counts. Every value stays text, including the numbers and the
 * status code. Callers must therefore parse before doing arithmetic and compare codes with equals
 * rather than ==. Getters return stored values unchanged, and several accessor names differ from
 * their fields.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

public class CustomerInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String userid;  //用户id
	private String name;    //姓名
	private String nick_name; //昵称
	private String headpic;   //头像
	private String hits;      //荣誉
	/**
	 * Because the code is a String it must be compared with equals, e.g.
	 * "1".equals(getTeacherStatus()) for approved; a null status, meaning never set, matches none
	 * of the four codes.
	 */
	private String zhuangtai; //老师状态（0：未申请，1：审核通过，2：审核未通过，3：审核中）
	private String total_credit; //总信用分
	private String document_scale;//档案分
	private String now_month;   //当月收入
	private String total_nonth;//累计收入
	private String yueke_count;//约课次数
	private String orders_count; //近30天订单数
	private String student_count; //累计学生数量
	private String judge_count;  //信用评分
	private String video_count;  //视频数量
	private String pic_count;    //照片数量
	private String speak_count;
	private String token;
	
	public String getUserId() {
		return userid;
	}
	public void setUserId(String userid) {
		this.userid = userid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNickname() {
		return nick_name;
	}
	public void setNickname(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getHeadpic() {
		return headpic;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	public String getTeacherStatus() {
		return zhuangtai;
	}
	public void setTeacherStatus(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
	/**
	 * Returns total_credit under the name Core, while getCreditCount reads judge_count instead.
	 */
	public String getCore() {
		return total_credit;
	}
	public void setCore(String total_credit) {
		this.total_credit = total_credit;
	}
	public String getScale() {
		return document_scale;
	}
	public void setScale(String document_scale) {
		this.document_scale = document_scale;
	}
	public String getNowMonth() {
		return now_month;
	}
	public void setNowMonth(String now_month) {
		this.now_month = now_month;
	}
	/**
	 * Returns total_nonth, the accumulated income, under the name TotalMonth.
	 */
	public String getTotalMonth() {
		return total_nonth;
	}
	public void setTotalMonth(String total_nonth) {
		this.total_nonth = total_nonth;
	}
	public String getYuekeCount() {
		return yueke_count;
	}
	public void setYuekeCount(String yueke_count) {
		this.yueke_count = yueke_count;
	}
	/**
	 * Holds the order count for the last 30 days as text, e.g. "12", which must go through
	 * Integer.parseInt when a number is needed.
	 */
	public String getOrderCount() {
		return orders_count;
	}
	public void setOrderCount(String orders_count) {
		this.orders_count = orders_count;
	}
	public String getStuCount() {
		return student_count;
	}
	public void setStuCount(String student_count) {
		this.student_count = student_count;
	}
	public String getCreditCount() {
		return judge_count;
	}
	public void setCreditCount(String judge_count) {
		this.judge_count = judge_count;
	}
	public String getVideoCount() {
		return video_count;
	}
	public void setVideoCount(String video_count) {
		this.video_count = video_count;
	}
	public String getPicCount() {
		return pic_count;
	}
	public void setPicCount(String pic_count) {
		this.pic_count = pic_count;
	}
	public String getSpeakCount() {
		return speak_count;
	}
	public void setSpeakCount(String speak_count) {
		this.speak_count = speak_count;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
}
