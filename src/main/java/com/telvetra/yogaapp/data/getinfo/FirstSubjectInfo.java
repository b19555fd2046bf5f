/*
 * Top level of a three-level subject tree. It inherits id, name and parent id from
 * ThirdSubjectInfo and adds the list of second-level subjects beneath it.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.util.List;

/**
 * 一级科目及其二级科目（科目id、名称、上级id同ThirdSubjectInfo）
 */
public class FirstSubjectInfo extends ThirdSubjectInfo {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; the setter stores the caller's list itself, not a copy.
	 */
	private List<SecondSubjectInfo> secondList;

	public List<SecondSubjectInfo> getSecondList() {
		return secondList;
	}
	public void setSecondList(List<SecondSubjectInfo> secondList) {
		this.secondList = secondList;
	}
}
