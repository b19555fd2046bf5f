/*
 * Shows one booked lesson passed in the intent extra "yuekeInfo" and lets the teacher act on it.
 * Its status and confirm flag choose the header images and which of two bottom buttons appear;
 * onClick then sends taps on those same buttons to different actions by the same values. Network
 * actions (loading reviews, confirming, cancelling) run as tasks handed this activity, with a
 * toast when the network is down. Lessons with status 4 also load a review list into the inline
 * list view.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.UserCreditAdapter;
import com.telvetra.yogaapp.application.MangeOrderApplication;
import com.telvetra.yogaapp.chat.data.ChatRoomInfo;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.data.getinfo.YuekeInfo;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.data.sendinfo.YuekeCreditInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.OrderDetailActivity;
import com.telvetra.yogaapp.order.WriteCreditActivity;
import com.telvetra.yogaapp.tasks.CancelYuekeTask;
import com.telvetra.yogaapp.tasks.ConfirmYuekeTasks;
import com.telvetra.yogaapp.tasks.GetYuekeCreditListTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.CircularImage;
import com.telvetra.yogaapp.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class YuekeDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout ly_back, orderdetail_ly, status_bg, bottom_rl;

	private ImageButton phone_btn, chat_him;

	private CircularImage head_icon;

	private ImageView status_icon, btn_change, btn_cancel;

	private TextView yueke_date, yueke_time, subject_detail, stu_info,
			stu_name, yueke_NO;

	private MyListView creditlistview;

	/**
	 * Replaced in init_data when the intent has extras; every onClick action reads its fields.
	 */
	private YuekeInfo yuekeInfo = new YuekeInfo();
	/**
	 * Request body for the review list; it is filled in only for status 4, just before
	 * LoadingCreditData sends it.
	 */
	private YuekeCreditInfo yuekeCreditInfo = new YuekeCreditInfo();

	/**
	 * Holds whatever list showYuekeCreditList last received; it starts empty.
	 */
	private List<TeacherCreditInfo> credit_list = new ArrayList<TeacherCreditInfo>();

	private CustomerInfo customerInfo = new CustomerInfo();

	private String nickName = "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yueke_detail);

		// Must run before init_data, which writes into the views found here.
		init_views();
		init_data();
	}

	private void init_views() {
		// Registers this screen in the application's activity list.
		MangeOrderApplication.getInstance().addActivity(this);
		
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);

		phone_btn = (ImageButton) findViewById(R.id.phone_btn);
		phone_btn.setOnClickListener(this);

		bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
		
		orderdetail_ly = (RelativeLayout) findViewById(R.id.orderdetail_ly);
		orderdetail_ly.setOnClickListener(this);

		btn_change = (ImageView) findViewById(R.id.yk_detail_btn);
		btn_change.setOnClickListener(this);

		btn_cancel = (ImageView) findViewById(R.id.yueke_cancel_clss);
		btn_cancel.setOnClickListener(this);

		status_bg = (RelativeLayout) findViewById(R.id.yueke_status_bg);
		status_icon = (ImageView) findViewById(R.id.yueke_status_icon);

		yueke_date = (TextView) findViewById(R.id.yueke_date);
		yueke_time = (TextView) findViewById(R.id.yueke_time);
		
		yueke_NO = (TextView) findViewById(R.id.yueke_detail_No);
		subject_detail = (TextView) findViewById(R.id.yueke_detail_subinfo);
		stu_name = (TextView) findViewById(R.id.yueke_detail_stu_name);
		stu_info = (TextView) findViewById(R.id.yueke_detail_stuname);

		head_icon = (CircularImage) findViewById(R.id.yueke_circular_head_icon);
		head_icon.setImageResource(R.drawable.head_icon);

		chat_him = (ImageButton) findViewById(R.id.yueke_call_him);
		chat_him.setOnClickListener(this);

		creditlistview = (MyListView) findViewById(R.id.creditlist);
	}

	private void init_data() {
		Intent intent = getIntent();
		// With no extras, nothing is filled in and the layout's defaults stay on screen.
		if (intent.getExtras() != null) {

			yuekeInfo = (YuekeInfo) intent.getSerializableExtra("yuekeInfo");

			// Each status sets its own header background and icon; a status outside 1 to 4 keeps
			// the layout's images but still gets the date, time and student text below.
			if (yuekeInfo.getStatus() == 1) {
				status_bg.setBackgroundResource(R.drawable.daiqr_bg);
				status_icon.setImageResource(R.drawable.daiqr_icon);
				// With "2" both buttons show with their layout images; with "1" only the change
				// button shows, with a different image. onClick's yk_detail_btn case checks the
				// same two values, so "2" opens time selection and "1" confirms.
				if (yuekeInfo.getIs_cofirm().equals("2")) {
					// 需要确认状态
					status_icon.setImageResource(R.drawable.daiqr_icon);
					btn_change.setVisibility(View.VISIBLE);
					btn_cancel.setVisibility(View.VISIBLE);
				} else if (yuekeInfo.getIs_cofirm().equals("1")) {
					status_icon.setImageResource(R.drawable.daiqueren_icon);
					btn_change.setVisibility(View.VISIBLE);
					btn_change.setImageResource(R.drawable.qryk_button);
				}
			} else if (yuekeInfo.getStatus() == 2) {
				status_bg.setBackgroundResource(R.drawable.daisk_bg);
				status_icon.setImageResource(R.drawable.daisk_icon);
				// 是否是视频小班课
				if (yuekeInfo.getTeachWay().equals("tm_4")
						|| yuekeInfo.getTeachWay().equals("tm_5")) {
					btn_cancel.setVisibility(View.VISIBLE);
					// For these two teaching ways the cancel button is reused as a join button;
					// onClick sends status 2 to startMeeting.
					btn_cancel.setImageResource(R.drawable.jrkt_button);
				}
			} else if (yuekeInfo.getStatus() == 3) {
				status_bg.setBackgroundResource(R.drawable.daikc_bg);
				status_icon.setImageResource(R.drawable.daikc_icon);
				// Hiding the whole bottom bar leaves neither action button reachable for status 3.
				bottom_rl.setVisibility(View.GONE);
			} else if (yuekeInfo.getStatus() == 4) {
				status_bg.setBackgroundResource(R.drawable.daipingjia_bj);
				status_icon.setImageResource(R.drawable.daipingjia_icon);
				// Any value other than 1 turns the cancel button into a review button; 1 hides the
				// bar entirely.
				if (yuekeInfo.getIsStuCredit() != 1) {
					btn_cancel.setVisibility(View.VISIBLE);
					btn_cancel.setImageResource(R.drawable.pj_button);
				}else {
					bottom_rl.setVisibility(View.GONE);
				}

				// The request is filled before LoadingCreditData, which sends this field as it
				// stands.
				yuekeCreditInfo.setToken(mSpUtil.getToken());
				yuekeCreditInfo.setYueke_id(yuekeInfo.getYueKeId());
				yuekeCreditInfo.setOrder_id(yuekeInfo.getOrderId());
				yuekeCreditInfo.setStatus(4);
				
				LoadingCreditData();
			}

			String subject_spantime = yuekeInfo.getYuyueKeshi();

			String date = yuekeInfo.getSubjectDate();
			String time = yuekeInfo.getSubjecttime();
			// Date and time are joined with a space so the Utils helpers can read month, day and
			// weekday from one string.
			String alltime = date + " " + time;

			// 获取到上课的日期和时间并进行格式化处理
			String yueke_d = Utils.getMonth(alltime) + "月" + Utils.getDay(alltime)
					+ "日" + " " + Utils.timeToWeekDay(alltime);
			yueke_date.setText(yueke_d);

			// mtime + 课时后的计算时间
			String mtimeTo = Utils.addDateMinut(Utils.timeTotime2(time),
					subject_spantime);

			String yueke_t = Utils.am_pm(time) + " " + Utils.timeTotime2(time)
					+ "-" + mtimeTo;
			yueke_time.setText(yueke_t);
			yueke_NO.setText("约课编号:" + yuekeInfo.getYueKeNo());
			subject_detail.setText(yuekeInfo.getSubjectName() + "   " + InfoUtil.checkTeachway(this,yuekeInfo.getTeachWay()));
			
			// The attendee name wins when it is non-null and non-empty; otherwise the student name
			// is used.
			if (yuekeInfo.getShangkeren()!= null && !yuekeInfo.getShangkeren().equals("")) {
				stu_info.setText("上课人:" + yuekeInfo.getShangkeren());
			}else {
				stu_info.setText("上课人:" + yuekeInfo.getStudentName());
			}
			
			stu_name.setText(yuekeInfo.getStudentMobile());
			// With an empty URL the default head image set in init_views stays.
			if (!yuekeInfo.getStuHead().equals("")) {
				LoadImageUtils.getInstance(this).show(head_icon,yuekeInfo.getStuHead());
			}
		}
	}

	/**
	 * Public; runs the review-list task with yuekeCreditInfo, or shows a toast when the network is
	 * down.
	 */
	public void LoadingCreditData() {
		if (NetWorkUtils.isNetworkAvailable(YuekeDetailActivity.this)) {
			GetYuekeCreditListTasks mTask = new GetYuekeCreditListTasks(
					YuekeDetailActivity.this);
			mTask.execute(yuekeCreditInfo);
		} else {
			ShowToast.showShort(YuekeDetailActivity.this, R.string.net_break);
		}
	}
	/**
	 * Replaces credit_list and binds a fresh adapter each time, with 2 as the adapter's third
	 * argument.
	 */
	public void showYuekeCreditList(List<TeacherCreditInfo> list) {
		credit_list = list;
		UserCreditAdapter mAdapter = new UserCreditAdapter(
				YuekeDetailActivity.this, credit_list, 2);
		creditlistview.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回
		case R.id.btn_back:
			finish();
			break;

		// 打电话
		case R.id.phone_btn:
			// ACTION_CALL places the call straight away, with no dialer step, which Android allows
			// only with the call-phone permission.
			if (!yuekeInfo.getStudentMobile().equals("")) {
				Intent telintent = new Intent(
						Intent.ACTION_CALL, Uri.parse("tel:"
								+ yuekeInfo.getStudentMobile()));
				startActivity(telintent);
			}else {
				ShowToast.showShort(YuekeDetailActivity.this,R.string.not_get_phonenumber);
			}
			break;

		// 联系他
		case R.id.yueke_call_him:
			// The room id comes from the student id and the logged-in user id; an empty id means
			// no chat can be opened, so a toast shows.
			if (!InfoUtil.getChatRoomId(yuekeInfo.getStudentId(), mSpUtil.getUserId()).equals("")) {
				ChatRoomInfo roominfo = new ChatRoomInfo();
				roominfo.setRoom(InfoUtil.getChatRoomId(yuekeInfo.getStudentId(), mSpUtil.getUserId()));
				roominfo.setFriendName(yuekeInfo.getStudentName());
				roominfo.setSendId(yuekeInfo.getStudentId());
				roominfo.setFriendHead(yuekeInfo.getStuHead());
				
				Intent chattent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("roomInfo", roominfo);
				chattent.putExtras(bundle);
				chattent.setClass(YuekeDetailActivity.this,ChattingActivity.class);
				startActivity(chattent);
			}else {
				ShowToast.showShort(YuekeDetailActivity.this, R.string.getinfo_exception);
			}
			break;

		// 打开订单详情
		case R.id.orderdetail_ly:
			Intent orderintent = new Intent();
			orderintent.putExtra("orderid", yuekeInfo.getOrderId());
			orderintent.setClass(YuekeDetailActivity.this,
					OrderDetailActivity.class);
			startActivity(orderintent);
			break;

		// 变更约课
		case R.id.yk_detail_btn:
			// A confirm flag other than "1" or "2" makes this tap do nothing.
			if (yuekeInfo.getIs_cofirm().equals("2")) {
				// 当前约课需要学生确认
				Intent intent = new Intent();
				intent.putExtra("inType", "2");
				intent.putExtra("YuekeId", yuekeInfo.getYueKeId());
				intent.putExtra("orderId", yuekeInfo.getOrderId());
				intent.putExtra("studentId", yuekeInfo.getStudentId());
				intent.putExtra("shengyu", yuekeInfo.getShengyu());
				intent.putExtra("date", yuekeInfo.getSubjectDate());

				intent.setClass(YuekeDetailActivity.this,
						ChooseTimeActivity.class);
				startActivity(intent);
			} else if (yuekeInfo.getIs_cofirm().equals("1")) {
				// 确认约课
				confirmTask(yuekeInfo.getYueKeId());
			}
			break;

		// 取消约课
		case R.id.yueke_cancel_clss:
			// This button does three jobs, chosen by status: review for 4, join class for 2, and
			// cancel for the rest, in practice status 1 with confirm flag "2".
			if (yuekeInfo.getStatus() == 4) {
				// 评价
				Intent intentcredit = new Intent();
				// The review screen's "OrderId" extra receives the lesson id, not the order id.
				intentcredit.putExtra("OrderId", yuekeInfo.getYueKeId());
				intentcredit.putExtra("Stu_Id", yuekeInfo.getStudentId());
				intentcredit.putExtra("SubName", yuekeInfo.getSubjectName());
				intentcredit.putExtra("SubjectType", "yueke");
				intentcredit.setClass(YuekeDetailActivity.this,
						WriteCreditActivity.class);
				startActivity(intentcredit);

			} else if (yuekeInfo.getStatus() == 2) {
				// 加入课堂
				customerInfo = InfoUtil.getUserInfo(this);
				// Falls back to the account name when no nickname is set.
				if (customerInfo.getNickname() != null
						&& !customerInfo.getNickname().equals("")) {
					nickName = customerInfo.getNickname();
				} else {
					nickName = customerInfo.getName();
				}
				InfoUtil.startMeeting(mContext, nickName,
						mSpUtil.getUserId(), yuekeInfo.getYueKeId(), 1, 1);
			} else {
				cancelYuekeTask(yuekeInfo.getYueKeId());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends only the lesson id to the confirm task; it shows a different network toast string than
	 * the other two tasks.
	 */
	private void confirmTask(String confirmId) {
		if (NetWorkUtils
				.isNetworkAvailable(YuekeDetailActivity.this)) {

			ConfirmYuekeTasks confirm = new ConfirmYuekeTasks(
					YuekeDetailActivity.this);
			confirm.execute(confirmId);
		} else {
			ShowToast.showShort(YuekeDetailActivity.this,
					R.string.network_exception);
		}
	}

	private void cancelYuekeTask(String yuekeId) {
		if (NetWorkUtils
				.isNetworkAvailable(YuekeDetailActivity.this)) {
			// The cancel request carries the saved token, the lesson id and a fixed device type.
			CustomerTYInfo regiInfo = new CustomerTYInfo();
			regiInfo.setToken(mSpUtil.getToken());
			regiInfo.setId(yuekeId);
			regiInfo.setDevType("3");
			CancelYuekeTask cancel = new CancelYuekeTask(
					YuekeDetailActivity.this);
			cancel.execute(regiInfo);
		} else {
			ShowToast.showShort(YuekeDetailActivity.this,
					R.string.net_break);
		}
	}

	/**
	 * Raises the shared refresh flag before closing, so code that reads it after this screen
	 * closes sees true.
	 */
	public void confirmBack() {
		Constants.Is_Need_Refresh_YueKe = true;
		finish();
	}
}
