/*
 * Lets a teacher mark morning, afternoon and evening teaching slots for each day of a week, page
 * from the current week up to eight weeks ahead, and save the marks. Three grids each show seven
 * day cells. Each grid is backed by a list of DateTimeInfo and a map from day index 0–6 to a slot
 * key, and a tap toggles that key in the map. Showing a week rebuilds the lists, clears the maps
 * and starts GetTeachTimeTask for that week's Monday and Sunday; showList turns the returned
 * WeekInfo contents back into map entries. Before each week change and on done, setdate_time
 * encodes the three maps into one string and starts SaveTeachDateTask.
 */
package com.telvetra.yogaapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.TeachTimeAdapter;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.application.MangeRegisterApplication;
import com.telvetra.yogaapp.data.getinfo.DateTimeInfo;
import com.telvetra.yogaapp.data.sendinfo.ReadTeachTimeInfo;
import com.telvetra.yogaapp.data.sendinfo.WeekInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetTeachTimeTask;
import com.telvetra.yogaapp.tasks.SaveTeachDateTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 教学时间设置
 */
@SuppressLint("UseSparseArrays")
public class TeachTimeActivity extends BaseActivity implements View.OnClickListener {

	private MyGridView morning_grid, afternoon_grid, evening_grid;

	private RelativeLayout ly_back;
	private Button btn_done, nextWeek, preWeek;
	private TextView showTime;
	/**
	 * Offset of the shown week from the current one: 0 is this week, pre_week never takes it below
	 * 0 and next_week never above 8.
	 */
	private int Week_number = 0;
	private TeachTimeAdapter mornAdapter, aftenAdapter, evenAdapter;
	private LinearLayout tip_layout;

	/**
	 * One DateTimeInfo per day, rebuilt by init_data; list position is the day index that the maps
	 * use as key.
	 */
	private List<DateTimeInfo> morninglist = new ArrayList<DateTimeInfo>();
	private List<DateTimeInfo> afternoonlist = new ArrayList<DateTimeInfo>();
	private List<DateTimeInfo> eveninglist = new ArrayList<DateTimeInfo>();

	/**
	 * Day index to slot key; a missing key means the slot is not chosen. These same map objects
	 * are given to the adapters and read by setdate_time.
	 */
	private HashMap<Integer, String> morning_map = new HashMap<Integer, String>();
	private HashMap<Integer, String> afternoon_map = new HashMap<Integer, String>();
	private HashMap<Integer, String> evening_map = new HashMap<Integer, String>();

	/**
	 * Value of the "tt_setting" extra; "1" shows the tip layout and sends done to MenuActivity
	 * instead of just finishing.
	 */
	private String intype = "";

	/**
	 * Both request objects are reused: sendInfo for every save, getInfo for every load.
	 */
	private DateTimeInfo sendInfo = new DateTimeInfo();
	private ReadTeachTimeInfo getInfo = new ReadTeachTimeInfo();

