/*
 * Pairs one teaching way's name with its price as Strings, and is Serializable so it can travel
 * inside OTOListInfo's serialized way list.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

public class LessonWay implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tm_name; //名称
	private String tm_price; //价格
	
	public String getTm_name() {
		return tm_name;
	}
	public void setTm_name(String tm_name) {
		this.tm_name = tm_name;
	}
	public String getTm_price() {
		return tm_price;
	}
	public void setTm_price(String tm_price) {
		this.tm_price = tm_price;
	}
	
}
