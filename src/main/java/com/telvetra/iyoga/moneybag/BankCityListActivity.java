/*
 * Two-step province-then-city picker on a single ListView, returning the choice to the caller in a
 * UserBankMsg. The province list is requested on create. A province click records it and requests
 * that province's cities. A city click records it, sets RESULT_OK with the "userBankMsg" extra,
 * and finishes. The loading tasks deliver their lists to showListData, which swaps the adapter and
 * arms the click handler through provinceflag or cityflag.
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.CityAdapter;
import com.telvetra.yogaapp.adapter.ProvinceAdapter;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.data.getinfo.CityInfo;
import com.telvetra.yogaapp.data.getinfo.ProvinceInfo;
import com.telvetra.yogaapp.data.sendinfo.UserBankMsg;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetBankCityTasks;
import com.telvetra.yogaapp.tasks.GetBankProvinceTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public class BankCityListActivity extends BaseActivity {

	private RelativeLayout ly_back;
	private TextView choose_city;
	private ListView cityListview;
	private ProvinceAdapter provinceAdapter;
	private List<ProvinceInfo> provinceListData = new ArrayList<ProvinceInfo>();
	private List<CityInfo> cityList = new ArrayList<CityInfo>();
	private CityAdapter cityAdapter;
	/**
	 * Set to 1 when the province list is shown, and back to 0 once a province is clicked.
	 */
	private int provinceflag = 0;
	/**
	 * Set to 2 when the city list is shown, and back to 0 after a city is chosen.
	 */
	private int cityflag = 0;
	/**
	 * Accumulates province then city fields, and is returned as the activity result.
	 */
	private UserBankMsg userBankMsg = new UserBankMsg();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_city);
		init_view();
		LoadingProvinceData();
	}

	private void init_view() {
		ExitApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		// Any touch event, including the initial press, closes the screen. Returning false does
		// not stop the closing.
		ly_back.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return false;
			}
		});
		choose_city = (TextView) findViewById(R.id.choose_city);

		cityListview = (ListView) findViewById(R.id.user_city_list);
		cityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// provinceflag is checked first. After a province click both flags are 0, so
				// clicks on the still-visible province list do nothing until the city list arrives
				// with flag 2.
				if (provinceflag == 1) {
					ProvinceInfo proinfo = (ProvinceInfo) parent
							.getItemAtPosition(position);
					userBankMsg.setPrivinceId(proinfo.getProvinceId());
					userBankMsg.setProvince_name(proinfo.getName());
					choose_city.setVisibility(View.VISIBLE);
					choose_city.setText(proinfo.getName());
					LoadingCityData(proinfo.getProvinceId());
					provinceflag = 0;
				} else if (cityflag == 2) {
					CityInfo cityinfo = (CityInfo) parent
							.getItemAtPosition(position);
					userBankMsg.setCityId(cityinfo.getCityId());
					userBankMsg.setCity_name(cityinfo.getCityName());
					Intent intent = new Intent();
					intent.putExtra("userBankMsg", userBankMsg);
					// The caller reads this in onActivityResult and treats it as a choice only if
					// both ids are non-empty.
					setResult(RESULT_OK, intent);
					finish();
					cityflag = 0;
				}
			}
		});
	}

	/**
	 * 加载省份信息
	 */
	private void LoadingProvinceData() {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), true);
			GetBankProvinceTasks classTask = new GetBankProvinceTasks(this);
			// The task receives the token as its only argument.
			classTask.execute(mSpUtil.getToken());
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/**
	 * 加载city信息
	 */
	private void LoadingCityData(String provinceid) {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), true);
			GetBankCityTasks classTask = new GetBankCityTasks(this);
			// Argument order is the province id, then the token.
			classTask.execute(provinceid, mSpUtil.getToken());
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/**
	 * 显示省份(flag 1)或城市(flag 2)列表
	 * 
	 * @param listData
	 * @param flag
	 */
	public void showListData(Object listData, int flag) {
		dismissProgressDialog();
		// flag 1 means the object is a List<ProvinceInfo>, flag 2 a List<CityInfo>, and any other
		// value only dismisses the dialog. The cast is unchecked, so a list of the wrong type
		// fails later, when the adapter reads it.
		if (flag == 1) {
			provinceflag = 1;
			provinceListData = (List<ProvinceInfo>) listData;
			provinceAdapter = new ProvinceAdapter(this, provinceListData);
			cityListview.setAdapter(provinceAdapter);
		}
		if (flag == 2) {
			cityflag = 2;
			cityList = (List<CityInfo>) listData;
			cityAdapter = new CityAdapter(this, cityList);
			cityListview.setAdapter(cityAdapter);
		}
	}

	/**
	 * 失败的回调
	 * 
	 * @param result
	 */
	public void callFailback(String result) {
		// Leaves the current list and flags as they were, so the user can retry by clicking again.
		dismissProgressDialog();
		ShowToast.showShort(this, result);
	}
}
