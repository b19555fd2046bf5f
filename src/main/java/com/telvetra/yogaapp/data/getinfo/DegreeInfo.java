/*
 * Holds one education level as an id and a display name, both strings with plain getters and
 * setters.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 学历
 */
public class DegreeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//学历id
	private String name;	//学历名称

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
}
