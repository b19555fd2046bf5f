/*
 * Shows a two-page message screen. When the stored login token is empty, it hides the ViewPager
 * and shows a login placeholder; otherwise it fills the pager with two fragments. Two tab layouts
 * above the pager switch pages on touch. Both touches and page swipes restyle the tabs by calling
 * resetTextView and then highlighting the chosen tab. Pressing Back twice within two seconds exits
 * the app through ExitApplication.
 */
package com.telvetra.yogaapp.ui.menu;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.ui.activity.ShowShareDialogActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public class TabMessageActivity extends FragmentActivity implements View.OnTouchListener, View.OnClickListener {
	
	/**
	 * Page 0 of the pager, added first in initView so that its index matches the tab that calls
	 * setCurrentItem(0).
	 */
	private ContactBook conbook;
	/**
	 * Page 1 of the pager, selected by the btn_book tab.
	 */
	private MyFriendsList mFrined;
	private RelativeLayout ly_liaotian;
	private RelativeLayout ly_book;
	private TextView tv_liaotian;
	private TextView tv_book;
	private Button btn_add_friends;
	private ViewPager mViewPager;
	/**
	 * Backs the pager adapter, and its order fixes the page indices, so adding or reordering
	 * entries changes which tab shows which fragment.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mAdapter;
	/**
	 * Time in ms of the last Back press that showed the exit toast; at 0, the first press always
	 * just shows the toast.
	 */
	private long mExitTime = 0;
	/**
	 * Reads the token from the "userLogin" preferences and is created in initView, so setView must
	 * not run before initView.
	 */
	public SharePreferenceUtil mSpUtil;
	private RelativeLayout not_login_ly;
	private ImageView login_btn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		initView();
		
		// Must follow initView, which creates mSpUtil, mViewPager and not_login_ly, all of which
		// setView dereferences.
		setView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	/**
	 * Runs only from onCreate, so the choice between pager and login placeholder reflects the
	 * token at creation time; the adapter is set only in the logged-in branch.
	 */
	private void setView() {
		if(mSpUtil.getToken().equals(""))
		{
			mViewPager.setVisibility(View.GONE);
			not_login_ly.setVisibility(View.VISIBLE);
		}
		else
		{
			mViewPager.setVisibility(View.VISIBLE);
			not_login_ly.setVisibility(View.GONE);
			setadapter();
		}
	}
	
	private void initView() {
		// Registers with ExitApplication so that the double-Back exit can close this activity.
		ExitApplication.getInstance().addActivity(this);
		mSpUtil = new SharePreferenceUtil(this, "userLogin");
		ly_liaotian = (RelativeLayout)findViewById(R.id.btn_liaotian);
		ly_liaotian.setOnTouchListener(this);
		ly_book = (RelativeLayout)findViewById(R.id.btn_book);
		ly_book.setOnTouchListener(this);
		btn_add_friends = (Button)findViewById(R.id.btn_add_friends);
		btn_add_friends.setOnClickListener(this);
		tv_liaotian = (TextView)findViewById(R.id.tv_liaotian);
		tv_book = (TextView)findViewById(R.id.tv_book);
		not_login_ly = (RelativeLayout) findViewById(R.id.not_login_ly);
		login_btn = (ImageView)findViewById(R.id.tab_login_btn);
		login_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				// Sends the same inType extra of "1" that TabSettingActivity sends when opening
				// LoginActivity.
				intent.putExtra("inType", "1");
				intent.setClass(TabMessageActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		});
		
		mViewPager = (ViewPager)findViewById(R.id.id_viewpager);
		conbook = new ContactBook();
		mFrined = new MyFriendsList();
		mFragments.add(conbook);
		// Order matters: index 0 belongs to the left tab (btn_liaotian) and index 1 to the right
		// tab (btn_book).
		mFragments.add(mFrined);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_friends:
			Intent intent = new Intent();
			intent.setClass(this, ShowShareDialogActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts on every action except ACTION_UP, e.g. ACTION_DOWN and each ACTION_MOVE, and
		// returns false so the event is not consumed; ACTION_UP is consumed by returning true.
		if(event.getAction()!=MotionEvent.ACTION_UP)
		{
			switch (v.getId()) {
			case R.id.btn_liaotian:
				// Page 0 styling: after the reset, the right tab gets corners_right_bg and the
				// left label takes title_bg_color, matching case 0 of onPageSelected.
				mViewPager.setCurrentItem(0);
				resetTextView();
				ly_book.setBackgroundResource(R.drawable.corners_right_bg);
				tv_liaotian.setTextColor(getResources().getColor(R.color.title_bg_color));
				break;
			case R.id.btn_book:
				mViewPager.setCurrentItem(1);
				resetTextView();
				ly_liaotian.setBackgroundResource(R.drawable.corners_left_bg);
				tv_book.setTextColor(getResources().getColor(R.color.title_bg_color));
				break;
			default:
				break;
			}
			return false;
		}
		return true;
	}

	/**
	 * Reached only when logged in; the adapter reads mFragments on each call, so getCount returns
	 * 2 here.
	 */
	private void setadapter() {
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			
			@Override
			public int getCount() {
				return mFragments.size();
			}
			
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				resetTextView();
				switch (position) {
				case 0:
					ly_book.setBackgroundResource(R.drawable.corners_right_bg);
					tv_liaotian.setTextColor(getResources().getColor(R.color.title_bg_color));
					break;
				case 1:
					ly_liaotian.setBackgroundResource(R.drawable.corners_left_bg);
					tv_book.setTextColor(getResources().getColor(R.color.title_bg_color));
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		mViewPager.setCurrentItem(0);
	}
	
	/**
	 * Returns both tabs to the unselected look (corners_bg background, white text); callers apply
	 * the selected style afterwards, so this must run first or the previous highlight would
	 * remain.
	 */
	protected void resetTextView() {
		ly_liaotian.setBackgroundResource(R.drawable.corners_bg);
		ly_book.setBackgroundResource(R.drawable.corners_bg);
		tv_liaotian.setTextColor(getResources().getColor(R.color.white));
		tv_book.setTextColor(getResources().getColor(R.color.white));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one rather than
		// the one that created the activity.
		setIntent(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeats from a held key. Example: a press at 10000 ms
		// shows the toast (10000 - 0 > 2000) and stores 10000; a press at 11500 ms gives 1500,
		// which is not over 2000, so the app exits.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (System.currentTimeMillis() - mExitTime > 2000) {
				ShowToast.showShort(this, R.string.exit_app);
				mExitTime = System.currentTimeMillis();
			} else {
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				// Asks the system to kill background processes of the named package before
				// ExitApplication.exit runs.
				am.killBackgroundProcesses("com.v2tech");
				ExitApplication.getInstance().exit(this);
			}
			// Back is consumed on both paths, so the default finish never runs and leaving always
			// takes two presses.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
