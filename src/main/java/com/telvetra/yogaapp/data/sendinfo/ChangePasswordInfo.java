/*
 * Request body for changing the login password: the old password, the new password and a token,
 * all set only, with no getters.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 修改登录密码
 */
public class ChangePasswordInfo {

	private String oldpassword;	//旧密码
	private String newpassword;	//新密码
	private String token;

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}
	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
