/*
 * Appeal screen for an order: the user picks one of five fixed reasons from a single-choice list,
 * may add free text, and submits both in the background. init_views copies the order id from the
 * intent and the saved token into info_selected, the one ShensuInfo that is later sent. init_data
 * builds the reason list and preselects the first entry, and onItemClick keeps selectMap and
 * info_selected in step. startTask runs SubmitShensuTask with the shared progress dialog, and
 * callBack closes the flow on success.
 */
package com.telvetra.yogaapp.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.MangeOrderApplication;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.sendinfo.ShensuInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.SubmitShensuTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class ShensuActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private List<ShensuInfo> list = new ArrayList<ShensuInfo>();
	private RelativeLayout btn_back;
	private Button submit;
	private ShensuAdapter adapter;
	private EditText content_input;
	private String str_content;
	private MyListView listview_cause;
	private String order_id = "";
	private ProgressDialog dialog;
	/**
	 * Holds at most one key, the selected list position; getView shows the check mark only for
	 * positions present as keys, so only the key's presence is tested.
	 */
	private HashMap<Integer, String> selectMap = new HashMap<Integer, String>();
	/**
	 * Single request object sent on submit; reason code and content are always set on it, while
	 * order id and token are set only when the intent carries extras.
	 */
	private ShensuInfo info_selected = new ShensuInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shensu);
		init_views();
		init_data();
	}

	/**
	 * 初始化控件
	 */
	private void init_views() {
		MangeOrderApplication.getInstance().addActivity(this);
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// With both cancel paths turned off, the user cannot dismiss the spinner while a
		// submission runs.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(getString(R.string.submitting));
		submit = (Button) findViewById(R.id.btn_subcommit);
		submit.setOnClickListener(this);
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		content_input = (EditText) findViewById(R.id.content_input);
		listview_cause = (MyListView) findViewById(R.id.listview_cause);
		listview_cause.setOnItemClickListener(this);
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			order_id = intent.getStringExtra("OrderId");
			info_selected.setOrder_id(order_id);
			info_selected.setToken(mSpUtil.getToken());
		}
	}

	/**
	 * 初始化原因
	 */
	private void init_data() {
		String[] cause = new String[] {
				getString(R.string.cause_student_cancel),
				getString(R.string.cause_not_satisfy_student),
				getString(R.string.cause_class_outplan),
				getString(R.string.cause_not_satisfy_credit),
				getString(R.string.cause_other) };
		for (int i = 0; i < cause.length; i++) {
			ShensuInfo info = new ShensuInfo();
			// Reason codes are 1-based strings, so the five reasons get codes "1" through "5"; for
			// example the third entry, index 2, carries "3".
			info.setAppeal_cause(String.valueOf(i + 1));
			info.setCause(cause[i]);
			list.add(info);
		}
		// Preselects row 0 here and its code "1" below, so a submit without any tap still sends a
		// reason.
		selectMap.put(0, "yes");
		adapter = new ShensuAdapter();
		listview_cause.setAdapter(adapter);

		info_selected.setAppeal_cause(list.get(0).getAppeal_cause());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_subcommit:
			// Content is trimmed and sent as is, so an empty box sends an empty string.
			str_content = content_input.getText().toString().trim();
			info_selected.setContent(str_content);
			startTask();
			break;
		}
	}

	/**
	 * 提交申诉
	 */
	public void startTask() {
		// Without a network, only a toast is shown and info_selected stays unsent.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			dialog.show();
			SubmitShensuTask mTask;
			mTask = new SubmitShensuTask(this, dialog);
			mTask.execute(info_selected);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clearing first keeps the choice single: tapping the third row (position 2) leaves only
		// key 2, redraws the list to move the check mark, and sets the code to "3".
		selectMap.clear();
		selectMap.put(position, "yes");
		adapter.notifyDataSetChanged();

		info_selected.setAppeal_cause(list.get(position).getAppeal_cause());
	}

	/**
	 * 申诉成功回调方法
	 */
	public void callBack() {
		ShowToast.showShort(getApplicationContext(), R.string.submit_success);
		// Raises the global order-refresh flag before handing this activity to
		// MangeOrderApplication.exit, where init_views registered it.
		Constants.Is_Need_Refresh_Order = true;
		MangeOrderApplication.getInstance().exit(this);
	}

	class ShensuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			final int selectposition = position;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(ShensuActivity.this).inflate(
						R.layout.shensu_item, null);
				holder.cause_text = (TextView) convertView
						.findViewById(R.id.cause_text);
				holder.gouxuan = (ImageView) convertView
						.findViewById(R.id.gouxuan);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled through the ViewHolder tag, so visibility is set in both branches;
			// otherwise a reused row could keep a stale check mark.
			if (selectMap.get(selectposition) == null) {
				holder.gouxuan.setVisibility(View.INVISIBLE);
			} else {
				holder.gouxuan.setVisibility(View.VISIBLE);
			}
			holder.cause_text.setText(list.get(position).getCause());
			return convertView;
		}

		private class ViewHolder {
			TextView cause_text;
			ImageView gouxuan;
		}

	}

}
