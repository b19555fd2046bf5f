/*
 * Write-only holder of the text fields sent with an identity document upload; setAuthenId writes
 * authentication_id, and the number is kept as a string, so leading zeros and letters are
 * preserved.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 上传认证资料时随图片一起提交的字段
 */
public class IdCardInfo {

	private String authentication_id;	//认证id
	private String filetype;	//证件类型
	private String number;	//证件号码
	private String username;	//证件姓名
	private String token;

	public void setAuthenId(String authentication_id) {
		this.authentication_id = authentication_id;
	}
	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
