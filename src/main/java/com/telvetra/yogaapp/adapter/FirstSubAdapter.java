/*
 * Uses ThirdSubAdapter's rows and selection highlight unchanged for FirstSubjectInfo, which must
 * extend ThirdSubjectInfo for the constructor call to compile.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;

import com.telvetra.yogaapp.data.getinfo.FirstSubjectInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 一级科目列表，selectMap中有值的位置显示为选中
 */
public class FirstSubAdapter extends ThirdSubAdapter {

	public FirstSubAdapter(Context context, List<FirstSubjectInfo> list, HashMap<Integer, String> selectMap) {
		super(context, list, selectMap);
	}
}