	private List<WeekInfo> weeklist = new ArrayList<WeekInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_time_setting);

		// 时间数据初始化
		init_data(0);

		init_views();

		// Sunday is always requested with an offset one higher than Monday's; every week change
		// uses the same (n, n + 1) pairing.
		loadingData(TimeUtil.getMonday(0), TimeUtil.getSunday(1));

	}

	/**
	 * 填充时间集合
	 * 
	 * @param weekNo
	 */
	private void init_data(int weekNo) {
		// The maps are cleared too, so choices from the previous week do not appear on the new
		// dates; callers save before calling this.
		morninglist.clear();
		afternoonlist.clear();
		eveninglist.clear();

		morning_map.clear();
		afternoon_map.clear();
		evening_map.clear();

		// i runs from 1 to 7 and picks each day of week weekNo; list position i - 1 becomes that
		// day's index.
		for (int i = 1; i < 8; i++) {
			DateTimeInfo timeInfo = new DateTimeInfo();
			// 设置日期
			timeInfo.setDate(TimeUtil.getWeekList(weekNo, i));
			// 设置type标识
			timeInfo.setkey("morning");
			morninglist.add(timeInfo);
		}

		for (int i = 1; i < 8; i++) {
			DateTimeInfo timeInfo = new DateTimeInfo();
			// 设置日期
			timeInfo.setDate(TimeUtil.getWeekList(weekNo, i));
			// 设置type标识
			timeInfo.setkey("afternoon");
			afternoonlist.add(timeInfo);
		}

		for (int i = 1; i < 8; i++) {
			DateTimeInfo timeInfo = new DateTimeInfo();
			// 设置日期
			timeInfo.setDate(TimeUtil.getWeekList(weekNo, i));
			// 设置type标识
			timeInfo.setkey("evening");
			eveninglist.add(timeInfo);
		}

	}

	/**
	 * The shared getInfo is filled and the load starts only when the network is up; otherwise a
	 * toast is shown and the grids keep the state init_data just cleared.
	 */
	private void loadingData(String mon, String sun) {
		getInfo.setToken(mSpUtil.getToken());
		getInfo.setMonday(mon);
		getInfo.setSunday(sun);
		if (NetWorkUtils.isNetworkAvailable(this)) {
			GetTeachTimeTask getTask = new GetTeachTimeTask(this);
			getTask.execute(getInfo);
		} else
			ShowToast.showShort(this, R.string.net_break);

	}

	/**
	 * Rebuilds all three maps from loaded data, taking list position j as the day index, so entry
	 * 0 marks grid cell 0.
	 */
	public void showList(List<WeekInfo> listData) {
		this.weeklist = listData;

		morning_map.clear();
		afternoon_map.clear();
		evening_map.clear();

		for (int j = 0; j < weeklist.size(); j++) {
			WeekInfo info = weeklist.get(j);

			String content = info.getContent();
			// Empty content leaves that day with no slot chosen.
			if (!content.equals("")) {
				// Limit -1 keeps trailing empty fields: "morning||" splits into ["morning", "",
				// ""], so only morning_map gets entry j. Without it the empties would be dropped
				// and indices 1 and 2 would not exist.
				String[] select = content.split("\\|", -1);

				if (!select[0].equals(""))
					morning_map.put(j, "morning");

				if (!select[1].equals(""))
					afternoon_map.put(j, "afternoon");

				if (!select[2].equals(""))
					evening_map.put(j, "evening");

			}

		}

		// All three grids are redrawn, since any of the maps may have changed.
		mornAdapter.notifyDataSetChanged();
		aftenAdapter.notifyDataSetChanged();
		evenAdapter.notifyDataSetChanged();

	}

	/**
	 * 初始化view
	 */
	private void init_views() {
		// Registered with both application objects; MangeRegisterApplication's exit is called on
		// done when intype is "1".
		ExitApplication.getInstance().addActivity(this);
		MangeRegisterApplication.getInstance().addActivity(this);

		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		btn_done = (Button) findViewById(R.id.done_btn);
		btn_done.setOnClickListener(this);
		nextWeek = (Button) findViewById(R.id.next_week);
		nextWeek.setOnClickListener(this);
		preWeek = (Button) findViewById(R.id.pre_week);
		preWeek.setOnClickListener(this);

		showTime = (TextView) findViewById(R.id.show_time);
		// The header for week 0 shows "本周" and today's month, day and weekday, built from today's
		// date at midnight.
		String time = TimeUtil.getNowDate() + " 00:00:00";
		showTime.setText("本周 " + Utils.getMonAndDay(time)
				+ Utils.timeToWeekDay(time));

		// 早上的课程时间
		morning_grid = (MyGridView) findViewById(R.id.morning_gridview);
		mornAdapter = new TeachTimeAdapter(TeachTimeActivity.this,
				morninglist, morning_map);
		morning_grid.setAdapter(mornAdapter);
		morning_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				DateTimeInfo timeInfo = morninglist.get(position);
				
				// A tap toggles the cell: add the slot key if absent, remove it if present.
				if (morning_map.get(position) == null)
					morning_map.put(position, timeInfo.getkey());
				else
					morning_map.remove(position);

				mornAdapter.notifyDataSetChanged();
			}
		});
		// 下午的课程时间
		afternoon_grid = (MyGridView) findViewById(R.id.afternoon_gridview);
		aftenAdapter = new TeachTimeAdapter(TeachTimeActivity.this,
				afternoonlist, afternoon_map);
		afternoon_grid.setAdapter(aftenAdapter);
		afternoon_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				DateTimeInfo timeInfo = afternoonlist.get(position);

				if (afternoon_map.get(position) == null)
					afternoon_map.put(position, timeInfo.getkey());
				else
					afternoon_map.remove(position);

				aftenAdapter.notifyDataSetChanged();
			}
		});

		// 晚间的课程时间
		evening_grid = (MyGridView) findViewById(R.id.evening_gridview);
		evenAdapter = new TeachTimeAdapter(TeachTimeActivity.this,
				eveninglist, evening_map);
		evening_grid.setAdapter(evenAdapter);
		evening_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				DateTimeInfo timeInfo = eveninglist.get(position);

				if (evening_map.get(position) == null)
					evening_map.put(position, timeInfo.getkey());
				else
					evening_map.remove(position);

				evenAdapter.notifyDataSetChanged();
			}
		});

		Intent intent = getIntent();

		// The extra is read only when the intent carries extras; otherwise intype stays "" and
		// done just finishes.
		if (intent.getExtras() != null) {
			intype = intent.getStringExtra("tt_setting");
			if (intype.equals("1")) {
				tip_layout = (LinearLayout) findViewById(R.id.tip_layout);
				tip_layout.setVisibility(View.VISIBLE);

			}

		}
	}

	// 历史数据的保存
	private void setdate_time() {

		// Encodes the week as seven day records, each "date@morning|afternoon|evening", where a
		// slot field holds its key or is empty. A day with morning and evening chosen gives
		// "date@morning||evening#", and a day with nothing chosen gives "date@||#".
		StringBuffer timeBuffer = new StringBuffer();
		for (int i = 0; i < 7; i++) {
			// 日期
			timeBuffer.append(morninglist.get(i).getDate());
			// 分隔
			timeBuffer.append("@");
			// 日的上午选择情况
			if (morning_map.get(i) != null)
				timeBuffer.append(morning_map.get(i));
			// 分隔
			timeBuffer.append("|");
			// 日的下午选择情况
			if (afternoon_map.get(i) != null)
				timeBuffer.append(afternoon_map.get(i));
			// 分隔
			timeBuffer.append("|");
			// 日的晚上选择情况
			if (evening_map.get(i) != null)
				timeBuffer.append(evening_map.get(i));
			// 日与日之间的分隔符
			timeBuffer.append("#");
		}
		
		// Every record ends with '#', so cutting the last character removes exactly the final
		// separator.
		String content = timeBuffer.toString().trim();
		//去掉最后一个#号
		content = content.substring(0, content.length() - 1);
		sendInfo.setToken(mSpUtil.getToken());
		sendInfo.setContent(content);

		// The token and content are set before the save starts, because saveTask sends whatever
		// sendInfo holds.
		saveTask();
	}

	// 保存时间数据
	private void saveTask() {

		// Without a network only a toast is shown and the encoded week is not sent.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			SaveTeachDateTask saveTask = new SaveTeachDateTask(this);
			saveTask.execute(sendInfo);
		} else
			ShowToast.showShort(this, R.string.net_break);

	}

	@Override
	public void onClick(View view) {
		// Clicks that come too quickly one after another are ignored, so one tap cannot start two
		// saves or two page turns.
		if (!NetWorkUtils.isFastDoubleClick()) {
			switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.done_btn:
				// 保存数据
				setdate_time();

				// The save runs asynchronously and navigation follows at once. With intype "1" the
				// app opens MenuActivity and calls MangeRegisterApplication's exit; otherwise the
				// activity just finishes.
				if (intype.equals("1")) {
					Intent intent = new Intent();
					intent.setClass(TeachTimeActivity.this, MenuActivity.class);
					startActivity(intent);
					MangeRegisterApplication.getInstance().exit(
							TeachTimeActivity.this);
				}

				else
					finish();

				break;

			case R.id.pre_week:
				// 第一周不上翻页
				if (Week_number > 0) {
					// Saves while Week_number and the lists still describe the old week, so the
					// string carries that week's dates.
					setdate_time();
					// Going back to week 0 restores the "本周" header. Any earlier week shows its
					// Monday~Sunday range instead, e.g. going from 3 to 2 shows Monday offset 2 ~
					// Sunday offset 3.
					if (Week_number == 1) {

						Week_number--;

						String time = TimeUtil.getNowDate() + " 00:00:00";
						showTime.setText("本周 " + Utils.getMonAndDay(time)
								+ Utils.timeToWeekDay(time));

					} else if (Week_number > 1) {
						Week_number--;

						String mon = TimeUtil.getMonday(Week_number)
								+ " 00:00:00";
						String sun = TimeUtil.getSunday(Week_number + 1)
								+ " 00:00:00";

						showTime.setText(Utils.getMonAndDay(mon) + "~"
								+ Utils.getMonAndDay(sun));
					}

					// 当前周:Week_number
					init_data(Week_number);
					// 刷新数据
					loadingData(TimeUtil.getMonday(Week_number),
							TimeUtil.getSunday(Week_number + 1));
				}
				break;
			case R.id.next_week:
				// Saves before the range check, so pressing at week 8 still saves that week before
				// the "reach top" toast.
				setdate_time();
				// 显示至first_week加8周的时间
				if (Week_number < 8) {
					Week_number++;
					// 初始化日期列表
					init_data(Week_number);
					// 刷新数据
					loadingData(TimeUtil.getMonday(Week_number),
							TimeUtil.getSunday(Week_number + 1));

					String mon = TimeUtil.getMonday(Week_number) + " 00:00:00";
					String sun = TimeUtil.getSunday(Week_number + 1)
							+ " 00:00:00";

					showTime.setText(Utils.getMonAndDay(mon) + "~"
							+ Utils.getMonAndDay(sun));

				} else {
					ShowToast.showShort(this, R.string.reach_top);
				}

				break;
			}
		}
	}

	/**
	 * Public so code outside this class can report a finished save; it only shows the saved toast.
	 */
	public void callBack() {
		ShowToast.showShort(this, R.string.saved);
	}

}
