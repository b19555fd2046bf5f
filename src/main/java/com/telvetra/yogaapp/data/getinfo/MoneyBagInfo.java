/*
 * Collects a wallet summary: income over several periods, the balance, the unpaid amount, the last
 * withdrawal date, detail entries and a flag for whether a withdrawal password exists. Amounts are
 * Strings kept as given, and the class is not Serializable.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.util.List;

public class MoneyBagInfo {
	private String totalIncome;    //总收入信息
	private String sevenDayIncome;    //七天收入
	private String thirtyDayIncome;    //30天收入信息
	private String yue;    //账户余额
	private String NotConsumed;    //未支付金额
	private String lastTixianDate;   //最近一次提现日期
	private List<MoneyDetail> detaillist;
	/**
	 * 1 表示设置过提现密码
	   2 表示服务器出错，麻烦以后使用
	   3 表示没有设置过提现密码
	 */
	private int isset_zhifutixianpass;                //是否设置过，支付密码
	
	
	/**
	 * Returns yue, the account balance, under the name Account.
	 */
	public String getAccount() {
		return yue;
	}
	public void setAccount(String yue) {
		this.yue = yue;
	}
	public String getTotalMoney() {
		return totalIncome;
	}
	public void setTotalMoney(String totalIncome) {
		this.totalIncome = totalIncome;
	}
	public String getNotPay() {
		return NotConsumed;
	}
	public void setNotPay(String NotConsumed) {
		this.NotConsumed = NotConsumed;
	}
	public String getSevenDayMoney() {
		return sevenDayIncome;
	}
	public void setSevenDayMoney(String sevenDayIncome) {
		this.sevenDayIncome = sevenDayIncome;
	}
	public String getMonthMoney() {
		return thirtyDayIncome;
	}
	public void setMonthMoney(String thirtyDayIncome) {
		this.thirtyDayIncome = thirtyDayIncome;
	}
	public List<MoneyDetail> getMoneyDetail() {
		return detaillist;
	}
	public void setMoneyDetail(List<MoneyDetail> detaillist) {
		this.detaillist = detaillist;
	}
	public String getLast_time() {
		return lastTixianDate;
	}
	public void setLast_time(String lastTixianDate) {
		this.lastTixianDate = lastTixianDate;
	}
	/**
	 * Yields 0 when the flag was never set, a value outside the documented codes 1, 2 and 3, so
	 * callers can tell a missing flag apart from all three states.
	 */
	public int getCheckSetPwd() {
		return isset_zhifutixianpass;
	}
	public void setCheckSetPwd(int isset_zhifutixianpass) {
		this.isset_zhifutixianpass = isset_zhifutixianpass;
	}
	
}
