/*
 * Write-only holder for one feedback submission: the content, a free-form contact string and the
 * session token, each set separately.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 意见反馈
 */
public class FeedbackInfo {

	private String content;	//反馈内容
	private String contact;	//联系方式(邮箱、QQ或手机)
	private String token;

	public void setContent(String content) {
		this.content = content;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
