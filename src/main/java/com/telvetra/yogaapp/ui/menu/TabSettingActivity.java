/*
 * Shows the teacher's profile tab. Each onResume reloads user info through InfoUtil and shows the
 * nickname (or name) and avatar, or a go-to-login prompt with the default head icon when no info
 * exists. Eleven row layouts open other screens on click. Each row first checks the token from the
 * inherited mSpUtil and sends the user to LoginActivity instead when the token is empty. Back must
 * be pressed twice within two seconds to exit, as in TabMessageActivity.
 */
package com.telvetra.yogaapp.ui.menu;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.moneybag.MoneyBagActivity;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.order.MyClassSettingActivity;
import com.telvetra.yogaapp.ui.activity.CustomerInfoActivity;
import com.telvetra.yogaapp.ui.activity.GetDiscountActivity;
import com.telvetra.yogaapp.ui.activity.MySafeSetActivity;
import com.telvetra.yogaapp.ui.activity.MySettingActivity;
import com.telvetra.yogaapp.ui.activity.TeachTimeActivity;
import com.telvetra.yogaapp.ui.activity.UpdatePicActivity;
import com.telvetra.yogaapp.ui.activity.UpdateVideoActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.ConfirmBookActivity;
import com.telvetra.yogaapp.ui.login.GetOtoSubjectActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.widget.CircularImage;

/**
 * 我的设置页面
 */
public class TabSettingActivity extends BaseActivity implements View.OnClickListener {
	// / <summary>
	// / 个人信息
	// / </summary>
	private TextView teach_name;

	// / <summary>
	// / 头像
	// / </summary>
	private CircularImage my_Circular;
	/**
	 * Time in ms of the Back press that last showed the exit toast; onKeyDown compares against it.
	 */
	private long mExitTime = 0;

	// / <summary>
	// / 我的视频
	// / </summary>
	private RelativeLayout user_video;

	// / <summary>
	// / 上传图片
	// / </summary>
	private RelativeLayout user_pic;

	// / <summary>
	// / 课程设置
	// / </summary>
	private RelativeLayout class_subject;

	// / <summary>
	// / 课程设置
	// / </summary>
	private RelativeLayout oto_subject;

	// / <summary>
	// / 授课时间
	// / </summary>
	private RelativeLayout user_teach_time;

	// / <summary>
	// / 消息提醒
	// / </summary>
	private RelativeLayout user_sure;

	// / <summary>
	// / 优惠宝
	// / </summary>
	private RelativeLayout user_yhb;

	// / <summary>
	// / 系统设置
	// / </summary>
	private RelativeLayout user_setting;

	// / <summary>
	// / 个人资料
	// / </summary>
	private RelativeLayout user_home;

	// / <summary>
	// / 安全设置
	// / </summary>
	private RelativeLayout user_safeset;

	// / <summary>
	// / 钱包
	// / </summary>
	private RelativeLayout user_money_bag;
	
