/*
 * Write-only holder shared by registration, code requests and password recovery; any field that is
 * not set stays null. setCheckCode writes roundstr, and unlike the other request holders there is
 * no token field.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 注册、获取验证码、找回密码
 */
public class RegisterInfo {

	private String mobile;	//手机号
	private String password;	//密码
	private String newpassword;	//新密码
	private String roundstr;	//短信验证码
	private String usertypeid;	//用户类型(1:老师)

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
	public void setCheckCode(String roundstr) {
		this.roundstr = roundstr;
	}
	public void setUsertype(String usertypeid) {
		this.usertypeid = usertypeid;
	}
}
