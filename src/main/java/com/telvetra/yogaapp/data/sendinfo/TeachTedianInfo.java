/*
 * Two-string request holder, a tedian value and a token, each starting null with a plain getter
 * and setter.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 *
 *用于请求教师的信息
 */
public class TeachTedianInfo {
	
	private String tedian;
	private String token;
	
	public String getTedian() {
		return tedian;
	}
	public void setTedian(String tedian) {
		this.tedian = tedian;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
}
