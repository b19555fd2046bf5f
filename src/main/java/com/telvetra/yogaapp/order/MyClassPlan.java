/*
 * Plan tab: reads the class record from its arguments under "classdetail_key" and shows its plan
 * text and, when known, its total class hours.
 */
package com.telvetra.yogaapp.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.MyClassSettingInfo;

/**
 * 课程概览
 */

public class MyClassPlan extends Fragment {

	private MyClassSettingInfo planData = new MyClassSettingInfo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(getActivity());
		planData = (MyClassSettingInfo) getArguments().getSerializable("classdetail_key");
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View planly = inflater.inflate(R.layout.my_class_plan, container, false);
		((TextView) planly.findViewById(R.id.class_plan)).setText(planData.getPlan());
		// The hour view is filled only when the total time is neither empty nor the literal text
		// "null"; for "12" it shows "12课时", otherwise it keeps the layout's text.
		if (!planData.getTotaltime().equals("null") && !planData.getTotaltime().equals("")) {
			((TextView) planly.findViewById(R.id.class_hour)).setText(planData.getTotaltime() + "课时");
		}
		
		return planly;
	}
	
}
