/*
 * Carries one bound bank account: card and ID numbers, holder name, bank phone, bank type and ID,
 * logo, and both names and IDs for the region. It implements Serializable, so an instance can be
 * written and read back as one object through Java serialization. Each field has a plain getter
 * and setter that neither checks nor converts its value.
 */
package com.telvetra.yogaapp.data.sendinfo;

import java.io.Serializable;

/**
 * 用户绑定的银行信息实体
 */
public class UserBankMsg implements Serializable {
	

	/**
	 * Fixed at 1 so serialized instances stay readable while the class changes compatibly; an
	 * incompatible change to the fields should raise it so old data is refused with an
	 * InvalidClassException instead of being misread.
	 */
	private static final long serialVersionUID = 1L;


	private String bankNO;   	 //银行卡号
	private String CA_NO;   	 //身份证号
	private String bank_name;    //银行名
	private String cardname;    //真实姓名
	private String mobile;      //银行绑定的手机号
	private String banktype;    //银行卡类型(1:个人账户，2：公司账户)
	private String adbank_id;    //银行id
	private String bank_logo;    //银行图标
	
	/**
	 * The names here and the IDs below are set through separate setters, so nothing keeps a name
	 * matching its ID when only one side is updated.
	 */
	private String province_name;//省市名称
	private String city_name;    //城市名称
	
	private String country_id;   // 国家
	private String province_id;  //省份	
	private String city_id;      //城市	

	/**
	 * Not marked transient, so the token is serialized together with the bank data.
	 */
	private String token;



	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getCardName() {
		return cardname;
	}
	public void setCardName(String cardname) {
		this.cardname = cardname;
	}
	public String getCId_NO() {
		return CA_NO;
	}
	public void setCId_NO(String cId_NO) {
		this.CA_NO = cId_NO;
	}

	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getBankName() {
		return bank_name;
	}
	public void setBankName(String bankName) {
		this.bank_name = bankName;
	}
	public String getBankNo() {
		return bankNO;
	}
	public void setBankNo(String bankNo) {
		this.bankNO = bankNo;
	}
	public String getBankType() {
		return banktype;
	}
	public void setBankType(String bankType) {
		this.banktype = bankType;
	}
	public String getBankId() {
		return adbank_id;
	}
	public void setBankId(String bankId) {
		this.adbank_id = bankId;
	}
	public String getCountryId() {
		return country_id;
	}
	public void setCountryId(String countryId) {
		this.country_id = countryId;
	}
	/**
	 * getPrivinceId and setPrivinceId access province_id and must be called with these exact
	 * names.
	 */
	public String getPrivinceId() {
		return province_id;
	}
	public void setPrivinceId(String privinceId) {
		this.province_id = privinceId;
	}
	public String getCityId() {
		return city_id;
	}
	public void setCityId(String cityId) {
		this.city_id = cityId;
	}
	public String getProvince_name() {
		return province_name;
	}
	public void setProvince_name(String procince_name) {
		this.province_name = procince_name;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getBanklogo() {
		return bank_logo;
	}
	public void setBanklogo(String bank_logo) {
		this.bank_logo = bank_logo;
	}
	

}
