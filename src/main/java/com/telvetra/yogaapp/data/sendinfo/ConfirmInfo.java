/*
 * Holds one personal certification item and its review state: the item's id, name and whether it
 * is required, plus the uploaded document's image, holder name, number and kind. Each field has a
 * getter and setter, and several are renamed: getId reads authentication_id, getMust reads is_must
 * and getState reads zhuangtai.
 */
package com.telvetra.yogaapp.data.sendinfo;

import java.io.Serializable;

/**
 * 一项个人认证及其审核状态
 */
public class ConfirmInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String authentication_id;	//认证id
	private String name;	//认证名称
	private String is_must;	//是否必须
	/**
	 * The state is stored as text and compared as a string. A null state means it was never set,
	 * and values other than those listed are not interpreted here.
	 */
	private String zhuangtai;	//状态(1:正在审核，2:审核通过)
	private String shuoming;	//说明
	private String fileurl;	//证件图片
	private String username;	//证件姓名
	private String number;	//证件号码
	/**
	 * The document kind is free text from the server; this class does not check it.
	 */
	private String filetype;	//证件类型(身份证、护照)

	public String getId() {
		return authentication_id;
	}
	public void setId(String authentication_id) {
		this.authentication_id = authentication_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMust() {
		return is_must;
	}
	public void setMust(String is_must) {
		this.is_must = is_must;
	}
	public String getState() {
		return zhuangtai;
	}
	public void setState(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
	public String getShuoming() {
		return shuoming;
	}
	public void setShuoming(String shuoming) {
		this.shuoming = shuoming;
	}
	public String getFileurl() {
		return fileurl;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getFiletype() {
		return filetype;
	}
	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}
}
