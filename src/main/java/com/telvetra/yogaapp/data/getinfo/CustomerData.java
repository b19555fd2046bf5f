/*
 * Holds the user record returned after a successful login, including a token. The fields are
 * filled only through setters. Several setter names differ from their fields: for example, setType
 * writes usertypeid and setUserName writes username.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 登录成功后返回的用户信息
 */
public class CustomerData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//编号
	private String userid;	//用户id
	private String name;	//姓名
	private String username;	//用户名
	private String headpic;	//头像
	private String usertypeid;	//用户类型
	private String mobile;	//手机号
	private String token;

	public void setId(String id) {
		this.id = id;
	}
	public void setUserId(String userid) {
		this.userid = userid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUserName(String username) {
		this.username = username;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	/**
	 * The user type arrives as text and is stored unchanged.
	 */
	public void setType(String usertypeid) {
		this.usertypeid = usertypeid;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