	/**
	 * Replaced by LoadingData on each resume, and becomes null whenever InfoUtil.getUserInfo
	 * returns null.
	 */
	private CustomerInfo customerInfo = new CustomerInfo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_home);
		init_Views();
	}

	@Override
	protected void onResume() {

		// Runs on every resume, before super.onResume, so changes made in the screens opened from
		// here show up on return.
		LoadingData();
		
		super.onResume();
	}

	private void init_Views() {
		// Registers the activity so that ExitApplication.exit can close it.
		ExitApplication.getInstance().addActivity(this);
		my_Circular = (CircularImage) findViewById(R.id.head_icon_circular);
		teach_name = (TextView)findViewById(R.id.teacher_name);
		user_home = (RelativeLayout) findViewById(R.id.teacher_home);
		user_home.setOnClickListener(this);
		user_money_bag = (RelativeLayout) findViewById(R.id.user_money_bag);
		user_money_bag.setOnClickListener(this);
		user_sure = (RelativeLayout) findViewById(R.id.user_confirm);
		user_sure.setOnClickListener(this);
		user_pic = (RelativeLayout) findViewById(R.id.user_pic);
		user_pic.setOnClickListener(this);
		user_video = (RelativeLayout) findViewById(R.id.user_video);
		user_video.setOnClickListener(this);
		oto_subject = (RelativeLayout) findViewById(R.id.user_oto_subject);
		oto_subject.setOnClickListener(this);
		class_subject = (RelativeLayout) findViewById(R.id.user_class_subject);
		class_subject.setOnClickListener(this);
		user_teach_time = (RelativeLayout) findViewById(R.id.user_teach_time);
		user_teach_time.setOnClickListener(this);
		user_yhb = (RelativeLayout) findViewById(R.id.user_youhuibao);
		user_yhb.setOnClickListener(this);
		user_setting = (RelativeLayout) findViewById(R.id.user_setting);
		user_setting.setOnClickListener(this);
		user_safeset = (RelativeLayout) findViewById(R.id.user_safesetting);
		user_safeset.setOnClickListener(this);
	}
	
	/**
	 * Fills the header from stored info, showing the real name when the nickname equals the empty
	 * string. The avatar is loaded only when headpic is non-null and non-empty; otherwise the view
	 * keeps whatever image it last had. With null info, the method resets the avatar to head_icon
	 * and shows the login prompt.
	 */
	private void LoadingData()
	{
		// 用户信息
		customerInfo = InfoUtil.getUserInfo(this);
		
		if (null != customerInfo) {
			
			if (customerInfo.getNickname().equals("")) {
				teach_name.setText(customerInfo.getName());
			} else {
				teach_name.setText(customerInfo.getNickname());
			}

			/** 设置头像 */
			if (null != customerInfo.getHeadpic()
					&& !customerInfo.getHeadpic().equals("")) {
				LoadImageUtils.getInstance(TabSettingActivity.this).show(my_Circular,
						customerInfo.getHeadpic());
			}

		} else {
			// This class only sets this flag; nothing here reads it.
			Constants.Is_UserInfo_Need_Update = true;
			teach_name.setText(getString(R.string.goto_login));
			my_Circular.setImageResource(R.drawable.head_icon);
		}


	}
	
	/**
	 * Opens LoginActivity with inType "1", the same extra TabMessageActivity uses; every onClick
	 * branch calls it when the token is empty.
	 */
	private void preLogin() {
		
		Intent intent = new Intent();
		intent.putExtra("inType", "1");
		intent.setClass(TabSettingActivity.this, LoginActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		// Every case repeats the same guard: an empty token sends the user to login, otherwise the
		// target screen opens through the base helper startActivity(Class). Ids without a case do
		// nothing, so a new row needs both a listener in init_Views and a case here.
		switch (v.getId()) {
		/**
		 * 个人资料
		 */
		case R.id.teacher_home:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(CustomerInfoActivity.class);
			}
			break;
		/**
		 * 安全设置
		 */
		case R.id.user_safesetting:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(MySafeSetActivity.class);
			}
			break;
		/*
		 * 我的钱包
		 * */
		case R.id.user_money_bag:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(MoneyBagActivity.class);
			}
			break;
		/*
		 * 消息提醒
		 * */
		case R.id.user_confirm:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(ConfirmBookActivity.class);
			}
			break;
		/*
		 * 上传照片
		 * */
		case R.id.user_pic:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(UpdatePicActivity.class);
			}
			break;
		/*
		 * 我的视频
		 * */
		case R.id.user_video:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(UpdateVideoActivity.class);
			}
			break;
		case R.id.user_oto_subject:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(GetOtoSubjectActivity.class);
			}
			break;
		/*
		 * 设置课程
		 * */
		case R.id.user_class_subject:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(MyClassSettingActivity.class);
			}
			break;
		/*
		 * 授课时间
		 * */
		case R.id.user_teach_time:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(TeachTimeActivity.class);
			}
			break;
		/*
		 * 优惠宝
		 * */
		case R.id.user_youhuibao:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(GetDiscountActivity.class);
			}
			break;
		/*
		 * 系统设置
		 * */
		case R.id.user_setting:
			if(mSpUtil.getToken().equals(""))
			{
				preLogin();
			}
			else {
				startActivity(MySettingActivity.class);
			}
			break;
		}
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies the same two-second double-Back rule as TabMessageActivity. For example, presses
		// at 5000 and 6900 ms leave a gap of 1900, which exits; a gap of 2100 only shows the toast
		// again and restarts the window.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (System.currentTimeMillis() - mExitTime > 2000) {
				ShowToast.showShort(this, R.string.exit_app);
				mExitTime = System.currentTimeMillis();
			} else {
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				// Kills background processes of that package, then calls ExitApplication.exit with
				// this activity.
				am.killBackgroundProcesses("com.v2tech");
				ExitApplication.getInstance().exit(this);
			}
			// Consumes Back so the default handling never finishes the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
