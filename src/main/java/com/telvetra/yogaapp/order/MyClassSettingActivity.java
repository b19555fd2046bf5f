/*
 * Lists the user's classes in a pull-to-refresh list and opens a class's detail screen on tap.
 * onCreate builds the views and calls LoadingData, which starts MyClassSettingTasks with the
 * stored token when a network is available. showData receives the list and installs a new adapter
 * plus the refresh and item-click listeners. onRefresh repeats the load, and the inner adapter
 * renders each record by mapping its numeric codes to labels.
 */
package com.telvetra.yogaapp.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.MyClassSettingInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.tasks.MyClassSettingTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置课程列表
 *
 */
public class MyClassSettingActivity extends BaseActivity implements PullDownView.IXListViewListener{

	private RelativeLayout ly_back;
	private PullDownView classlistView;
	private MyClassSettingAdapter myAdapter;
	
	/**
	 * Replaced wholesale by showData; the adapter reads this field directly, so getCount and
	 * getView see the latest list.
	 */
	private List<MyClassSettingInfo> listData = new ArrayList<MyClassSettingInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_class_list);
		init_views();
		LoadingData();
	}
	
	
	/**
	 * 初始化控件
	 */
	private void init_views() {
		ly_back = (RelativeLayout)findViewById(R.id.btn_back);
		ly_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		classlistView = (PullDownView)findViewById(R.id.setting_class_listview);
	}
	
	
	/**
	 * Without a network only a toast is shown and the current list stays; mSpUtil comes from
	 * BaseActivity.
	 */
	private void LoadingData(){
		if(NetWorkUtils.isNetworkAvailable(this)){
			MyClassSettingTasks myTask = new MyClassSettingTasks(this);
			myTask.execute(new String[]{mSpUtil.getToken()});
		}else{
			ShowToast.showShort(this, R.string.no_network);
		}
	}
	
	
	
	/**
	 * Each load, refresh included, ends here with a new adapter and fresh listeners rather than a
	 * notify on the old adapter.
	 */
	public void showData(List<MyClassSettingInfo> mlistData){
		listData = mlistData;
		myAdapter = new MyClassSettingAdapter();
		classlistView.setAdapter(myAdapter);
		classlistView.setXListViewListener(this);
		classlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is shifted by one, which assumes the list view puts one header row
				// before the data; the first class row arrives as position 1 and maps to index 0.
				startActivity(new Intent(MyClassSettingActivity.this, MyClassDetailActivity.class)
						.putExtra("classId", listData.get(position - 1).getId()));
			}
		});
	}
	
	@Override
	public void onRefresh() {
		LoadingData();
		// The refresh time is stamped when the reload starts, not when its data arrives.
		classlistView.setRefreshTime(TimeUtil.getNowDate()+" "+TimeUtil.getNowTime());
	}

	class MyClassSettingAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list from the task is shown as an empty list instead of failing.
			return listData == null ? 0:listData.size();
		}

		@Override
		public MyClassSettingInfo getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 MyClassSettingInfo info = listData.get(position);
			 	ViewHolder holder;
				// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag
				// only when convertView is null.
				if(convertView == null){
					holder = new ViewHolder();
					convertView = LayoutInflater.from(MyClassSettingActivity.this).inflate(R.layout.setting_class_item, null);
					holder.sub_title = (TextView)convertView.findViewById(R.id.setting_sub_title);
					holder.class_status = (TextView)convertView.findViewById(R.id.setting_class_status);
					holder.pay_count = (TextView)convertView.findViewById(R.id.setting_pay_count);
					holder.class_hour = (TextView)convertView.findViewById(R.id.setting_hour);
					holder.class_plan = (TextView)convertView.findViewById(R.id.setting_class_anpai);
					holder.class_method = (TextView)convertView.findViewById(R.id.class_method);
					holder.address = (TextView)convertView.findViewById(R.id.setting_address);
					holder.price = (TextView)convertView.findViewById(R.id.setting_class_price);
					holder.class_style = (TextView)convertView.findViewById(R.id.setting_class_style);
					holder.address_ly = (RelativeLayout)convertView.findViewById(R.id.address_ly);
					
					convertView.setTag(holder);
				}else{
					holder = (ViewHolder) convertView.getTag();
				}
				holder.sub_title.setText(info.getTitle());
				// Shows paid against total students, for example 3 paid of 10 as "3/10".
				holder.pay_count.setText(info.getPaycount() +"/"+info.getStuCount());
				// The hour text is set only when the total time is neither empty nor the literal
				// text "null"; otherwise it is cleared.
				if(!info.getTotaltime().equals("null") && !info.getTotaltime().equals("")){
					holder.class_hour.setText(info.getTotaltime()+"课时");
				}else{
					holder.class_hour.setText("");
				}
				holder.class_plan.setText(info.getPlan());
				holder.price.setText("￥"+info.getClassPrice()+"/课时");
				
				// 1 is offline with the address row shown, 2 is online with it hidden; any other
				// value leaves the text and visibility from whatever row this view last showed.
				if(info.getClassMethod() == 1){
					holder.class_method.setText(R.string.offline_class);
					holder.address_ly.setVisibility(View.VISIBLE);
					holder.address.setText(info.getAddress());
				}else if (info.getClassMethod() == 2) {
					holder.class_method.setText(R.string.online_class);
					holder.address_ly.setVisibility(View.GONE);
				}
				
				if(info.getClassType() == 1){
					holder.class_style.setText(R.string.signup_openclass);
				}else if (info.getClassType() == 2) {
					holder.class_style.setText(R.string.minimum_guarantee_openclass);
				}
				
				// Audit codes 0, 1 and 3 each map straight to a review label; only code 2 goes on
				// to the enrolment status, where 1 is enrolling and 2 suspended.
				if(info.getAuditStatus() == 0){
					holder.class_status.setText(R.string.pre_submitcheck);
				}else if (info.getAuditStatus() == 1) {
					holder.class_status.setText(R.string.pre_check);
				}else if (info.getAuditStatus() == 3) {
					holder.class_status.setText(R.string.check_failed);
				}else if (info.getAuditStatus() == 2) {
					if(info.getClassStatus() == 1){
						holder.class_status.setText(R.string.enrolling);
					}else if (info.getClassStatus() == 2) {
						holder.class_status.setText(R.string.suspending_enroll);
					}
				}
			return convertView;
		}
		
		/**
		 * Caches a row's views so findViewById runs once per inflated row.
		 */
		private class ViewHolder{
			TextView class_status;
			TextView sub_title;
			TextView pay_count;
			TextView class_hour;
			TextView class_plan;
			TextView class_method;
			TextView address;
			TextView price;
			TextView class_style;
			
			RelativeLayout address_ly;
			
		}
		
	}
	
}
