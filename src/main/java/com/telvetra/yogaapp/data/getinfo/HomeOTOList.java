/*
 * Represents one subject with its price range, a memo and the list of teaching ways attached to
 * it. It is not Serializable and does no parsing, so min_price and max_price stay text.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.util.List;

public class HomeOTOList {

	
	private String id;                //id
	private String subject_name;      //科目名称
	private String min_price;         //最低金额
	private String max_price;         //最高金额
	private String beizhu;            //备注
	private List<TeachWayInfo> way_list;//上课列表
	
	public String getDataId() {
		return id;
	}
	public void setDataId(String id) {
		this.id = id;
	}
	public String getSubjectName() {
		return subject_name;
	}
	public void setSubjectName(String subject_name) {
		this.subject_name = subject_name;
	}
	public String getMinPrice() {
		return min_price;
	}
	public void setMinPrice(String min_price) {
		this.min_price = min_price;
	}
	public String getMaxPrice() {
		return max_price;
	}
	public void setMaxPrice(String max_price) {
		this.max_price = max_price;
	}
	public String getMemo() {
		return beizhu;
	}
	public void setMemo(String beizhu) {
		this.beizhu = beizhu;
	}
	/**
	 * Returns the list object itself, so changes made through it show up in this instance; it is
	 * null until setWay_list is called.
	 */
	public List<TeachWayInfo> getWay_list() {
		return way_list;
	}
	public void setWay_list(List<TeachWayInfo> way_list) {
		this.way_list = way_list;
	}
	

	
}
