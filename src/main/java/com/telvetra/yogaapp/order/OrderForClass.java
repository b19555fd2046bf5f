/*
 * Shows a list of class bookings in a pull-down list and reloads it when the fragment is created
 * and on each pull-to-refresh. A GetOrderClassListTasks built with this fragment does the loading.
 * getallList puts a new list on screen: it builds a new adapter, hooks up refresh and opens
 * StudentListActivity for a tapped row. LoadingData is first called from onCreate, before
 * onCreateView has set classlistView, and getallList reads that field.
 */
package com.telvetra.yogaapp.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.ClassListAdapter;
import com.telvetra.yogaapp.data.getinfo.ClassListInfoPojo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.tasks.GetOrderClassListTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class OrderForClass extends Fragment implements PullDownView.IXListViewListener{
	private List<ClassListInfoPojo> listData = new ArrayList<ClassListInfoPojo>();
	private PullDownView classlistView;
	private ClassListAdapter mAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		LayoutInflater.from(getActivity());
		LoadingData();
	}
	/**
	 * Starts a load only when the network is up; otherwise it shows a toast and leaves the current
	 * list on screen.
	 */
	private void LoadingData() {
		if (NetWorkUtils.isNetworkAvailable(getActivity())) {
			GetOrderClassListTasks mTask = new GetOrderClassListTasks(OrderForClass.this);
			mTask.execute();
		} else {
			ShowToast.showShort(getActivity(), R.string.net_break);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View orderLayout = inflater.inflate(R.layout.order_class_form, container,false);
		classlistView = (PullDownView) orderLayout
				.findViewById(R.id.class_listview);
		return orderLayout;
	}
	
	/**
	 * Each call builds a fresh adapter over the given list, so every reload replaces the whole
	 * list rather than adding to it.
	 */
	public void getallList(List<ClassListInfoPojo> mlistData){
		listData = mlistData;
		mAdapter = new ClassListAdapter(getActivity(), listData);
		classlistView.setAdapter(mAdapter);
		classlistView.setXListViewListener(this);
		classlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions here are one past the data index: position 1 maps to
				// listData.get(0). listData is read at tap time, so the newest list is used.
				ClassListInfoPojo clssInfo = listData.get(position-1);
				Intent intent = new Intent();
				Bundle bundle=new Bundle();
				bundle.putSerializable("clssInfo", clssInfo);
				intent.putExtras(bundle);
				intent.setClass(getActivity(), StudentListActivity.class);
				startActivity(intent);
			}
		});
	}
	@Override
	public void onRefresh() {
		LoadingData();
		// The refresh time is stamped right after LoadingData is called, with today's date and the
		// current time.
		classlistView.setRefreshTime(TimeUtil.getNowDate() + " "
				+ TimeUtil.getNowTime());
	}

}
