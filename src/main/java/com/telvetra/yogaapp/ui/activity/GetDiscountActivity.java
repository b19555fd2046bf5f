/*
 * Lists the teacher's discount bags and lets them be added, edited or deleted. onResume reloads
 * the list through GetDiscountBagTasks with an empty message, and the task answers through
 * showList, which sets a new adapter. Tapping a row opens a dialog that either edits the bag in
 * AddDiscountActivity or deletes it. Delete sends the bag id through the same task and keeps the
 * bag in pendingDelete until del_callback removes it from listData. When launched with
 * discountsetting "1", the screen also shows a tip and a Next button leading to TeachTimeActivity.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.application.MangeRegisterApplication;
import com.telvetra.yogaapp.data.getinfo.DiscountBagInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetDiscountBagTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.CustomDialog;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣包
 * 
 */
public class GetDiscountActivity extends BaseActivity implements
		View.OnTouchListener, AdapterView.OnItemClickListener,
		PullDownView.IXListViewListener, View.OnClickListener {

	private RelativeLayout ly_back;
	private LinearLayout ly_add_new,tip_ly,bottom_ly;
	private PullDownView discountListview;
	private DiscountAdapter mAdapter;
	/**
	 * Starts empty so the size check in onTouch works before the first load finishes.
	 */
	private List<DiscountBagInfo> listData = new ArrayList<DiscountBagInfo>();
	private Button nextOne;
	private CustomDialog mdialog;
	/**
	 * Bag chosen for deletion; it is set before the delete request and cleared in del_callback.
	 */
	private DiscountBagInfo pendingDelete;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discopunt_bag);
		init_views();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs in onResume, the list is fetched again every time the screen returns
		// to the foreground, for example after AddDiscountActivity finishes.
		LoadingData("");
	}

	/**
	 * 开始获取数据
	 * 
	 */
	private void LoadingData(String inMsg) {
		if (NetWorkUtils.isNetworkAvailable(GetDiscountActivity.this)) {
			GetDiscountBagTasks mTask = new GetDiscountBagTasks(
					GetDiscountActivity.this);
			// inMsg is empty when fetching the list and is a bag id when onItemClick deletes one;
			// the stored token is sent as the second parameter.
			mTask.execute(inMsg, mSpUtil.getToken());
		} else {
			ShowToast.showShort(GetDiscountActivity.this, R.string.net_break);
		}
	}

	/** 初始化控件 */
	private void init_views() {
		ExitApplication.getInstance().addActivity(this);
		MangeRegisterApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		ly_add_new = (LinearLayout) findViewById(R.id.ly_add_new);
		ly_add_new.setOnTouchListener(this);
		discountListview = (PullDownView) findViewById(R.id.discount_listview);
		
		Intent intent=getIntent();
		if (intent.getExtras()!=null) {
			String activity_dis_tag=intent.getStringExtra("discountsetting");
			
			// Only the value "1" reveals the tip layout, the bottom bar and the Next button;
			// otherwise these views stay as the layout defines them and nextOne is never bound.
			if (activity_dis_tag.equals("1")) {
				tip_ly=(LinearLayout)findViewById(R.id.tip_layout);
				tip_ly.setVisibility(View.VISIBLE);
				
				bottom_ly=(LinearLayout)findViewById(R.id.bottom_ly);
				bottom_ly.setVisibility(View.VISIBLE);
				
				nextOne=(Button)findViewById(R.id.next_one);
				nextOne.setOnClickListener(this);
			}
			
		}

	}

	/* 显示老师折扣列表<CALL BACK> */
	public void showList(List<DiscountBagInfo> mlistData) {
		// Each result replaces the list and sets a new adapter. The item-click and refresh
		// listeners are registered only here, so rows do not respond until the first load returns.
		listData = mlistData;
		mAdapter = new DiscountAdapter();
		discountListview.setAdapter(mAdapter);
		discountListview.setOnItemClickListener(this);
		discountListview.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {  
       Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.next_one://进入到老师可授课时间 activity
			// Passes tt_setting "1" on to TeachTimeActivity.
			intent.putExtra("tt_setting", "1");
			intent.setClass(GetDiscountActivity.this, TeachTimeActivity.class);
			startActivity(intent);
			break;
			
		default:
			break;
		}
		
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean onTouchFlag = true;
		// The switch runs for every event except ACTION_UP, after which the method returns false.
		// For ACTION_UP it returns true without acting.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			Intent intent;
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.ly_add_new:
				// With 5 or more bags, size > 4 holds and adding is refused; with 4 bags the add
				// screen opens.
				if (listData.size() > 4) {
					// 目前仅限于5个折扣包
					ShowToast.showShort(GetDiscountActivity.this,
							R.string.discountbag_number_alert);
				} else {
					// 跳转到添加界面
					intent = new Intent();
					intent.setClass(GetDiscountActivity.this,
							AddDiscountActivity.class);
					startActivity(intent);
				}
				break;
			}
			onTouchFlag = false;
		}
		return onTouchFlag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps that NetWorkUtils.isFastDoubleClick reports as a rapid repeat are ignored.
		if (!NetWorkUtils.isFastDoubleClick()) {
			final int touch_position = position;
			// The position is shifted by one, so list row 1 maps to listData index 0.
			final DiscountBagInfo discountinfo = listData.get(touch_position - 1);
			// The dialog opens only when more than one bag exists; with a single bag, a tap does
			// nothing.
			if (listData.size() > 1) {
				mdialog = new CustomDialog(this);
				mdialog.showChangeDialog(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						/* 带上折扣包信息跳转到编辑界面 */
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("discountBag", discountinfo);
						intent.putExtras(bundle);
						intent.setClass(GetDiscountActivity.this,
								AddDiscountActivity.class);
						startActivity(intent);
						mdialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Remembered before the request so that del_callback knows which entry to
						// drop.
						pendingDelete = discountinfo;
						LoadingData(discountinfo.getId());
						// The row is removed and redrawn in del_callback once the server answers.
						mdialog.dismiss();
					}
				});
			}

		}

	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh fetches the whole list again and stamps the current date and time on
		// the list.
		LoadingData("");
		discountListview.setRefreshTime(TimeUtil.getNowDate() + " "
				+ TimeUtil.getNowTime());
	}

	/**
	 * 删除折扣包返回<CALL BACK>
	 */
	public void del_callback() {
		ShowToast.showShort(GetDiscountActivity.this, R.string.delete_success);
		// The bag chosen in onItemClick is removed here and notifyDataSetChanged shows it.
		listData.remove(pendingDelete);
		pendingDelete = null;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * listview 适配器
	 */
	class DiscountAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public DiscountBagInfo getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is just the row position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int index = position;
			DiscountBagInfo info = listData.get(index);
			ViewHolder holder;
			// Rows are inflated once and then reused through the ViewHolder stored in the tag, so
			// later findViewById lookups are skipped.
			if (convertView == null) {
				convertView = LayoutInflater.from(GetDiscountActivity.this)
						.inflate(R.layout.discount_item, null);
				holder = new ViewHolder();
				holder.keshi = (TextView) convertView.findViewById(R.id.keshi);
				holder.discount = (TextView) convertView
						.findViewById(R.id.zhekou);
				holder.shuoming = (TextView) convertView
						.findViewById(R.id.shuoming);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.keshi.setText(info.getKeshi()+"小时");
			String discount=info.getDiscount()+"折";
			// A discount that is exactly "10" is shown as no discount; any other value gets 折
			// appended, for example "8" becomes "8折".
			if (info.getDiscount().compareTo("10")==0) {
				discount="无折扣";
			}
			holder.discount.setText(discount);
			holder.shuoming.setText(info.getIntroduce());
			return convertView;
		}

		private class ViewHolder {
			TextView keshi;
			TextView discount;
			TextView shuoming;
		}

	}

}
