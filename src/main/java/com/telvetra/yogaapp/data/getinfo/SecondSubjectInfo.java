package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 二级科目及其三级科目
 */
public class SecondSubjectInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//科目id
	private String name;	//科目名称
	private String hid;	//上级id
	private List<ThirdSubjectInfo> thirdList;	//三级科目

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public List<ThirdSubjectInfo> getThirdList() {
		return thirdList;
	}
	public void setThirdList(List<ThirdSubjectInfo> thirdList) {
		this.thirdList = thirdList;
	}
}
