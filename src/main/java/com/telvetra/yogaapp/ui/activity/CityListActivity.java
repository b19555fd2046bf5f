/*
 * Walks the user through a three-level country, province and city choice in one ListView and
 * returns the picked area to the caller. GetCountyTasks, GetProvinceTasks and GetCityTasks each
 * fetch one level, and showListData displays it. The flag passed to showListData picks the adapter
 * and arms the matching branch of the item click listener. A country selection loads provinces by
 * country name, and a province selection loads cities by province id. A city selection puts the
 * filled TeachAreaInfo into the result intent and finishes.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.CityAdapter;
import com.telvetra.yogaapp.adapter.ProvinceAdapter;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.data.getinfo.CityInfo;
import com.telvetra.yogaapp.data.getinfo.CountryInfo;
import com.telvetra.yogaapp.data.getinfo.ProvinceInfo;
import com.telvetra.yogaapp.data.sendinfo.TeachAreaInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetCityTasks;
import com.telvetra.yogaapp.tasks.GetCountyTasks;
import com.telvetra.yogaapp.tasks.GetProvinceTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动进行筛选
 * 
 */
public class CityListActivity extends BaseActivity {
	private RelativeLayout ly_back;
	private TextView choose_city;
	private ListView countryList;
	private CounrtyAdapter countryAdpater;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	private List<CountryInfo> countryListData = new ArrayList<CountryInfo>();
	private List<ProvinceInfo> provinceListData = new ArrayList<ProvinceInfo>();
	private List<CityInfo> cityList = new ArrayList<CityInfo>();
	/**
	 * Level markers that showListData sets to 1, 2 or 3 and the click listener clears once that
	 * level is tapped; the listener checks them in order to know which list is showing.
	 */
	private int countryflag = 0;
	private int provinceflag = 0;
	private int cityflag = 0;
    /**
     * Collects the id and name from each level plus the token; it is returned to the caller under
     * the teachAreaInfo extra.
     */
    private TeachAreaInfo teachAreaInfo = new TeachAreaInfo();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_city);
		init_view();
		// 加载国家数据
		LoadingCountyData();
	}

	private void init_view() {
		ExitApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		// Finishes on the first touch event of any kind rather than on a completed click;
		// returning false leaves the event to other handlers.
		ly_back.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return false;
			}
		});
		choose_city = (TextView) findViewById(R.id.choose_city);
		countryList = (ListView) findViewById(R.id.user_city_list);
		countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the first country row acts; taps on other rows fall through to the province
				// and city checks, which are not armed while countries are shown.
				if(countryflag ==1){
					CountryInfo countryInfo = (CountryInfo) parent.getItemAtPosition(position);
					if (position == 0) {
						teachAreaInfo.setCountryId(countryInfo.getCountryId());
						teachAreaInfo.setCountry(countryInfo.getCountryName());
						choose_city.setVisibility(View.VISIBLE);
						choose_city.setText(countryInfo.getCountryName());
						LoadingProvinceData(countryInfo.getCountryName());
						// Cleared and returned so this same tap cannot reach the province branch;
						// further taps do nothing until the province list arrives.
						countryflag = 0;
						return;
					}
				}
				if (provinceflag == 2) {
					ProvinceInfo proinfo = (ProvinceInfo) parent.getItemAtPosition(position);
					teachAreaInfo.setProvinceId(proinfo.getProvinceId());
					teachAreaInfo.setProvince(proinfo.getName());
					choose_city.setVisibility(View.VISIBLE);
					choose_city.setText(proinfo.getName());
					// Cities are requested by province id, whereas provinces were requested by
					// country name.
					LoadingCityData(proinfo.getProvinceId());
					provinceflag = 0;
				} else if (cityflag == 3) {
					CityInfo cityinfo = (CityInfo) parent.getItemAtPosition(position);					
					teachAreaInfo.setCityId(cityinfo.getCityId());
					teachAreaInfo.setCity(cityinfo.getCityName());
					// 将城市选择结果返回到父Activity
					Intent intent = new Intent();
					intent.putExtra("teachAreaInfo",teachAreaInfo);
					setResult(RESULT_OK, intent);
					finish();
					cityflag = 0;
				}
			}
		});
	}

	/***
	 * 加载国家数据
	 */
	private void LoadingCountyData() {
		// The token is stored in the area info so it travels with the result; the same token is
		// the country request's only argument.
		teachAreaInfo.setToken(mSpUtil.getToken());
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), true);
			GetCountyTasks classTask = new GetCountyTasks(this);
			classTask.execute( mSpUtil.getToken());
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/***
	 * 加载省份数据
	 */
	private void LoadingProvinceData(String countryname) {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), true);
			GetProvinceTasks classTask = new GetProvinceTasks(this);
			classTask.execute(countryname);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/***
	 * 加载市级数据
	 */
	private void LoadingCityData(String provinceid) {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), true);
			GetCityTasks classTask = new GetCityTasks(this);
			classTask.execute(provinceid);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/**
	 * Receives a fetched list and its level; the casts assume the element type matches the flag,
	 * and a flag outside 1 to 3 only dismisses the dialog.
	 */
	public void showListData(Object listData, int flag) {
		dismissProgressDialog();
		if (flag == 1) {
			countryflag = 1;
			// Assigned before the adapter is created because CounrtyAdapter reads countryListData
			// directly instead of holding its own list.
			countryListData = (List<CountryInfo>) listData;
			countryAdpater = new CounrtyAdapter();
			countryList.setAdapter(countryAdpater);
		}
		if (flag == 2) {
			provinceflag = 2;
			provinceListData = (List<ProvinceInfo>) listData;
			provinceAdapter = new ProvinceAdapter(this, provinceListData);
			countryList.setAdapter(provinceAdapter);
		}
		if (flag == 3) {
			cityflag = 3;
			cityList = (List<CityInfo>) listData;
			cityAdapter = new CityAdapter(this, cityList);
			countryList.setAdapter(cityAdapter);
		}
	}

	/**
	 * Failure path for every level: the dialog closes and the message is shown, while the current
	 * list and flags stay as they were.
	 */
	public void callFailback(String result) {
		dismissProgressDialog();
		ShowToast.showShort(this, result);
	}

	class CounrtyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView shows no rows instead of failing.
			return countryListData == null ? 0 : countryListData.size();
		}

		@Override
		public CountryInfo getItem(int position) {
			return countryListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final CountryInfo country = countryListData.get(position);
			
			ViewHolder holder;
			// Rows are inflated once and then reused; the holder stored in the tag saves repeating
			// findViewById on recycled views.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(CityListActivity.this).inflate(R.layout.string_item, null);
				holder.country_name = (TextView) convertView.findViewById(R.id.String_name);
				convertView.setTag(holder);
			} 
			else // 否则直接从tag中获取ViewHolder。
			{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.country_name.setText(country.getCountryName());
			
			return convertView;
		}
		
		private  class ViewHolder{
			TextView country_name;
		}
	}
}
