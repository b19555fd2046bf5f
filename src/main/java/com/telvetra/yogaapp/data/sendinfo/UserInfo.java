/*
 * Request data for login and for changing the phone number: five string fields filled only through
 * setters, where setUserTypeId and setCheckCode write the fields usertypeid and roundstr, so those
 * field names are the ones the object carries.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 登录及修改手机号
 */
public class UserInfo {

	private String mobile;	//手机号
	private String password;	//密码
	private String usertypeid;	//用户类型(1:老师)
	private String token;
	private String roundstr;	//短信验证码

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setUserTypeId(String usertypeid) {
		this.usertypeid = usertypeid;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setCheckCode(String roundstr) {
		this.roundstr = roundstr;
	}
}
