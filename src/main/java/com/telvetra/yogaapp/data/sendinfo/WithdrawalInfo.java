/*
 * Write-only holder of a withdrawal request. money stays a string, so the amount format is not
 * checked here; setPassWord writes pass and setBankNo writes bankNO.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 提现到银行卡
 */
public class WithdrawalInfo {

	private String bank_name;	//银行名称
	private String bankNO;	//银行卡号
	private String money;	//提现金额
	private String pass;	//支付密码
	private String token;

	public void setBankName(String bank_name) {
		this.bank_name = bank_name;
	}
	public void setBankNo(String bankNO) {
		this.bankNO = bankNO;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPassWord(String pass) {
		this.pass = pass;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
