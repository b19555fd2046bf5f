/*
 * Middle level of the subject tree. It inherits id, name and parent id from ThirdSubjectInfo and
 * adds the third-level subjects beneath it.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.util.List;

/**
 * 二级科目及其三级科目（科目id、名称、上级id同ThirdSubjectInfo）
 */
public class SecondSubjectInfo extends ThirdSubjectInfo {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; the setter keeps the given list reference.
	 */
	private List<ThirdSubjectInfo> thirdList;

	public List<ThirdSubjectInfo> getThirdList() {
		return thirdList;
	}
	public void setThirdList(List<ThirdSubjectInfo> thirdList) {
		this.thirdList = thirdList;
	}
}
