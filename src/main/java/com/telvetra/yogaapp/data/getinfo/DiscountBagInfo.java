/*
 * Holds one discount offer: a number of class hours, its discount and a note. It also serves as
 * the body of add, edit and delete requests, which is why it carries a token.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 优惠折扣：列表项及添加、修改、删除优惠的请求字段
 */
public class DiscountBagInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//优惠id
	private String keshi;	//课时数
	/**
	 * The discount is read and written through getDiscount and setDiscount. It is kept as text, so
	 * its scale is whatever the server sends.
	 */
	private String zhekou;	//折扣
	private String introduce;	//说明
	private String token;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getKeshi() {
		return keshi;
	}
	public void setKeshi(String keshi) {
		this.keshi = keshi;
	}
	public String getDiscount() {
		return zhekou;
	}
	public void setDiscount(String zhekou) {
		this.zhekou = zhekou;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
