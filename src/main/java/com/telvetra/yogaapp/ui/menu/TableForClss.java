/*
 * Lists classes in a pull-to-refresh list. Each resume or pull starts a ClassTableListTask with
 * the stored token; showListData replaces the rows and callFailback shows a message as a toast.
 * Tapping a row opens ClassDetailActivity with that row's course id.
 */
package com.telvetra.yogaapp.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.ClassAdapter;
import com.telvetra.yogaapp.data.getinfo.ClassDeatailInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.ClassTableListTask;
import com.telvetra.yogaapp.ui.activity.ClassDetailActivity;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class TableForClss extends Fragment implements PullDownView.IXListViewListener{
	private PullDownView clssListview;
	private ClassAdapter classAdapter;
	private SharePreferenceUtil cSpUtil;
	private List<ClassDeatailInfo> allList = new ArrayList<ClassDeatailInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before onCreateView and onResume, which read the token through it.
		cSpUtil = new SharePreferenceUtil(getActivity(), "userLogin");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.table_for_clss, container, false);
		
		clssListview = (PullDownView) layout.findViewById(R.id.table_clss_view);
		clssListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Takes the row object from the adapter via the parent view.
				ClassDeatailInfo classInfo = (ClassDeatailInfo) parent.getItemAtPosition(position);
				Intent intent = new Intent();
				intent.putExtra("course_id", classInfo.getCourseId());
				intent.setClass(getActivity(), ClassDetailActivity.class);
				startActivity(intent);
			}
		});
		return layout;
	}

	@Override
	public void onResume() {
		// Reloads every time the fragment resumes, before super.onResume.
		LoadingData();
		super.onResume();
	}
	
	private void LoadingData() {
		// Without a network only a toast appears, and the current list stays as it is.
		if (NetWorkUtils.isNetworkAvailable(getActivity())) {
			ClassTableListTask getTask = new ClassTableListTask(this);
			getTask.execute(cSpUtil.getToken());
		} else {
			ShowToast.showShort(getActivity(), R.string.net_break);
		}
	}
	
	public void showListData(List<ClassDeatailInfo> listData){
		// Clears the old list object, then keeps listData by reference and rebuilds the adapter
		// around it.
		allList.clear();
		allList = listData;
		showList(allList);
	}
	public void showList(List<ClassDeatailInfo> mData) {
		classAdapter = new ClassAdapter(getActivity(),mData);
		clssListview.setAdapter(classAdapter);
		// The refresh listener is registered only here, so pulling does nothing until the first
		// data has been shown.
		clssListview.setXListViewListener(this);
	}
	@Override
	public void onRefresh() {
		 LoadingData();
		 // The refresh time is stamped when the reload starts, not when it finishes.
		 clssListview.setRefreshTime(TimeUtil.getNowDate() + " " + TimeUtil.getNowTime());
		
	}
	public void callFailback(String result){
		ShowToast.showShort(getActivity(), result);
	}
}
