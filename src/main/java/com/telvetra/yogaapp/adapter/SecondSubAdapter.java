package com.telvetra.yogaapp.adapter;

import android.content.Context;

import com.telvetra.yogaapp.data.getinfo.SecondSubjectInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 二级科目列表，selectMap中有值的位置显示为选中
 */
public class SecondSubAdapter extends ThirdSubAdapter {

	public SecondSubAdapter(Context context, List<SecondSubjectInfo> list, HashMap<Integer, String> selectMap) {
		super(context, list, selectMap);
	}
}
