/*
 * Shows one unpaid order to the teacher. From it the teacher can call or chat with the student,
 * view the lesson address on a map, change the price or cancel the order. onCreate binds the views
 * with the call, chat and price buttons disabled, then starts PrePayOrderDetailTask with the
 * "orderid" extra and the saved token. showOrderdetail fills the views from the result and enables
 * those buttons, while callFaileBack keeps them disabled. The loaded order is kept in orderInfo
 * for the click handlers, and price changes and cancellation each run a task built from it.
 */
package com.telvetra.yogaapp.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.chat.data.ChatRoomInfo;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.OrderDetailInfo;
import com.telvetra.yogaapp.data.sendinfo.OrderPriceVo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.tasks.OrderCancelTasks;
import com.telvetra.yogaapp.order.tasks.OrderChangePriceTask;
import com.telvetra.yogaapp.order.tasks.PrePayOrderDetailTask;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 订单详情
 */
public class PrePayOrderDetailActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout ly_back;
	private ImageButton phone_btn, btn_change_price, lianxita_btn;
	private TextView teach_way, pay_money, subject_name, stu_name, address,
			price, total_time, total_price, order_number, order_time, old_price,
			new_price;
	private RelativeLayout address_ly;
	private Button check_map, btn_cancel_order;
	/**
	 * Starts as an empty order so the handlers have an object before loading finishes;
	 * showOrderdetail replaces it with the loaded one.
	 */
	private OrderDetailInfo orderInfo = new OrderDetailInfo();
	/**
	 * Created anew each time the price dialog opens; the confirm listener reads inputMsg and
	 * dismisses this dialog.
	 */
	private Dialog mDialog;
	private EditText inputMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_prepay);
		init_views();
		LoadingData();
	}

	@SuppressWarnings("deprecation")
	private void init_views() {
		ExitApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		phone_btn = (ImageButton) findViewById(R.id.phone_btn);
		phone_btn.setOnClickListener(this);
		pay_money = (TextView) findViewById(R.id.order_money);
		teach_way = (TextView) findViewById(R.id.teach_way);
		subject_name = (TextView) findViewById(R.id.subject_name);
		stu_name = (TextView) findViewById(R.id.stu_name);
		lianxita_btn = (ImageButton) findViewById(R.id.lianxita_btn);
		lianxita_btn.setOnClickListener(this);
		address_ly = (RelativeLayout) findViewById(R.id.pre_address_ly);
		address = (TextView) findViewById(R.id.order_address);
		check_map = (Button) findViewById(R.id.check_map);
		check_map.setOnClickListener(this);
		price = (TextView) findViewById(R.id.order_price);
		total_time = (TextView) findViewById(R.id.order_total_time);
		total_price = (TextView) findViewById(R.id.order_total_price);
		order_number = (TextView) findViewById(R.id.order_number);
		order_time = (TextView) findViewById(R.id.order_time);
		old_price = (TextView) findViewById(R.id.old_price);
		new_price = (TextView) findViewById(R.id.new_price);
		btn_change_price = (ImageButton) findViewById(R.id.btn_order_change);
		btn_change_price.setOnClickListener(this);
		btn_cancel_order = (Button) findViewById(R.id.btn_order_cancel);
		btn_cancel_order.setOnClickListener(this);

		// Kept off until an order has loaded, because their handlers need its phone, student and
		// price data; the map and cancel buttons are not disabled here.
		phone_btn.setEnabled(false);
		lianxita_btn.setEnabled(false);
		btn_change_price.setEnabled(false);

	}

	private void LoadingData() {
		Intent intent = getIntent();
		// Without extras there is no order id, so no request is made and only a toast is shown;
		// the progress dialog opens only when a request actually starts.
		if (intent.getExtras() != null) {
			showProgressDialog(getString(R.string.loadingstr), false);
			String orderId = intent.getStringExtra("orderid");
			PrePayOrderDetailTask getTask = new PrePayOrderDetailTask(this);
			// The task takes the order id first and the token second.
			getTask.execute(new String[] { orderId, mSpUtil.getToken() });
		} else {
			ShowToast.showShort(this, R.string.get_orderinfo_exception);
		}
	}

	/**
	 * Closes the progress dialog, copies the loaded order into the views and enables the buttons
	 * that init_views disabled.
	 */
	public void showOrderdetail(OrderDetailInfo Info) {
		dismissProgressDialog();
		orderInfo = Info;
		pay_money.setText("￥" + orderInfo.getMoney());
		// The getShangkeRen value goes in the student slot unless it is empty or the literal text
		// "null", in which case the student's own name is shown.
		if (orderInfo.getShangkeRen().equals("")
				|| orderInfo.getShangkeRen().equals("null")) {
			stu_name.setText(orderInfo.getStudentName());
		} else {
			stu_name.setText(orderInfo.getShangkeRen());
		}
		subject_name.setText(orderInfo.getSubjectName());
		price.setText("￥" + orderInfo.getPrice() + "/小时");
		total_time.setText(orderInfo.getClassHour() + "小时");
		total_price.setText("￥" + orderInfo.getTotalPrice());
		order_number.setText(orderInfo.getOrderNo());
		order_time.setText(orderInfo.getCreatTime());
		old_price.setText("￥" + orderInfo.getTotalPrice());
		// The amounts are compared as strings. With money "180" and total price "200", old_price
		// shows ￥200 struck through and new_price shows ￥180; when they match, new_price keeps its
		// layout text and nothing is struck.
		if (!orderInfo.getMoney().equals(orderInfo.getTotalPrice())) {
			// setFlags replaces all paint flags, so anti-aliasing is set again together with the
			// strike-through.
			old_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			new_price.setText("￥" + orderInfo.getMoney());
		}
		teach_way.setText(InfoUtil.checkTeachway(this,
				orderInfo.getTeachWay()));
		// Only teaching way "tm_1" shows the address row; for other ways the row keeps its layout
		// visibility.
		if (orderInfo.getTeachWay().equals("tm_1")) {
			address_ly.setVisibility(View.VISIBLE);
			address.setText(orderInfo.getAddress());
		}
		phone_btn.setEnabled(true);
		lianxita_btn.setEnabled(true);
		btn_change_price.setEnabled(true);
	}

	/**
	 * On a failed load the order-dependent buttons stay disabled and the message is shown as a
	 * toast.
	 */
	public void callFaileBack(String result) {
		phone_btn.setEnabled(false);
		lianxita_btn.setEnabled(false);
		btn_change_price.setEnabled(false);
		ShowToast.showShort(this, result);
		dismissProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.phone_btn:
			if (!orderInfo.getStuMobile().equals("")) {
				// ACTION_CALL dials at once instead of opening the dialer, which needs the
				// call-phone permission.
				Intent telintent = new Intent(
						Intent.ACTION_CALL, Uri.parse("tel:"
								+ orderInfo.getStuMobile()));
				startActivity(telintent);
			} else {
				ShowToast.showShort(this, R.string.not_get_phonenumber);
			}
			break;
		case R.id.lianxita_btn:
			// An empty room id means no chat can be opened, so the handler stops here; the id is
			// computed again below for the room info.
			if (InfoUtil.getChatRoomId(orderInfo.getStudentId(),
					mSpUtil.getUserId()).equals("")) {
				ShowToast.showShort(this, R.string.getinfo_exception);
				break;
			}

			ChatRoomInfo roominfo = new ChatRoomInfo();
			roominfo.setRoom(InfoUtil.getChatRoomId(orderInfo.getStudentId(),
					mSpUtil.getUserId()));
			roominfo.setFriendName(orderInfo.getStudentName());
			roominfo.setSendId(orderInfo.getStudentId());
			roominfo.setFriendHead(orderInfo.getStuHead());
			Intent chattent = new Intent();
			Bundle bundle = new Bundle();
			// ChattingActivity receives the room as the serializable "roomInfo" extra.
			bundle.putSerializable("roomInfo", roominfo);
			chattent.putExtras(bundle);
			chattent.setClass(this, ChattingActivity.class);
			startActivity(chattent);

			break;
		case R.id.check_map:
			Intent mapintent = new Intent();
			// Both coordinates must be present. They are parsed only to reject zero, and the
			// original strings are passed on as extras for ShowMapActivity to parse again.
			if (orderInfo.getLat() != null && !orderInfo.getLat().equals("")
					&& orderInfo.getLng() != null
					&& !orderInfo.getLng().equals("")) {
				double lat = Double.parseDouble(orderInfo.getLat());
				double lng = Double.parseDouble(orderInfo.getLng());
				// A zero coordinate counts as no address: lat "0" with any lng shows
				// not_get_address.
				if (lat != 0 && lng != 0) {
					mapintent.setClass(this, ShowMapActivity.class);
					mapintent.putExtra("lat", orderInfo.getLat());
					mapintent.putExtra("lng", orderInfo.getLng());
					mapintent.putExtra("address", orderInfo.getAddress());
					startActivity(mapintent);
				} else {
					ShowToast.showShort(this, R.string.not_get_address);
				}

			} else {
				ShowToast.showShort(this, R.string.get_addressinfo_exception);
			}
			break;
		case R.id.btn_order_change:

			showInputDialog(getString(R.string.discount_price_input));
			break;
		case R.id.btn_order_cancel:
			cancelOrderTask();
			break;
		}
	}

	public void showInputDialog(String title) {
		// Each call inflates a fresh dialog and replaces mDialog and inputMsg.
		View diaView = View.inflate(mContext, R.layout.input_dialog, null);
		mDialog = new Dialog(mContext, R.style.dialog_default);
		mDialog.setContentView(diaView);
		TextView mtitle = (TextView) diaView.findViewById(R.id.input_title);
		mtitle.setText(title);

		inputMsg = (EditText) diaView.findViewById(R.id.input);
		// Number input, so the keyboard offers digits only.
		inputMsg.setInputType(InputType.TYPE_CLASS_NUMBER);

		LinearLayout mconfirm = (LinearLayout) diaView
				.findViewById(R.id.btn_ok);
		mconfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String mPrice = inputMsg.getText().toString();
				// An empty entry keeps the dialog open with an error. Otherwise changeSoftInput is
				// called, the dialog is closed and the update starts.
				if (mPrice.equals("")) {
					inputMsg.setError(getString(R.string.price_empty_alert));
				} else {
					changeSoftInput();
					mDialog.dismiss();
					startUpdateTasks(mPrice);
				}
			}
		});
		mDialog.show();
	}

	/**
	 * 修改订单价格
	 */
	private void startUpdateTasks(String newprice) {
		// The request carries the token, order id, the unchanged class hours and the typed price.
		// These come from orderInfo, which the price button can only reach after loading.
		OrderPriceVo sendPrice = new OrderPriceVo();
		sendPrice.setToken(mSpUtil.getToken());
		sendPrice.setOrderId(orderInfo.getOrderId());
		sendPrice.setClassHour(orderInfo.getClassHour());
		sendPrice.setPrice(newprice);
		// Without a network only a toast is shown and no progress dialog is opened.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), false);
			OrderChangePriceTask changeTsk = new OrderChangePriceTask(this);
			changeTsk.execute(sendPrice);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}

	}

	/**
	 * 取消订单
	 */
	public void cancelOrderTask() {
		// The order's current state is sent as a string, e.g. state 1 becomes "1".
		OrderPriceVo sendinfo = new OrderPriceVo();
		sendinfo.setToken(mSpUtil.getToken());
		sendinfo.setOrderId(orderInfo.getOrderId());
		sendinfo.setOrderStatus(orderInfo.getOrderState() + "");
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), false);
			OrderCancelTasks cancelTsk = new OrderCancelTasks(this);
			cancelTsk.execute(sendinfo);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/**
	 * Closes the progress dialog, sets the shared Constants.Is_Need_Refresh_Order flag, shows the
	 * returned message and finishes this screen.
	 */
	public void showChangeOrCancelBack(String backMsg) {
		dismissProgressDialog();
		Constants.Is_Need_Refresh_Order = true;
		ShowToast.showShort(this, backMsg);
		finish();
	}
}
