/*
 * Request holder for pay-password operations: one password, an old and new password pair, a bank
 * ID and a token, all strings that start null and have plain accessors.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 用户支付密码信息
 */
public class UserPayPassWord {

	private String pass;  //支付密码
	private String token;
	private String oldpass;  //用户旧的密码
	private String newpass;  //用户新的密码
	private String bank_id;  //银行 Id
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * OldPwd and NewPwd map to oldpass and newpass while PassWord maps to pass; which of them a
	 * request fills is left to the caller.
	 */
	public String getOldPwd() {
		return oldpass;
	}

	public void setOldPwd(String oldPwd) {
		this.oldpass = oldPwd;
	}

	public String getPassWord() {
		return pass;
	}

	public void setPassWord(String passWord) {
		this.pass = passWord;
	}

	public String getNewPwd() {
		return newpass;
	}

	public void setNewPwd(String newPwd) {
		this.newpass = newPwd;
	}
	
	public String getBankId() {
		return bank_id;
	}

	public void setBankId(String bankId) {
		this.bank_id = bankId;
	}

	
	
	
	
	
	
}
