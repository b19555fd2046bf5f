/*
 * Holds one user's bank account record as String fields with getter/setter pairs. Nothing is
 * validated, converted or computed, so each getter returns exactly what its setter last stored, or
 * null if it was never set. Instances can be written and read back by Java serialization under a
 * fixed serialVersionUID. Many accessor names differ from their field names, so code that binds by
 * field name and code that binds by bean property name see different keys.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

public class BankInfo implements Serializable{

	/**
	 * Fixed at 1 so the class version stays the same after compatible edits; renaming or retyping
	 * a field still breaks reading data serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String id;          //编号
	private String userid;      //用户编号
	private String cardname;    //银行账户名
	private String CA_NO;       //账号
	private String mobile;      //手机号
	private String bank_name;   //银行名称
	private String bankNO;      //开户支行
	private String banktype;    //没有及账户类型
	private String banktype_name;  //银行类型名称
	private String adbank_id;      //银行id
	private String country_id;    //国家id
	private String province_id;   //省id
	private String city_id;      //市id
	private String province_name; //省名称
	private String country_name; //国家名称
	private String city_name;   //市名称
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserId() {
		return userid;
	}
	public void setUserId(String userid) {
		this.userid = userid;
	}
	public String getCardName() {
		return cardname;
	}
	public void setCardName(String cardname) {
		this.cardname = cardname;
	}
	/**
	 * Reads CA_NO under the property name CId_NO; the field, not the accessor name, holds the
	 * account number.
	 */
	public String getCId_NO() {
	    return CA_NO;
	}
	public void setCId_NO(String CA_NO) {
	    this.CA_NO = CA_NO;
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
	public void setBankName(String bank_name) {
	    this.bank_name = bank_name;
	}
	public String getBankNo() {
		return bankNO;
	}
	public void setBankNo(String bankNO) {
		this.bankNO = bankNO;
	}
	public String getBankType() {
	    return banktype;
	}
	public void setBankType(String banktype) {
	    this.banktype = banktype;
	}
	public String getBankId() {
	    return adbank_id;
	}
	public void setBankId(String adbank_id) {
	    this.adbank_id = adbank_id;
	}
	public String getCountryId() {
		return country_id;
	}
	public void setCountryId(String country_id) {
		this.country_id = country_id;
	}
	/**
	 * Spelled Privince here, while the province name accessors use Provice; callers must use these
	 * exact spellings.
	 */
	public String getPrivinceId() {
	    return province_id;
	}
	public void setPrivinceId(String province_id) {
	    this.province_id = province_id;
	}
	public String getCityId() {
	    return city_id;
	}
	public void setCityId(String city_id) {
	    this.city_id = city_id;
	}
	public String getCountryName() {
	    return country_name;
	}
	public void setCountryName(String country_name) {
	    this.country_name = country_name;
	}
	public String getProviceName() {
	    return province_name;
	}
	public void setProviceName(String province_name) {
	    this.province_name = province_name;
	}
	public String getCityName() {
	    return city_name;
	}
	public void setCityName(String city_name) {
	    this.city_name = city_name;
	}
	public String getBankTypeName() {
	    return banktype_name;
	}
	public void setBankTypeName(String banktype_name) {
	    this.banktype_name = banktype_name;
	}
}
