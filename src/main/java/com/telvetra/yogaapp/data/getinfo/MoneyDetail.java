/*
 * Holds one income or expense entry in the wallet: its type, amount, status and time, the bank and
 * payment details behind it, and a description. Amount and status are text, so status is compared
 * as a string, for example against "1", and money must be parsed before any arithmetic.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 钱包中的一条收支明细
 */
public class MoneyDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//编号
	private String type;	//类型(yueke、order、chongzhi、tixian、tuikuan)
	/**
	 * There is no separate sign or direction field; whether an entry is income or outgo can only
	 * be told from type.
	 */
	private String money;	//金额
	private String userid;	//用户id
	private String bankname;	//银行名称
	private String bankNO;	//银行卡号
	private String pay_type;	//支付方式
	private String status;	//状态(1:已完成)
	private String payid;	//支付流水号
	private String create_time;	//时间
	private String description;	//详情

	public void setDataId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setUserId(String userid) {
		this.userid = userid;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	/**
	 * Stores the card number in the field bankNO, which has no getter.
	 */
	public void setBankNo(String bankNO) {
		this.bankNO = bankNO;
	}
	public void setPayType(String pay_type) {
		this.pay_type = pay_type;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setPayId(String payid) {
		this.payid = payid;
	}
	public String getCreateTime() {
		return create_time;
	}
	public void setCreateTime(String create_time) {
		this.create_time = create_time;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
