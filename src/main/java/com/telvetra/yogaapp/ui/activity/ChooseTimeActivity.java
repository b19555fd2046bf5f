/*
 * Lets the user pick a start time and a lesson duration for one booking date, checks the choice,
 * and submits it as a SaveYuekeInfo through SaveYuekeTasks. loadingData fills the order, student,
 * date and remaining hours from intent extras. The TimePicker and Spinner listeners keep the
 * start, end and duration fields in step, and onClick validates them before calling saveTask.
 * callOkBack and callFaileBack end a submission; both dismiss the progress dialog that saveTask
 * opens.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.MangeOrderApplication;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.sendinfo.SaveYuekeInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.SaveYuekeTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.utils.Utils;

/**
 * 选择上课时间段
 *
 */
public class ChooseTimeActivity extends BaseActivity implements View.OnClickListener {
	private TextView show_title,show_date,show_time,show_totalhour;
	private Spinner mspinner;
	private ArrayAdapter<String> adapter;
	private TimePicker mtimepicker;
	private RelativeLayout ly_back;
	private Button btn_done;
	/**
	 * Request payload filled in across loadingData and onClick; created once, so its fields
	 * persist between taps of done.
	 */
	private SaveYuekeInfo saveInfo = new SaveYuekeInfo();
	/**
	 * Lesson length in hours, in half-hour steps from the spinner; compared against shengyu and
	 * sent as sub_spantime.
	 */
	private float mHour = 0.5f;
	/**
	 * Remaining class hours taken from the intent, kept as a string and parsed with
	 * Float.parseFloat on each done tap.
	 */
	private String shengyu ="";
	/**
	 * Start time in the form sent to the server, H:m:00; the minute is not zero-padded here, so
	 * 9:05 becomes 9:5:00, unlike the displayed form.
	 */
	private String start_time = TimeUtil.getNowTime();
	private String from_time ="";
	private String yueke_id = "";
	private String date = "";
	/**
	 * Padded start used by the done-button checks; the picker listener and init_views set it
	 * together with from_time, which the spinner listener reads.
	 */
	private String fromtime = "";
	/**
	 * End time currently on screen; both the picker and the spinner update it, so the check in
	 * onClick sees the latest range.
	 */
	private String to_time = ""; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_date);
		init_views();
		loadingData();
	}

	private void init_views(){
		MangeOrderApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		btn_done = (Button) findViewById(R.id.done_btn);
		btn_done.setOnClickListener(this);
		show_title = (TextView) findViewById(R.id.choose_date_title);
		show_date = (TextView) findViewById(R.id.show_date);
		show_time = (TextView) findViewById(R.id.show_time);
		// Start defaults to the current time, with a half-hour range shown until the picker or
		// spinner changes it.
		String fromTime = Utils.timeTotime2(TimeUtil.getNowTime());
		from_time = fromTime;
		String subjectTime = String.valueOf(0.5); 
		String toTime = Utils.addDateMinut(fromTime,subjectTime);
		show_time.setText(fromTime + "~" + toTime);
		fromtime = fromTime;
		to_time = toTime;
		show_totalhour = (TextView) findViewById(R.id.totalkeshi);
		mspinner = (Spinner) findViewById(R.id.shichang_spinner);
		adapter = new ArrayAdapter<String>(this,	
				android.R.layout.simple_spinner_item,  getResources().getStringArray(R.array.yueke_time));
		// Under the listener's 0.5 + position * 0.5 mapping, position 2 stands for 1.5 hours.
		mspinner.setSelection(2, true);
		// 设置下拉列表的风格 
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		mspinner.setAdapter(adapter);
		// 添加事件Spinner事件监听
		mspinner.setOnItemSelectedListener(new SpinnerSelectedListener());
		mspinner.setVisibility(View.VISIBLE);
		mtimepicker = (TimePicker) findViewById(R.id.shichang_picker);
		mtimepicker.setIs24HourView(true);
		mtimepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				String m = String.valueOf(minute);
				// The server form is built before padding, so minute 5 gives 14:5:00 while the
				// display below uses 14:05.
				start_time = hourOfDay+":"+minute+":"+"00";
				if(minute<10){
					m="0"+m;
				}
				String fromTime = hourOfDay+":"+m;
				from_time = fromTime;
				String subjectTime = String.valueOf(mHour);
				// End is recomputed from the new start and the current duration mHour, so changing
				// the start keeps the chosen length.
				String toTime = Utils.addDateMinut(fromTime,subjectTime);
				show_time.setText(fromTime + "~" + toTime);
				fromtime = fromTime;
				to_time = toTime;
			}
		});
	}

	private void loadingData(){
		Intent intent = getIntent();
		// Without extras, only a toast is shown and the fields stay empty; shengyu then stays an
		// empty string.
		if(intent.getExtras()!=null){
			// inType 1 opens the screen for a new time range; 2 edits an existing booking and also
			// carries its YuekeId.
			if(intent.getStringExtra("inType").equals("1")){				
				show_title.setText(R.string.choose_time_range);
			}else if(intent.getStringExtra("inType").equals("2")){
				show_title.setText(R.string.update_classtime);
				yueke_id = intent.getStringExtra("YuekeId");
				saveInfo.setYueKeid(yueke_id);
			}
			saveInfo.setOrderId(intent.getStringExtra("orderId"));
			saveInfo.setStudentId(intent.getStringExtra("studentId"));
			saveInfo.setDate(intent.getStringExtra("date"));
			saveInfo.setDevType("3");
			saveInfo.setToken(mSpUtil.getToken());
			shengyu = intent.getStringExtra("shengyu");
			show_totalhour.setText(getString(R.string.left_classhour_text)+shengyu+getString(R.string.class_unit));
			show_date.setText(saveInfo.getDate());
			// onClick compares date with TimeUtil.getNowDate to decide whether the start must not
			// lie before now.
			date = show_date.getText().toString();
		}else {
			ShowToast.showShort(this, R.string.get_orderinfo_exception);
		}
	}

	/***
	 * 保存数据
	 */
	public void saveTask() {
		// With no network the done button, hidden by onClick before this call, is shown again so
		// the user can retry.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), true);
			if (saveInfo != null) {
				SaveYuekeTasks mTask = new SaveYuekeTasks(this);
				mTask.execute(saveInfo);
			}
		} else {
			ShowToast.showShort(this, R.string.network_exception);
			btn_done.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 确定按钮
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.done_btn:
				// Rejects an end earlier than the start, but lets an end of exactly 00:00 through.
				if(Utils.compare_time(to_time, fromtime) ==-1&&!to_time.equals("00:00")){
					ShowToast.showShort(getApplicationContext(), R.string.classtime_date_alert);
				}else{
					//当选择的是当前日期时，则 比较时间
					if(date.equals(TimeUtil.getNowDate())){
						// Only when the date is today, a start earlier than the current time is
						// refused.
						if(Utils.compare_time(fromtime, Utils.timeTotime2(TimeUtil.getNowTime())) == -1){
							ShowToast.showShort(getApplicationContext(), R.string.classtime_time_alert);
						}else{
							// Duration must not exceed the remaining hours: with shengyu 1, a
							// 1.5-hour choice is refused, while 1 or 0.5 passes.
							if(!(mHour <= Float.parseFloat(shengyu))){	
								ShowToast.showShort(this, R.string.classhour_over_alert);
							}else{
								saveInfo.setSub_spantime(mHour + "");
								saveInfo.setTime(start_time);
								// Hidden so done cannot be pressed again during the request;
								// callFaileBack or the no-network branch shows it again.
								btn_done.setVisibility(View.GONE);
								saveTask();
							}
						}
					}else{
						if(!(mHour <= Float.parseFloat(shengyu))){
							ShowToast.showShort(this, R.string.classhour_over_alert);
						}else{
							saveInfo.setSub_spantime(mHour + "");
							saveInfo.setTime(start_time);
							btn_done.setVisibility(View.GONE);
							saveTask();
						}
					}
				}
			break;
		}
	}

	/**
	 * On success, raises the shared refresh flag for bookings and closes activities through the
	 * application's exit.
	 */
	public void callOkBack(){
		dismissProgressDialog();
		Constants.Is_Need_Refresh_YueKe = true;
		MangeOrderApplication.getInstance().exit(this);
	}
	
	/**
	 * Shows the failure text and restores the done button so the same choice can be resubmitted.
	 */
	public void callFaileBack(String result){	
		dismissProgressDialog();
		ShowToast.showShort(this, result);
		btn_done.setVisibility(View.VISIBLE);
	}
	
	// 选择时长后更新时间段
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Maps position to hours: 0 gives 0.5, 1 gives 1.0, 2 gives 1.5; only the end and
			// duration change, and the start stays.
			mHour = (float) ( 0.5+position*0.5);
			String subjectTime = String.valueOf(mHour);
			String toTime = Utils.addDateMinut(from_time,subjectTime);
			show_time.setText(from_time+"~"+toTime);
			to_time = toTime;
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
}
