/*
 * Shows the saved addresses in a pull-to-refresh list, deletes a row after the user confirms, and
 * opens BMapActivity to add a new one. Every request goes through LoadingData, which runs
 * GetAddressTasks with an address id and the token. The id is empty on resume and on refresh, and
 * is the tapped row's id once a delete is confirmed. showList and del_callback are the public
 * methods that take the results, and pendingDelete carries the confirmed row from the dialog to
 * del_callback.
 */
package com.telvetra.yogaapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.AddressInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetAddressTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.CustomDialog;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址本
 */
public class AddressBookActivity extends BaseActivity implements
		View.OnClickListener,PullDownView.IXListViewListener, AdapterView.OnItemClickListener {

	private PullDownView address_listview;		//地址列表
	private RelativeLayout ly_back;
	private LinearLayout ly_add_new_address;
	
	private AddressAdapter mAdapter;
	private CustomDialog mdialog;		//删除对话框
	/**
	 * Null when no delete is waiting; it is set when the user confirms and cleared in
	 * del_callback.
	 */
	private AddressInfo pendingDelete;
	/**
	 * The adapter reads this field directly, so replacing it in showList or removing from it
	 * changes what the list shows.
	 */
	private List<AddressInfo> listData = new ArrayList<AddressInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_address_book);
		init_views();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes an address added in BMapActivity appear when the user
		// comes back.
		LoadingData("");
	}

	private void init_views() {
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		
		ly_add_new_address = (LinearLayout) findViewById(R.id.add_address);
		ly_add_new_address.setOnClickListener(this);
		
		address_listview = (PullDownView) findViewById(R.id.address_listview);
	}
	private void LoadingData(String addressId){
		if (NetWorkUtils.isNetworkAvailable(this)) {
			GetAddressTasks getTask = new GetAddressTasks(this);
			getTask.execute(addressId,mSpUtil.getToken());
		} else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	public void showList(List<AddressInfo> mlist){
		listData = mlist;
		// Each load creates a fresh adapter and registers the click and refresh listeners again.
		mAdapter = new AddressAdapter();
		address_listview.setAdapter(mAdapter);
		address_listview.setOnItemClickListener(this);
		address_listview.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		if (!NetWorkUtils.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.add_address:		//添加新地址
				Intent intent = new Intent();
				intent.setClass(this, BMapActivity.class);
				startActivity(intent);
				break;
				
			default:
				break;
			}
		}

	}

	class AddressAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public AddressInfo getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			AddressInfo info = listData.get(position);
			ViewHolder holder;
			// Inflates a row only when no recycled view is offered; otherwise it reuses the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(AddressBookActivity.this).inflate(
						R.layout.address_item, null);
				holder = new ViewHolder();
				holder.address = (TextView) convertView
						.findViewById(R.id.address);
				holder.is_often = (TextView) convertView.findViewById(R.id.always_setting);
				
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// An is_often value of 1 shows the marker. INVISIBLE rather than GONE keeps the space,
			// so all rows line up.
			if(info.getIs_often()==1){
				holder.is_often.setVisibility(View.VISIBLE);
			}else{
				holder.is_often.setVisibility(View.INVISIBLE);
			}
			
			holder.address.setText(info.getAddress());
			return convertView;
		}

		private class ViewHolder {
			TextView address;
			TextView is_often;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int touch_position, long id) {
		if (!NetWorkUtils.isFastDoubleClick()) {
			// 删除
			final AddressInfo info = listData.get(touch_position-1);
			mdialog = new CustomDialog(this);
			mdialog.showDeleteDialog(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pendingDelete = info;
					// Reuses the loading task with the row's id instead of an empty string; the
					// row stays in the list until del_callback runs.
					LoadingData(info.getId());
					// The row is removed and the list view refreshed in del_callback after the
					// server confirms.
					mdialog.dismiss();
				}
			});

		}
	}

	@Override
	public void onRefresh() {
		LoadingData("");
		// The refresh time is stamped when the load starts, not when it finishes.
		address_listview.setRefreshTime(TimeUtil.getNowDate()+" "+TimeUtil.getNowTime());
	}
	
	public void del_callback(){
    	ShowToast.showShort(this, R.string.delete_success);
    	// List.remove(Object) drops the first element equal to pendingDelete and leaves the list
    	// unchanged when none matches.
    	listData.remove(pendingDelete);
    	pendingDelete = null;
    	mAdapter.notifyDataSetChanged();
    }

}
