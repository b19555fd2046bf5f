/*
 * Write-only holder of an int status, which defaults to 0, plus a token.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 按状态获取约课列表
 */
public class YuekeVo {

	private int status;	//约课状态
	private String token;

	public void setStatus(int status) {
		this.status = status;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
