/*
 * Lists one-to-one orders under four filter tabs: all orders, orders in state 1, state 2 and state
 * 3. It loads through GetOrderListTasks on create, on resume while Constants.Is_Need_Refresh_Order
 * is set, and on pull-to-refresh. getallList splits the result into per-state lists, updates the
 * tab counts and shows the list for the current status. onTouch changes status and shows the
 * matching list. status is shared by both paths, so a reload keeps the chosen tab. The view fields
 * set in onCreateView must exist before getallList runs.
 */
package com.telvetra.yogaapp.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.OrderAdapter;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.OrderForotoInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.tasks.GetOrderListTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class OrderforOTO extends Fragment implements PullDownView.IXListViewListener,
		View.OnTouchListener {
	private RelativeLayout ly_all, ly_prepay, ly_goingon, ly_jude;
	private TextView tv_all_count, tv_prepay_count, tv_going_count,
			tv_credit_count;
	private ImageView all_line, prepay_line, going_line, credit_line;
	private PullDownView oderlistView;
	private OrderAdapter orderAdapter;
	private List<OrderForotoInfo> allList = new ArrayList<OrderForotoInfo>();
	private List<OrderForotoInfo> premoneyList = new ArrayList<OrderForotoInfo>();
	private List<OrderForotoInfo> goingList = new ArrayList<OrderForotoInfo>();
	private List<OrderForotoInfo> creditList = new ArrayList<OrderForotoInfo>();
	/**
	 * Selected tab, 0 to 3: 0 all, 1 state 1, 2 state 2, 3 state 3. It survives reloads.
	 */
	private int status = 0;
	/**
	 * The number shown on the state-3 tab, which need not equal creditList.size().
	 */
	private int pcredit_count = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(getActivity());
		LoadingData();
	}

	@Override
	public void onResume() {
		// Reloads on every resume while the flag is true. getallList clears the flag, so once a
		// load arrives, later resumes skip reloading until the flag is set again.
		if (Constants.Is_Need_Refresh_Order) {
			LoadingData();
		}
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View orderLayout = inflater.inflate(R.layout.oto_oder_form, container,
				false);
		ly_all = (RelativeLayout) orderLayout.findViewById(R.id.btn_all);
		ly_all.setOnTouchListener(this);
		ly_prepay = (RelativeLayout) orderLayout.findViewById(R.id.btn_prepay);
		ly_prepay.setOnTouchListener(this);
		ly_goingon = (RelativeLayout) orderLayout
				.findViewById(R.id.btn_goingon);
		ly_goingon.setOnTouchListener(this);
		ly_jude = (RelativeLayout) orderLayout.findViewById(R.id.btn_jude);
		ly_jude.setOnTouchListener(this);
		tv_all_count = (TextView) orderLayout.findViewById(R.id.order_all_count);
		tv_prepay_count = (TextView) orderLayout
				.findViewById(R.id.order_prepay_count);
		tv_going_count = (TextView) orderLayout
				.findViewById(R.id.order_going_count);
		tv_credit_count = (TextView) orderLayout
				.findViewById(R.id.order_cedit_count);
		all_line = (ImageView) orderLayout.findViewById(R.id.order_all_line);
		prepay_line = (ImageView) orderLayout
				.findViewById(R.id.order_prepay_line);
		going_line = (ImageView) orderLayout
				.findViewById(R.id.order_goingon_line);
		credit_line = (ImageView) orderLayout
				.findViewById(R.id.order_credit_line);
		oderlistView = (PullDownView) orderLayout
				.findViewById(R.id.oto_oder_list);
		return orderLayout;
	}

	public void LoadingData() {
		if (NetWorkUtils.isNetworkAvailable(getActivity())) {
			GetOrderListTasks mTask = new GetOrderListTasks(
					OrderforOTO.this);
			mTask.execute();
		} else {
			ShowToast.showShort(getActivity(), R.string.net_break);
		}
	}

	public void getallList(List<OrderForotoInfo> inlistData) {
		Constants.Is_Need_Refresh_Order = false;
		pcredit_count = 0;
		// clear() empties the old allList object, which after an earlier call is the list passed
		// in then. allList then refers to inlistData itself, not a copy.
		allList.clear();
		premoneyList.clear();
		goingList.clear();
		creditList.clear();
		allList = inlistData;
		// Orders whose state is not 1, 2 or 3 appear only under the all tab. For example, states
		// [1,3,3,5] give all 4, state 1 1, state 2 0, state 3 2.
		for (int i = 0; i < allList.size(); i++) {
			OrderForotoInfo selectInfo = allList.get(i);
			if (selectInfo.getOrderState() == 1) {
				premoneyList.add(selectInfo);
			} else if (selectInfo.getOrderState() == 2) {
				goingList.add(selectInfo);
			} else if (selectInfo.getOrderState() == 3) {
				creditList.add(selectInfo);
			}
		}

		for (OrderForotoInfo info : creditList) {
			// State-3 orders are counted unless stuCredit is 0 and teacherCredit is 1. For
			// example, creditList entries (0,1) and (1,1) give a count of 1, while that tab still
			// lists both.
			if (!(info.getStuCredit() == 0 && info.getTeacherCredit() == 1)) {
				pcredit_count++;
			}
		}
		tv_all_count.setText("全部(" + allList.size() + ")");
		tv_prepay_count.setText("待支付(" + premoneyList.size() + ")");
		tv_going_count.setText("进行中(" + goingList.size() + ")");
		tv_credit_count.setText("待评价(" + pcredit_count + ")");
		// Redraws the list for the tab already chosen, so a reload does not jump back to all. A
		// status outside 0 to 3 leaves the old adapter in place.
		if (status == 0) {
			showDiffList(allList);
		} else if (status == 1) {
			showDiffList(premoneyList);
		} else if (status == 2) {
			showDiffList(goingList);
		} else if (status == 3) {
			showDiffList(creditList);
		}
		setBackground(status);
	}

	public void showDiffList(List<OrderForotoInfo> mData) {
		// The click handler reads the exact list this adapter was built from, not whichever list a
		// field refers to later.
		final List<OrderForotoInfo> outList = mData;
		orderAdapter = new OrderAdapter(getActivity(), mData);
		oderlistView.setAdapter(orderAdapter);
		oderlistView.setXListViewListener(this);
		oderlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row positions are one past the data index: position 1 maps to outList.get(0).
				OrderForotoInfo order = outList.get(position - 1);
				Intent intent = new Intent();
				intent.putExtra("orderid", order.getOrderId());
				// Only the order id is passed on. State 1 opens the prepay detail screen and every
				// other state opens the general order detail.
				if (order.getOrderState() == 1) {
					intent.setClass(getActivity(), PrePayOrderDetailActivity.class);
				} else {
					intent.setClass(getActivity(), OrderDetailActivity.class);
				}
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		// ACTION_UP is consumed and ignored; tab switching happens on other actions, such as the
		// first touch down.
		if (MotionEvent.ACTION_UP == arg1.getAction()) {
			return true;
		} else {
			switch (v.getId()) {
			case R.id.btn_all:
				status = 0;
				setBackground(status);
				showDiffList(allList);
				break;
			case R.id.btn_prepay:
				status = 1;
				setBackground(status);
				showDiffList(premoneyList);
				break;
			case R.id.btn_goingon:
				status = 2;
				setBackground(status);
				showDiffList(goingList);
				break;
			case R.id.btn_jude:
				status = 3;
				setBackground(status);
				showDiffList(creditList);
				break;
			}
			return false;
		}
	}

	private void setBackground(int intype) {
		// Hides all four underlines and then shows one, so exactly one is visible for 0 to 3 and
		// none for any other value.
		all_line.setVisibility(View.INVISIBLE);
		prepay_line.setVisibility(View.INVISIBLE);
		going_line.setVisibility(View.INVISIBLE);
		credit_line.setVisibility(View.INVISIBLE);
		switch (intype) {
		case 0:
			all_line.setVisibility(View.VISIBLE);
			break;
		case 1:
			prepay_line.setVisibility(View.VISIBLE);
			break;
		case 2:
			going_line.setVisibility(View.VISIBLE);
			break;
		case 3:
			credit_line.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onRefresh() {
		LoadingData();
		// The refresh time is stamped right after LoadingData is called, with today's date and the
		// current time.
		oderlistView.setRefreshTime(TimeUtil.getNowDate() + " "
				+ TimeUtil.getNowTime());
	}

}
