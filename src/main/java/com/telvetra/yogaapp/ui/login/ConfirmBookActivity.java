/*
 * Lists the teacher's qualification certificates fetched from the server and routes each tap to
 * the matching upload screen. onResume starts GetConfirmListTasks every time, so returning from an
 * upload screen refetches the statuses. showList receives the fetched list, replaces listData and
 * attaches a fresh ConfirmAdapter that reads listData directly. Approved items (state "2") cannot
 * be opened; id "1" opens IdCardConfirmActivity and other ids open OtherConfirmActivity. When
 * launched with confirmsetting "1", a tip and a next button leading to the discount screen are
 * shown.
 */
package com.telvetra.yogaapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.application.MangeRegisterApplication;
import com.telvetra.yogaapp.data.sendinfo.ConfirmInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.activity.GetDiscountActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetConfirmListTasks;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质认证界面
 *
 */
public class ConfirmBookActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Recreated on every showList, so it always reflects the latest list.
	 */
	private ConfirmAdapter mAdapter;
	private RelativeLayout ly_back;
	private ListView mlistview;
	/**
	 * Empty until showList replaces it, so the list shows nothing before the first load.
	 */
	private List<ConfirmInfo> listData = new ArrayList<ConfirmInfo>();
	private LinearLayout tip_ly;
	private Button nextOne;
	private LinearLayout bottom_ly;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.confirm_list);
		init_views();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes statuses after the user returns from an
		// upload screen.
		LoadingData();
	}

	private void init_views() {
		// Registers this screen with both application-level activity registries.
		ExitApplication.getInstance().addActivity(this);
		MangeRegisterApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		mlistview = (ListView) findViewById(R.id.confirmListview);
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			// The tip, bottom bar and next button are looked up only in this case, so nextOne
			// stays null and the next_one click is never wired otherwise.
			if(intent.getStringExtra("confirmsetting").equals("1")){
				tip_ly = (LinearLayout)findViewById(R.id.tip_layout);
				tip_ly.setVisibility(View.VISIBLE);
				bottom_ly = (LinearLayout)findViewById(R.id.bottom_ly);
				bottom_ly.setVisibility(View.VISIBLE);
				nextOne = (Button)findViewById(R.id.next_one);
				nextOne.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.next_one:
			Intent intent = new Intent();
			// Passes the same setup flag on, so the discount screen can show its own setup-mode
			// controls.
			intent.putExtra("discountsetting", "1");
			intent.setClass(this, GetDiscountActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	// 加载数据
	private void LoadingData() {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			GetConfirmListTasks task = new GetConfirmListTasks(this);
			task.execute(mSpUtil.getToken());
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	// 获取数据成功后，传回数据
	public void showList(List<ConfirmInfo> mlistData) {
		// The reference from the caller is used directly; no copy is made.
		listData = mlistData;
		mAdapter = new ConfirmAdapter();
		mlistview.setAdapter(mAdapter);
		mlistview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ConfirmInfo setinfo = listData.get(position);
		// State "2" means approved, so only items not yet approved can be opened for upload.
		if (!setinfo.getState().equals("2")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("confirmInfo", setinfo);
			intent.putExtras(bundle);
			// Id "1" is the identity card certificate, which has its own screen, while all other
			// ids share OtherConfirmActivity.
			if(setinfo.getId().equals("1")){
				intent.setClass(this, IdCardConfirmActivity.class);
			}
			else{
				intent.setClass(this, OtherConfirmActivity.class);
			}
			startActivity(intent);
		} else {
			ShowToast.showShort(this, R.string.check_done);
		}
	}

	// 适配器
	class ConfirmAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public ConfirmInfo getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row position doubles as the item id because items carry no numeric key here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			final int index = position;
			final ConfirmInfo info = getItem(index);
			// Inflate a row and cache its child views only when no recycled row is supplied;
			// otherwise reuse the holder stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(ConfirmBookActivity.this)
						.inflate(R.layout.confirm_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.jl_shenfen_icon);
				holder.name = (TextView) convertView
						.findViewById(R.id.confirm_name);
				holder.ismust = (TextView) convertView
						.findViewById(R.id.is_must);
				holder.state = (TextView) convertView
						.findViewById(R.id.confirm_state);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Ids "1", "2" and "3" have their own icons, and any other id falls back to the last
			// one.
			String auth_id = info.getId();
			//设置图标
			if(auth_id.equals("1"))
				holder.icon.setImageResource(R.drawable.sfrz_icon);
			else if(auth_id.equals("2"))
				holder.icon.setImageResource(R.drawable.jlrz_icon);
			else if(auth_id.equals("3"))
				holder.icon.setImageResource(R.drawable.zyzzrz_icon);
			else
				holder.icon.setImageResource(R.drawable.xlrz_icon);
			holder.name.setText(info.getName());
			holder.ismust.setText(info.getMust());
			// The else branch clears the text because recycled rows may still show a previous
			// item's status.
			if (info.getState().equals("1")) {// 正在审核
				holder.state.setText(R.string.checking);
			} else if (info.getState().equals("2")) {// 审核通过
				holder.state.setText(R.string.check_success);
			} else {
				holder.state.setText("");
			}
			return convertView;
		}

		private class ViewHolder {
			ImageView icon;
			TextView name;
			TextView ismust;
			TextView state;
		}
	}

}
