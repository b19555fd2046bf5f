/*
 * Introduction tab: onCreate reads the class record from its arguments under "classdetail_key",
 * and onCreateView inflates the layout and fills the introduction and suitable-people text views
 * from it.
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
 * 课程简介
 */

public class MyClassIntroduce extends Fragment {

	private MyClassSettingInfo introData = new MyClassSettingInfo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(getActivity());
		// Arguments must be set before the fragment is created, as MyClassDetailActivity.showData
		// does; without them getArguments() returns null and this line throws.
		introData = (MyClassSettingInfo) getArguments().getSerializable("classdetail_key");
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View introly = inflater.inflate(R.layout.my_class_introduce, container, false);
		((TextView) introly.findViewById(R.id.class_introduce)).setText(introData.getIntroduce());
		((TextView) introly.findViewById(R.id.class_fit_people)).setText(introData.getFitPeople());
		
		
		return introly;
	}

}
