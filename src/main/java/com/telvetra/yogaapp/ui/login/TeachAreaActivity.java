/*
 * Lets the user pick the districts and subway lines they teach in for one city and saves that
 * choice to the server. On start, sendInfo is filled with the token, the country, and the province
 * and city stored in preferences (or a default city), and then that city's areas and subway lines
 * are loaded. showListData receives the lists and binds two grids whose cells toggle on click.
 * Selections live in Areamap and Subwaymap, keyed by grid position and holding the item ID. The
 * done button stores the city, joins the selected IDs into areaInfopojo and submits it;
 * saveCallBack or callFailback then closes the progress dialog. Choosing another city through
 * CityListActivity replaces sendInfo and reloads the lists.
 */
package com.telvetra.yogaapp.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.AreaInfo;
import com.telvetra.yogaapp.data.getinfo.SubwayInfo;
import com.telvetra.yogaapp.data.sendinfo.TeachAreaInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetTeachAreaTasks;
import com.telvetra.yogaapp.ui.activity.CityListActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.SaveAreaTasks;
import com.telvetra.yogaapp.utils.PushSharedPreferences;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择教学区域的界面
 */
@SuppressLint("UseSparseArrays")
public class TeachAreaActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout ly_back;
	// 城市区县视图
	private MyGridView areaView;
	// 地铁视图
	private MyGridView subwayView;

	// 显示城市的区域
	private RelativeLayout show_city_rl;
	// 所在的城市区域
	private TextView show_city;
	private Button btn_done;

	/**
	 * Object submitted on save: its location IDs come from showListData, and its token, area and
	 * subway come from getSelectData.
	 */
	private TeachAreaInfo areaInfopojo = new TeachAreaInfo();
	private List<AreaInfo> arealist = new ArrayList<AreaInfo>();
	private List<SubwayInfo> subwaylist = new ArrayList<SubwayInfo>();

	// 区域ID
	private String areaID = "";
	private String subwayID = "";

	// 区域
	private HashMap<Integer, String> Areamap = new HashMap<Integer, String>();
	// 地铁
	private HashMap<Integer, String> Subwaymap = new HashMap<Integer, String>();
	private AreaAdapter areaAdapter;
	private SubwayAdapter subwayAdapter;
	/**
	 * Query used to load the lists. It starts with the token, country, province and city, and is
	 * replaced entirely by the object the city picker returns.
	 */
	private TeachAreaInfo sendInfo = new TeachAreaInfo();
	// 教学区域
	private PushSharedPreferences teachareainfoPreferences = new PushSharedPreferences(this,
			"teachareainfo");
	/**
	 * Preference keys: index 0 is the province and index 1 is the city, matching how the returned
	 * value arrays are read.
	 */
	private final String[] keys = { "province", "city" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_quyu);
		init_views();
		init_data();
		LoadingData();
	}

	private void init_views() {
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);

		show_city_rl = (RelativeLayout) findViewById(R.id.show_city_rl);
		show_city_rl.setOnClickListener(this);

		// 所在的城市
		show_city = (TextView) findViewById(R.id.show_city);

		btn_done = (Button) findViewById(R.id.done_btn);
		btn_done.setOnClickListener(this);

		areaView = (MyGridView) findViewById(R.id.county_view);
		subwayView = (MyGridView) findViewById(R.id.subway_view);

	}

	private void init_data() {
		sendInfo.setToken(mSpUtil.getToken());
		sendInfo.setCountry("中国");
		String[] values = teachareainfoPreferences.getStringValuesByKeys(keys);
		// The stored location is used only when both province and city are non-empty; otherwise
		// the default city fills both.
		if (!TextUtils.isEmpty(values[0]) && !TextUtils.isEmpty(values[1])) {
			// 省和市的都不为空的情况
			sendInfo.setProvince(values[0]);
			sendInfo.setCity(values[1]);
			show_city.setText(values[1]);
		} else {
			sendInfo.setProvince("北京市");
			sendInfo.setCity("北京市");
			show_city.setText("北京市");
		}

	}

	public void LoadingData() {
		// Without a network only a toast is shown and no lists are requested.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			GetTeachAreaTasks getdataTask = new GetTeachAreaTasks(this);
			getdataTask.execute(sendInfo);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	public void showListData(TeachAreaInfo teachInfo, List<AreaInfo> aList,
			List<SubwayInfo> subList) {
		// Keeps the location IDs from the loaded result so that the later save refers to the same
		// country, province and city.
		areaInfopojo.setCountryId(teachInfo.getCountryId());
		areaInfopojo.setProvinceId(teachInfo.getProvinceId());
		areaInfopojo.setCityId(teachInfo.getCityId());
		// The lists are replaced; the maps hold positions, so their entries now refer to positions
		// in these new lists.
		this.arealist = aList;
		this.subwaylist = subList;

		// Existing selections are dropped only when sendInfo has a non-empty area that differs
		// from the stored city value; otherwise they carry over by position.
		if (!teachareainfoPreferences.getStringValuesByKeys(keys)[1]
				.equals(sendInfo.getArea()) && !"".equals(sendInfo.getArea())) {
			Areamap.clear();
			Subwaymap.clear();
		}
		// New adapters are created on every load so that the grids rebind to the current lists.
		areaAdapter = new AreaAdapter();
		areaView.setAdapter(areaAdapter);
		areaView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A click toggles the position: if absent, the item's ID is added; if present, it
				// is removed. The grid then redraws its highlights.
				if (Areamap.get(position) == null) {
					Areamap.put(position, arealist.get(position).getAreaId());
				} else {
					Areamap.remove(position);
				}
				areaAdapter.notifyDataSetChanged();
			}
		});

		subwayAdapter = new SubwayAdapter();
		subwayView.setAdapter(subwayAdapter);
		subwayView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (Subwaymap.get(position) == null) {
					Subwaymap.put(position, subwaylist.get(position)
							.getSubwayId());
				} else {
					Subwaymap.remove(position);
				}
				subwayAdapter.notifyDataSetChanged();
			}
		});
	}

	/** 确定选中的数据 */
	public void getSelectData() {

		StringBuffer areaBuffer = new StringBuffer();
		StringBuffer subwayBuffer = new StringBuffer();
		// Walks positions in list order, so the joined IDs follow grid order, and map entries at
		// or beyond the list size are ignored.
		for (int i = 0; i < arealist.size(); i++) {
			if (Areamap.get(i) != null) {
				areaBuffer.append(Areamap.get(i));
				areaBuffer.append("|");
			}
		}

		for (int j = 0; j < subwaylist.size(); j++) {
			if (Subwaymap.get(j) != null) {
				subwayBuffer.append(Subwaymap.get(j));
				subwayBuffer.append("|");
			}
		}
		// Strips the trailing separator. For example, positions 0 and 2 with IDs 11 and 13 give
		// 11|13| and then 11|13; with nothing selected the value stays empty.
		areaID = areaBuffer.toString().trim();
		if (!areaID.equals("")) {
			areaID = areaID.substring(0, areaID.length() - 1);
		}
		subwayID = subwayBuffer.toString().trim();
		if (!subwayID.equals("")) {
			subwayID = subwayID.substring(0, subwayID.length() - 1);
		}
		areaInfopojo.setToken(mSpUtil.getToken());
		areaInfopojo.setArea(areaID);
		areaInfopojo.setSubway(subwayID);
	}

	/** 保存数据到服务器 */
	public void saveDataTask() {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			// The progress dialog opened here is closed by saveCallBack or callFailback.
			showProgressDialog(getString(R.string.loadingstr), false);
			SaveAreaTasks saveTask = new SaveAreaTasks(this);
			saveTask.execute(areaInfopojo);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/** 保存用户数据到服务器，保存成功之后的回调 */
	public void saveCallBack() {
		dismissProgressDialog();
		ShowToast.showShort(this, R.string.save_success);
		finish();
	}

	// 数据保存失败之后的回调，显示失败信息
	public void callFailback(String result) {
		dismissProgressDialog();
		ShowToast.showShort(this, result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.done_btn:

			// The current province and city are stored before the save is attempted, so they
			// persist even if the request fails or no network is available.
			teachareainfoPreferences
					.saveStringValuesToSharedPreferences(
							keys,
							new String[] { sendInfo.getProvince(),
									sendInfo.getCity() });
			getSelectData();
			saveDataTask();
			break;
		case R.id.show_city_rl:
			// 跳转到城市切换页面
			/** 选择所在的城市区域 **/
			Intent intent = new Intent();
			intent.setClass(TeachAreaActivity.this, CityListActivity.class);
			startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with data and RESULT_OK replaces sendInfo and reloads the lists for the
		// new city.
		if (data != null && resultCode == RESULT_OK) {
			sendInfo = (TeachAreaInfo) data.getSerializableExtra("teachAreaInfo");
			show_city.setText(sendInfo.getCity());
			LoadingData();
		}
	}

	class AreaAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return arealist.size();
		}

		@Override
		public AreaInfo getItem(int position) {
			return arealist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AreaInfo info = arealist.get(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(TeachAreaActivity.this)
						.inflate(R.layout.grid_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.grid_text);
				// 默认选中
				if (info.getSign().equals("1")) {
					// Items marked with sign "1" are added to the selection when their cell is
					// first inflated, not when a recycled view is reused.
					Areamap.put(position, arealist.get(position).getAreaId());
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(info.getAreaName());
			// The highlight is read from the map on every bind, so a reused cell shows the state
			// of its current position.
			if (Areamap.get(position) == null) {
				holder.name
						.setBackgroundResource(R.drawable.chengshi_button_normal);
			} else {
				holder.name
						.setBackgroundResource(R.drawable.chengshi_button_down);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView name;
		}
	}

	/**
	 * Mirrors AreaAdapter, backed by subwaylist and Subwaymap instead.
	 */
	class SubwayAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return subwaylist.size();
		}

		@Override
		public SubwayInfo getItem(int position) {
			return subwaylist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SubwayInfo subinfo = subwaylist.get(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(TeachAreaActivity.this)
						.inflate(R.layout.grid_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.grid_text);
				// 默认选中
				if (subinfo.getSign().equals("1")) {
					Subwaymap.put(position, subwaylist.get(position)
							.getSubwayId());
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(subinfo.getSubwayName());
			if (Subwaymap.get(position) == null) {
				holder.name
						.setBackgroundResource(R.drawable.chengshi_button_normal);
			} else {
				holder.name
						.setBackgroundResource(R.drawable.chengshi_button_down);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView name;
		}
	}
}
