/*
 * Lists a teacher's bookable times for one order as three seven-cell grids for morning, afternoon
 * and evening, each built over a list of dates. A StartYuekeTasks request for the selected week
 * range returns content that fills the per-slot maps marking which cells have content. Touching
 * the previous-week or next-week control changes Week_number, rebuilds the date lists and reloads.
 * Tapping a cell opens ChooseTimeActivity with the order, student, remaining hours and chosen
 * date.
 */
package com.telvetra.yogaapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.TeachTimeAdapter;
import com.telvetra.yogaapp.application.MangeOrderApplication;
import com.telvetra.yogaapp.data.getinfo.DateTimeInfo;
import com.telvetra.yogaapp.data.getinfo.StartYuekePojo;
import com.telvetra.yogaapp.data.sendinfo.ReadTeachTimeInfo;
import com.telvetra.yogaapp.data.sendinfo.WeekInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.StartYuekeTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开始约课
 */
@SuppressLint("UseSparseArrays")
public class StartYuekeActivity extends BaseActivity implements
		View.OnTouchListener {
	private RelativeLayout ly_back, nextWeek, preWeek;
	private TextView showTime, show_shengyu, show_weekday;
	// 上午、下午、晚上 网格
	private MyGridView morning_grid, afternoon_grid, evening_grid;
	// 上午、下午、晚上 适配器
	private TeachTimeAdapter mornAdapter, aftenAdapter, evenAdapter;
	// 上午、下午、晚上 日期列表
	private List<DateTimeInfo> morninglist = new ArrayList<DateTimeInfo>();
	private List<DateTimeInfo> afternoonlist = new ArrayList<DateTimeInfo>();
	private List<DateTimeInfo> eveninglist = new ArrayList<DateTimeInfo>();
	/*
	 * key 为日期在list中的位置，为 0 则代表周一，值为"morning"，"afternoon"，"evening"，
	 * 代表上午，下午，晚上有内容；无对应key则代表该时间段无内容
	 */
	private HashMap<Integer, String> morning_map = new HashMap<Integer, String>();
	private HashMap<Integer, String> afternoon_map = new HashMap<Integer, String>();
	private HashMap<Integer, String> evening_map = new HashMap<Integer, String>();

	/**
	 * Holds the last response passed to showYuekeInfo.
	 */
	private StartYuekePojo yuekePojo = new StartYuekePojo();
	// 周列表
	private List<WeekInfo> weeklist = new ArrayList<WeekInfo>();

	// 剩余课时
	private String shengyu = "";
	/**
	 * Week_number为 0 代表本周一至周日 为 1 代表下周一至下周日 ，以此类推
	 */
	private int Week_number = 0;
	// 传输参数对象
	private ReadTeachTimeInfo getInfo = new ReadTeachTimeInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_yueke);
		// Fills the date lists before init_views wraps them in adapters. LoadingData runs last
		// because it sends getInfo, whose order and student ids are set from the intent in
		// init_views.
		init_data(0);
		init_views();
		LoadingData(TimeUtil.getMonday(Week_number),
				TimeUtil.getSunday(Week_number + 1));

	}

	/**
	 * 上午、下午、晚上时间段 的日期数据初始化
	 * 
	 * @param weekNo 0：当前周，1：下一周
	 * */
	private void init_data(int weekNo) {
		// Lists and maps are cleared in place and never replaced, because each adapter holds these
		// same instances. Clearing the maps drops the previous week's marks until showYuekeInfo
		// refills them.
		morninglist.clear();
		afternoonlist.clear();
		eveninglist.clear();
		morning_map.clear();
		afternoon_map.clear();
		evening_map.clear();
		// i runs from 1 to 7, giving each row seven dates from TimeUtil.getWeekList for the
		// requested week. List position 0 is the first of them, which matches the map keys.
		for (int i = 1; i < 8; i++) {
			DateTimeInfo timeInfo = new DateTimeInfo();
			timeInfo.setDate(TimeUtil.getWeekList(weekNo, i));
			timeInfo.setkey("morning");
			morninglist.add(timeInfo);
		}

		for (int i = 1; i < 8; i++) {
			DateTimeInfo timeInfo = new DateTimeInfo();
			timeInfo.setDate(TimeUtil.getWeekList(weekNo, i));
			timeInfo.setkey("afternoon");
			afternoonlist.add(timeInfo);
		}

		for (int i = 1; i < 8; i++) {
			DateTimeInfo timeInfo = new DateTimeInfo();
			timeInfo.setDate(TimeUtil.getWeekList(weekNo, i));
			timeInfo.setkey("evening");
			eveninglist.add(timeInfo);
		}

	}

	private void init_views() {
		MangeOrderApplication.getInstance().addActivity(StartYuekeActivity.this);

		ly_back = (RelativeLayout) this.findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		nextWeek = (RelativeLayout) this.findViewById(R.id.next_week);
		nextWeek.setOnTouchListener(this);
		preWeek = (RelativeLayout) this.findViewById(R.id.pre_week);
		preWeek.setOnTouchListener(this);
		show_shengyu = (TextView) this.findViewById(R.id.show_shengyu);
		showTime = (TextView) this.findViewById(R.id.show_time);
		// The header starts as today's date; onTouch replaces it with a range once the week
		// changes.
		showTime.setText(TimeUtil.getNowDate());

		show_weekday = (TextView) this.findViewById(R.id.weekday);
		show_weekday.setText(Utils.timeToWeekDay(TimeUtil.getNowDate()
				+ " 00:00:00"));

		morning_grid = (MyGridView) this.findViewById(R.id.morning_gridview);
		mornAdapter = new TeachTimeAdapter(StartYuekeActivity.this,
				morninglist, morning_map);
		morning_grid.setAdapter(mornAdapter);

		/**
		 * 上午时间段 任一时间 约课操作 手动选择 -- 跳转到选择时间上课页面 morninglist.get(position).getDate()
		 * 为list获取的当前的日期
		 * */
		morning_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the seven-entry list, so it picks the date of the tapped
				// column.
				start_yueke(morninglist.get(position).getDate());
			}
		});

		afternoon_grid = (MyGridView) this
				.findViewById(R.id.afternoon_gridview);
		aftenAdapter = new TeachTimeAdapter(StartYuekeActivity.this,
				afternoonlist, afternoon_map);
		afternoon_grid.setAdapter(aftenAdapter);
		afternoon_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				start_yueke(morninglist.get(position).getDate());
			}
		});

		evening_grid = (MyGridView) this.findViewById(R.id.evening_gridview);
		evenAdapter = new TeachTimeAdapter(StartYuekeActivity.this, eveninglist,
				evening_map);
		evening_grid.setAdapter(evenAdapter);
		evening_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				start_yueke(morninglist.get(position).getDate());
			}
		});
		Intent intent = getIntent();
		// Order id, student id and remaining hours come only from the launching intent. Without
		// extras only a toast is shown, and those fields stay unset although getInfo is still sent
		// and they are still forwarded later.
		if (intent.getExtras() != null) {
			getInfo.setOrderId(intent.getStringExtra("orderId"));
			getInfo.setStudentId(intent.getStringExtra("studentId"));
			shengyu = intent.getStringExtra("shengyu");
			show_shengyu.setText(getString(R.string.classhour_avalible_text)
					+ shengyu + getString(R.string.class_unit));
		} else {
			ShowToast.showShort(StartYuekeActivity.this,
					R.string.get_orderinfo_exception);
		}

	}

	public void LoadingData(String mon, String sun) {
		// 传参
		getInfo.setToken(mSpUtil.getToken());
		getInfo.setMonday(mon);
		getInfo.setSunday(sun);
		// 异步获取数据
		if (NetWorkUtils.isNetworkAvailable(this)) {
			// 获取可授课时间
			StartYuekeTasks mTask = new StartYuekeTasks(StartYuekeActivity.this);
			mTask.execute(getInfo);
		} else {
			ShowToast.showShort(StartYuekeActivity.this, R.string.net_break);
		}
	}

	/**
	 * 更新可授课时间表
	 */
	public void showYuekeInfo(StartYuekePojo myuekePojo) {
		yuekePojo = myuekePojo;
		weeklist = yuekePojo.getWeekList();
		morning_map.clear();
		afternoon_map.clear();
		evening_map.clear();
		// Index j of weeklist becomes the map key, which is the grid column. Empty content leaves
		// that column unmarked in all three maps.
		for (int j = 0; j < weeklist.size(); j++) {
			WeekInfo info = weeklist.get(j);
			String str = info.getContent();
			if (!str.equals("")) {
				// Splitting with limit -1 keeps empty trailing parts. For example, content "a||c"
				// yields ["a","","c"], so column j gets morning and evening marks but no afternoon
				// mark.
				String[] select = str.split("\\|", -1);
				if (!select[0].equals(""))
					morning_map.put(j, "morning");
				if (!select[1].equals(""))
					afternoon_map.put(j, "afternoon");
				if (!select[2].equals(""))
					evening_map.put(j, "evening");
			}

		}
		// The adapters read the maps they were given at construction, so a notify is enough to
		// redraw the marks.
		mornAdapter.notifyDataSetChanged();
		aftenAdapter.notifyDataSetChanged();
		evenAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_UP is consumed here without any action; the switch below runs for the other touch
		// events, such as ACTION_DOWN.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			return true;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.pre_week:
			// Week_number never goes below 0; at 0 pre_week does nothing.
			if (Week_number > 0) {
				if (Week_number == 1) {
					// Decrementing before building the label lets getSunday use the new week. When
					// returning to week 0, the range starts at today rather than at Monday.
					Week_number--; // 注意顺序
					String nowDate = TimeUtil.getNowDate()
							+ " 00:00:00";
					String to_sunday = TimeUtil
							.getSunday(Week_number + 1) + " 00:00:00";
					showTime.setText(Utils.startYuekeTimeShow(nowDate,
							to_sunday));
				} else if (Week_number > 1) {
					Week_number--;
					String monDate = TimeUtil.getMonday(Week_number)
							+ " 00:00:00";
					String to_sunday = TimeUtil
							.getSunday(Week_number + 1) + " 00:00:00";
					showTime.setText(Utils.startYuekeTimeShow(monDate,
							to_sunday));
				}
				init_data(Week_number);
				LoadingData(TimeUtil.getMonday(Week_number),
						TimeUtil.getSunday(Week_number + 1));
			}
			break;
		case R.id.next_week:
			// There is no upper bound, so each touch moves one week ahead. The label shows
			// Monday's month and day, then the day of the end date.
			Week_number++;
			String monDate = TimeUtil.getMonday(Week_number)
					+ " 00:00:00";
			String to_sunday = TimeUtil.getSunday(Week_number + 1)
					+ " 00:00:00";
			showTime.setText(Utils.getMonth(monDate) + "月"
					+ Utils.getDay(monDate) + "日" + "-"
					+ Utils.getDay(to_sunday) + "日");
			init_data(Week_number);
			LoadingData(TimeUtil.getMonday(Week_number),
					TimeUtil.getSunday(Week_number + 1));
			break;
		}
		// Returning false leaves the handled events unconsumed.
		return false;
	}

	/**
	 * 约课时选择时间
	 * 
	 * @param date
	 *            所选日期
	 */
	private void start_yueke(String date) {
		// A compare_date result of -1 is treated as the chosen date being earlier than today, and
		// only a toast is shown. Any other result opens the time chooser.
		if(Utils.compare_date(date, TimeUtil.getNowDate())==-1){
			ShowToast.showLong(getApplicationContext(), R.string.classdate_beforenow_alert);
		}else{
			Intent intent=new Intent();
			// Forwards the order, student and remaining-hours values taken from this activity's
			// own intent, plus the tapped date; inType is fixed to "1" here.
			intent.putExtra("inType", "1");
			intent.putExtra("orderId", getInfo.getOrderId());
			intent.putExtra("studentId", getInfo.getStudentId());
			intent.putExtra("shengyu", shengyu);
			intent.putExtra("date", date);
			intent.setClass(StartYuekeActivity.this, ChooseTimeActivity.class);
			startActivity(intent);
		}
	}
}
