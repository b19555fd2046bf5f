/*
 * Shows a user's credit ratings for one of two rating types (credittype 1 or 2), fetched by
 * GetUserCreditTasks with the saved token. showDataList takes a fetched list of ratings and sorts
 * it into good, middle and low lists by credit value. It sums three sub-scores into the rating
 * bars, fills the counts and good rate, and displays the list chosen by status. The four filter
 * tabs change status and rebuild the adapter from the lists already held, without a new request.
 * The two type buttons and pull-to-refresh fetch again. The four lists, status and credittype are
 * shared by all these paths.
 */
package com.telvetra.yogaapp.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.UserCreditAdapter;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetUserCreditTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 *个人信用评价
 *
 */
public class UserCreditActivity extends BaseActivity implements View.OnTouchListener,PullDownView.IXListViewListener{
	/**
	 * rely1 shows the summary when there are ratings, and no_credit_ly replaces it when the list
	 * is empty.
	 */
	private RelativeLayout ly_back,rely1,no_credit_ly;
	private RelativeLayout show_ratingbar;
	private PullDownView listview;
	private ImageButton stu_forme,tfor_stu;
	private RatingBar describ_Bar, taidu_Bar, sudu_Bar;
	private RelativeLayout ly_all, ly_good, ly_middle, ly_low;
	private TextView all_count,good_count,middle_count,low_count,credit_count,credit_precent,total_creditscore;
	/**
	 * all_list is replaced by the list passed to showDataList; the other three are rebuilt from it
	 * on each call.
	 */
	private List<TeacherCreditInfo> all_list = new ArrayList<TeacherCreditInfo>();
	private List<TeacherCreditInfo> good_list = new ArrayList<TeacherCreditInfo>();
	private List<TeacherCreditInfo> middle_list = new ArrayList<TeacherCreditInfo>();
	private List<TeacherCreditInfo> low_list = new ArrayList<TeacherCreditInfo>();
	private UserCreditAdapter mAdapter;
	/**
	 * status 1 to 4 picks the all, good, middle or low tab; credittype 1 or 2 picks the rating
	 * type sent to the task and the adapter.
	 */
	private int status = 1, credittype = 1;
	/**
	 * Running sums of the three sub-scores, rebuilt from zero on every showDataList.
	 */
	private int describTotal = 0, taiduTotal = 0, sudubTotal = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_credit);
		init_views();
		// The first load always uses type 1.
		LoadingData(credittype);
	}
	
	public void LoadingData(int type){
		// Without a network only a toast appears, and the lists and views keep their current
		// content.
		if (NetWorkUtils.isNetworkAvailable(UserCreditActivity.this)) {		
			GetUserCreditTasks mTask = new GetUserCreditTasks(UserCreditActivity.this);
			// The task gets the type as a string first, then the token.
			mTask.execute(String.valueOf(type),mSpUtil.getToken());
		} else {
			ShowToast.showShort(UserCreditActivity.this, R.string.net_break);
		}
	}
	
	private void init_views(){
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		rely1 = (RelativeLayout)findViewById(R.id.rely1);
		no_credit_ly = (RelativeLayout)findViewById(R.id.no_credit_ly);
		show_ratingbar = (RelativeLayout)findViewById(R.id.show_ratingbar);
		stu_forme = (ImageButton)findViewById(R.id.stu_forme_credit);
		stu_forme.setOnTouchListener(this);
		tfor_stu = (ImageButton)findViewById(R.id.tfor_stu_credit);
		tfor_stu.setOnTouchListener(this);
		ly_all = (RelativeLayout) findViewById(R.id.credit_all);
		ly_all.setOnTouchListener(this);
		ly_good = (RelativeLayout) findViewById(R.id.credit_good);
		ly_good.setOnTouchListener(this);
		ly_middle = (RelativeLayout) findViewById(R.id.credit_middle);
		ly_middle.setOnTouchListener(this);
		ly_low = (RelativeLayout) findViewById(R.id.credit_low);
		ly_low.setOnTouchListener(this);
		all_count = (TextView)findViewById(R.id.tv_all_count);
		good_count = (TextView)findViewById(R.id.tv_good_count);
		middle_count = (TextView)findViewById(R.id.tv_middle_count);
		low_count = (TextView)findViewById(R.id.tv_low_count);
		describ_Bar = (RatingBar) findViewById(R.id.describ_Bar);
		taidu_Bar = (RatingBar) findViewById(R.id.taidu_Bar);
		sudu_Bar = (RatingBar) findViewById(R.id.sudu_Bar);	
		credit_count = (TextView)findViewById(R.id.credit_count);
		credit_precent = (TextView)findViewById(R.id.credit_precent);
		total_creditscore = (TextView)findViewById(R.id.total_creditscore);
		listview = (PullDownView)findViewById(R.id.credit_listview);
	}
	
	public void showDataList(List<TeacherCreditInfo> mlistData){
		// Resetting here keeps a refresh from adding onto the previous load's totals and lists.
		describTotal = 0; taiduTotal = 0; sudubTotal = 0;
		good_list.clear();middle_list.clear();low_list.clear();
		// Keeps the caller's list object rather than a copy.
		all_list = mlistData;
		for(int i = 0;i<all_list.size();i++){
			TeacherCreditInfo creditInfo = all_list.get(i);
			// Credit "3", "2" and "1" fill the good, middle and low lists; any other value is
			// counted only in the total.
			if(creditInfo.getCredit().equals("3")){
				good_list.add(creditInfo);
			}else if(creditInfo.getCredit().equals("2")){
				middle_list.add(creditInfo);
			}else if(creditInfo.getCredit().equals("1")){
				low_list.add(creditInfo);
			}
			// Null or empty sub-scores are skipped; a non-numeric one makes parseInt throw
			// NumberFormatException, which nothing here catches.
			if(creditInfo.getCreditInfo1() != null && !creditInfo.getCreditInfo1().equals("")){
				describTotal += Integer.parseInt(creditInfo.getCreditInfo1());
			}
			if(creditInfo.getCreditInfo2() != null  && !creditInfo.getCreditInfo2().equals("")){
				taiduTotal += Integer.parseInt(creditInfo.getCreditInfo2());
			}
			if(creditInfo.getCreditInfo3() != null  && !creditInfo.getCreditInfo3().equals("")){
				sudubTotal += Integer.parseInt(creditInfo.getCreditInfo3());
			}
		}
		credit_count.setText("共"+all_list.size()+"人评价");
		if(all_list.size() == 0 ){
			no_credit_ly.setVisibility(View.VISIBLE);
			rely1.setVisibility(View.GONE);
		}else{
			no_credit_ly.setVisibility(View.GONE);
			rely1.setVisibility(View.VISIBLE);
			// The max is five points per rating, so the bar shows the average; 4 ratings summing
			// to 16 give max 20 and progress 16, a bar 80% full.
			describ_Bar.setMax(all_list.size() * 5);
			taidu_Bar.setMax(all_list.size() * 5);
			sudu_Bar.setMax(all_list.size() * 5);
			describ_Bar.setProgress(describTotal);
			taidu_Bar.setProgress(taiduTotal);
			sudu_Bar.setProgress(sudubTotal);
			// Middle ratings count as good here: 3 good, 1 middle and 1 low pass good 4 and all 5
			// to InfoUtil.
			double good = good_list.size() + middle_list.size();
			double all = all_list.size();
			credit_precent.setText("好评率:"+InfoUtil.getCreditCount(all,good));
			total_creditscore.setText(InfoUtil.getSocre(all,good));
		}
		all_count.setText("全部" + all_list.size());
		good_count.setText("好评" + good_list.size());
		middle_count.setText("中评" + middle_list.size());
		low_count.setText("差评" + low_list.size());
		// The chosen tab survives reloads because status is reused here after each fetch.
		if (status == 1) {
			showDiffListView(all_list);
		}else if (status == 2) {
			showDiffListView(good_list);
		}else if (status == 3) {
			showDiffListView(middle_list);
		}else if (status == 4) {
			showDiffListView(low_list);
		}
		setBackground(status);
	}
	
	private void showDiffListView(List<TeacherCreditInfo> diffList){
		// A new adapter is built for each list with the current credittype, and the refresh
		// listener is attached again.
		mAdapter = new UserCreditAdapter(UserCreditActivity.this, diffList,credittype);
		listview.setAdapter(mAdapter);
		listview.setXListViewListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Actions fire once, on ACTION_UP, and return false there. Other events are consumed with
		// true.
		if (event.getAction() != MotionEvent.ACTION_UP) {

		} else {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.stu_forme_credit:
				// The sub-score bars are shown only for type 1; status is kept, so the same tab
				// stays selected once new data arrives.
				credittype = 1;
				LoadingData(credittype);
				show_ratingbar.setVisibility(View.VISIBLE);
				stu_forme.setImageResource(R.drawable.stuforme_credit_pressed);
				tfor_stu.setImageResource(R.drawable.tfor_stu_credit_normal);
				break;
			case R.id.tfor_stu_credit:
				credittype = 2;
				LoadingData(credittype);
				show_ratingbar.setVisibility(View.GONE);
				stu_forme.setImageResource(R.drawable.stuforme_credit_normal);
				tfor_stu.setImageResource(R.drawable.tfor_stu_credit_pressed);
				break;
			case R.id.credit_all:
				// The tabs filter the lists already loaded and send no request.
				status = 1;
				showDiffListView(all_list);
				setBackground(status);
				break;
			case R.id.credit_good:
				status = 2;
				showDiffListView(good_list);
				setBackground(status);
				break;
			case R.id.credit_middle:
				status = 3;
				showDiffListView(middle_list);
				setBackground(status);
				break;
			case R.id.credit_low:
				status = 4;
				showDiffListView(low_list);
				setBackground(status);
				break;
			default:
				break;
			}
			return false;
		}
		return true;
	}
	/**
	 * All four tabs are reset to the unselected look first, then only the one matching intype is
	 * highlighted; a value outside 1 to 4 leaves none highlighted.
	 */
	private void setBackground(int intype) {
		ly_all.setBackgroundResource(R.drawable.corners_leftwhite_bg);
		ly_good.setBackgroundResource(R.color.white);
		ly_middle.setBackgroundResource(R.color.white);
		ly_low.setBackgroundResource(R.drawable.corners_rightwhite_bg);
		all_count.setTextColor(getResources().getColor(R.color.black));
		good_count.setTextColor(getResources().getColor(R.color.black));
		middle_count.setTextColor(getResources().getColor(R.color.black));
		low_count.setTextColor(getResources().getColor(R.color.black));
		switch (intype) {
		case 1:
			ly_all.setBackgroundResource(R.drawable.corners_left_bg);
			all_count.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			ly_good.setBackgroundResource(R.color.title_bg_color);
			good_count.setTextColor(getResources().getColor(R.color.white));
			break;
		case 3:
			ly_middle.setBackgroundResource(R.color.title_bg_color);
			middle_count.setTextColor(getResources().getColor(R.color.white));
			break;
		case 4:
			ly_low.setBackgroundResource(R.drawable.corners_right_bg);
			low_count.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		// Fetches again for the current type; the refresh time is stamped when the request starts,
		// not when data arrives.
		LoadingData(credittype);
		listview.setRefreshTime(TimeUtil.getNowDate() + " " + TimeUtil.getNowTime());
	}
}
