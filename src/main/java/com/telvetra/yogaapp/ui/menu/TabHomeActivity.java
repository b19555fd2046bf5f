/*
 * Home screen showing the user's profile stats and one recommended class, with shortcuts to other
 * screens. onCreate binds the views and requests recommendations through RecommendTeacherTask, and
 * showRecomdData fills the card from the first result. onResume calls showData with the cached
 * user info. It reloads through HomeMessageTasks instead when Constants.Is_UserInfo_Need_Update is
 * set or nothing is cached. Shortcuts that need a login send users without a stored token to
 * LoginActivity. Pressing Back twice within 2 s exits the app.
 */
package com.telvetra.yogaapp.ui.menu;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;
import com.telvetra.yogaapp.data.getinfo.RecommendTeacherInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.OrderMainActivity;
import com.telvetra.yogaapp.tasks.HomeMessageTasks;
import com.telvetra.yogaapp.tasks.RecommendTeacherTask;
import com.telvetra.yogaapp.ui.activity.TeacherHomePageActivity;
import com.telvetra.yogaapp.ui.activity.UserCreditActivity;
import com.telvetra.yogaapp.ui.activity.UserHelpActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.EditMainPageActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.widget.CircularImage;

import java.util.List;

public class TabHomeActivity extends BaseActivity implements OnClickListener{
	private TextView nick_name,user_scale,month_keshi,total_keshi,hit_me_count,yueke_count,order_count,
	stu_count,credit_count,rem_title,rem_content;
	private ProgressBar home_ziliao_bar;
	/**
	 * The field starts as an empty object and showData replaces it. onClick reads the name from it
	 * when starting a meeting.
	 */
	private CustomerInfo customerInfo = new CustomerInfo();
	/**
	 * The field is replaced only when a non-empty recommendation list arrives. The play button is
	 * enabled at that same point, so the default object is never used to start a meeting.
	 */
	private RecommendTeacherInfo recomdInfo = new RecommendTeacherInfo();
	private CircularImage head_icon;
	private RelativeLayout order_ly,yueke_ly,help_ly,home_page,home_credit_ly,home_message,home_setting_btn,rem_class;
	private ImageButton play_online;
	private ImageView clss_bg,rem_head_icon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		initViews();
		// Recommendations are fetched once per creation, while user info is refreshed on every
		// resume.
		getRecommendClass();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag forces a network reload even when cached info exists.
		if (Constants.Is_UserInfo_Need_Update) {
			LoadingData();
		}else {
			if (InfoUtil.getUserInfo(this) != null) {
				showData(InfoUtil.getUserInfo(this));
			}else {
				LoadingData();
			}
		}
	}

	private void initViews(){
		// Registers with ExitApplication so the exit in onKeyDown can also close this activity.
		ExitApplication.getInstance().addActivity(this);
		
		head_icon = (CircularImage) findViewById(R.id.head_icon);
		
		order_ly = (RelativeLayout) findViewById(R.id.home_order);
		order_ly.setOnClickListener(this);
		yueke_ly = (RelativeLayout) findViewById(R.id.home_yueke);
		yueke_ly.setOnClickListener(this);
		help_ly = (RelativeLayout) findViewById(R.id.help_ly);
		help_ly.setOnClickListener(this);
		home_page = (RelativeLayout) findViewById(R.id.home_page);
		home_page.setOnClickListener(this);
		home_credit_ly = (RelativeLayout) findViewById(R.id.home_credit_ly);
		home_credit_ly.setOnClickListener(this);
		home_message = (RelativeLayout) findViewById(R.id.home_message);
		home_message.setOnClickListener(this);
		home_setting_btn = (RelativeLayout) findViewById(R.id.home_setting_btn);
		home_setting_btn.setOnClickListener(this);
		
		nick_name = (TextView) findViewById(R.id.user_nick_name);
		user_scale = (TextView) findViewById(R.id.home_tip_msg);
		month_keshi = (TextView) findViewById(R.id.month_keshi);
		total_keshi = (TextView) findViewById(R.id.total_keshi);
		hit_me_count = (TextView) findViewById(R.id.know_me_count);
		yueke_count = (TextView) findViewById(R.id.yuke_count);
		order_count = (TextView) findViewById(R.id.order_count);
		stu_count = (TextView) findViewById(R.id.student_count);
		credit_count = (TextView) findViewById(R.id.credit_count);
		home_ziliao_bar = (ProgressBar) findViewById(R.id.home_ziliao_bar);
		//----推荐的课
		rem_class = (RelativeLayout) findViewById(R.id.rem_layout);
		play_online = (ImageButton) findViewById(R.id.play_online_clss);
		play_online.setOnClickListener(this);
		// Stays disabled until showRecomdData receives at least one recommendation.
		play_online.setEnabled(false);
		clss_bg = (ImageView) findViewById(R.id.clss_bg_file);
		rem_head_icon = (ImageView) findViewById(R.id.rem_clss_head);
		rem_title = (TextView) findViewById(R.id.rem_title);
		rem_content = (TextView) findViewById(R.id.rem_content);
	}
	
	private void LoadingData(){
		if (NetWorkUtils.isNetworkAvailable(this)) {
			if (!mSpUtil.getToken().equals("")) {
				HomeMessageTasks homeTask = new HomeMessageTasks(TabHomeActivity.this);
				homeTask.execute(mSpUtil.getToken());
			}else{
				nick_name.setText(R.string.goto_login);
				user_scale.setVisibility(View.GONE);
			}
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	public void showData(CustomerInfo getInfo) {
		customerInfo = getInfo;
		// An empty nickname falls back to the real name.
		if (customerInfo.getNickname().equals("")) {
			nick_name.setText(customerInfo.getName());
		}else {
			nick_name.setText(customerInfo.getNickname());
		}
		
		if (customerInfo.getHeadpic() != null && !customerInfo.getHeadpic().equals("")) {
			LoadImageUtils.getInstance(this).show(head_icon, customerInfo.getHeadpic());
		}
		user_scale.setText("资料完整度:"+customerInfo.getScale()+"%");
		
		int progress = 0;
		// The scale must be empty or an integer string. Empty gives a progress of 0, and "85"
		// gives a progress of 85 and the text "资料完整度:85%".
		if (!"".equals(customerInfo.getScale())) {
			progress = Integer.valueOf(customerInfo.getScale());
		}
		home_ziliao_bar.setProgress(progress);
		
		// Empty month or total hour counts are shown as "0" instead of a blank.
		if (customerInfo.getNowMonth().equals("")) {
			month_keshi.setText("0"+"  本月课时");
		}else {
			month_keshi.setText(customerInfo.getNowMonth()+" 本月课时");
		}
		
		if (customerInfo.getTotalMonth().equals("")) {
			total_keshi.setText("0"+"  累计课时");
		}else {
			total_keshi.setText(customerInfo.getTotalMonth()+" 累计课时");
		}
		hit_me_count.setText(customerInfo.getHits()+" 人看了我");
		yueke_count.setText(customerInfo.getYuekeCount()+"个待确认");
		order_count.setText(customerInfo.getOrderCount()+"个进行中");
		stu_count.setText(customerInfo.getStuCount()+getString(R.string.tab_home_stu_count));
		credit_count.setText(customerInfo.getCreditCount()+"个评价");
	}

	//获得推荐的课
	private void getRecommendClass(){
		if (NetWorkUtils.isNetworkAvailable(this)) {
			RecommendTeacherTask getTask = new RecommendTeacherTask(TabHomeActivity.this);
			getTask.execute();
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	public void showRecomdData(List<RecommendTeacherInfo> listData){
		// Only the first recommendation is shown. An empty list hides the whole recommendation
		// layout and leaves the play button disabled.
		if (listData.size() >0) {
			recomdInfo = listData.get(0);
			rem_title.setText(recomdInfo.getTitle());
			rem_content.setText(recomdInfo.getContent());
			// Images load only for non-empty URLs, so an empty URL leaves the layout's default
			// picture.
			if (!recomdInfo.getFileurl().equals("")) {
				LoadImageUtils.getInstance(this).show(clss_bg, recomdInfo.getFileurl());
			}
			if (!recomdInfo.getTeacherPic().equals("")) {
				LoadImageUtils.getInstance(this).show(rem_head_icon, recomdInfo.getTeacherPic());
			}
			play_online.setEnabled(true);
		}else {
			rem_class.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.home_page:
			if (mSpUtil.getToken().equals("")) {
				preLogin();
			}else {
				intent.setClass(this, TeacherHomePageActivity.class);
				startActivity(intent);
			}
			
			break;
		case R.id.home_setting_btn:
			intent.setClass(this, EditMainPageActivity.class);
			startActivity(intent);
			break;
		case R.id.home_yueke:
			// The schedule and message shortcuts open MenuActivity on the tab named by "tabmark"
			// and finish this screen. Returning re-creates it, which fetches the recommendation
			// again.
			intent.setClass(this, MenuActivity.class);
			intent.putExtra("tabmark", "schedule");
			startActivity(intent);
			finish();
			break;
		case R.id.home_order:
			if (mSpUtil.getToken().equals("")) {
				preLogin();
			}else {
				intent.setClass(this, OrderMainActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.home_message:
			intent.setClass(this, MenuActivity.class);
			intent.putExtra("tabmark", "message");
			startActivity(intent);
			finish();
			break;
			
		case R.id.home_credit_ly:
			if (mSpUtil.getToken().equals("")) {
				preLogin();
			}else {
				intent.setClass(this, UserCreditActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.play_online_clss:
			if (mSpUtil.getToken().equals("")) {
				preLogin();
			}else {
				// Meeting role is 2 by default and 1 when the recommended class's teacher id
				// equals the current user id. For example, teacher "42" and user "42" give role 1.
				int Meeting_Roler = 2;
				if (recomdInfo.getTeacherId().equals(mSpUtil.getUserId())) {
					Meeting_Roler = 1;
				}
				InfoUtil.startMeeting(TabHomeActivity.this, customerInfo.getName(), mSpUtil.getUserId(), recomdInfo.getClassid(), Meeting_Roler, 2);
				
			}
			break;
		case R.id.help_ly:
			intent.setClass(this, UserHelpActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	private void preLogin(){
		Intent intent = new Intent();
		// inType "1" is passed to LoginActivity for logins started from this screen.
		intent.putExtra("inType", "1");
		intent.setClass(TabHomeActivity.this,LoginActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Time of the last Back press that showed the exit toast, in milliseconds; 0 until the first
	 * press.
	 */
	private long mExitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Two presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one exits. A
			// second press at 12500 ms is 2500 ms after the first, so it only shows the toast
			// again and resets the time.
			if ((System.currentTimeMillis() - mExitTime) > 2000L) {
				ShowToast.showShort(this, R.string.exit_app);
				mExitTime = System.currentTimeMillis();
			} else {
			      ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
			      // Background processes of a fixed package are killed before all registered
			      // activities are closed.
			      am.killBackgroundProcesses("com.v2tech");
				ExitApplication.getInstance().exit(this);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
