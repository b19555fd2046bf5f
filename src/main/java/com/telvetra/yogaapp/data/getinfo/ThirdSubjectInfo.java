/*
 * Leaf level of the subject tree and base class of the two upper levels. It holds a subject's id,
 * name and parent id, and the parent id can only be set.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 三级科目
 */
public class ThirdSubjectInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//科目id
	private String name;	//科目名称
	private String hid;	//上级id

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
}
