/*
 * Lists system notices. onCreate requests them with the stored token through SystemMsgTasks behind
 * a progress dialog, and showSystemList or callFaileBack later dismisses that dialog with either
 * the notices or an error message. Pull-to-refresh repeats the same request and stamps the refresh
 * time.
 */
package com.telvetra.yogaapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.SystemInfoAdapter;
import com.telvetra.yogaapp.data.getinfo.SystemNoticeInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.message.tasks.SystemMsgTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemInfoActivity extends BaseActivity implements
		PullDownView.IXListViewListener {
	private List<SystemNoticeInfo> noticeList = new ArrayList<SystemNoticeInfo>();

	private PullDownView system_list;
	private RelativeLayout ly_back;

	private SystemInfoAdapter sysAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systeminfo);
		init_view();
		LoadingData();
	}

	private void init_view() {
		ly_back = (RelativeLayout) this.findViewById(R.id.btn_back);
		ly_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		system_list = (PullDownView) this.findViewById(R.id.system_listview);
	}

	private void LoadingData() {
		if (NetWorkUtils.isNetworkAvailable(SystemInfoActivity.this)) {
			// The dialog opened here is closed only in showSystemList or callFaileBack.
			showProgressDialog(getString(R.string.loadingstr), false);
			SystemMsgTasks getTask = new SystemMsgTasks(SystemInfoActivity.this);
			getTask.execute(new String[] { mSpUtil.getToken() });
		} else {
			ShowToast.showShort(SystemInfoActivity.this, R.string.net_break);
		}
	}

	public void showSystemList(List<SystemNoticeInfo> getnotice) {
		dismissProgressDialog();
		noticeList = getnotice;
		// A new adapter is built on every load. The refresh listener is attached only here, so
		// pull-to-refresh reaches onRefresh only after a first successful load.
		sysAdapter = new SystemInfoAdapter(SystemInfoActivity.this, noticeList);
		system_list.setAdapter(sysAdapter);
		system_list.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		LoadingData();
		// The refresh time is set as soon as the reload starts, not when data arrives, as today's
		// date and the current time joined by a space.
		system_list.setRefreshTime(TimeUtil.getNowDate() + " "
				+ TimeUtil.getNowTime());

	}

	public void callFaileBack(String result) {
		// result is shown directly as the toast text.
		ShowToast.showShort(SystemInfoActivity.this, result);
		dismissProgressDialog();
	}
}
