/*
 * Shows a help guide of eight images in a ViewPager, with back and done controls that both close
 * the screen. The done control appears only while the last page is selected.
 */
package com.telvetra.yogaapp.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.HelpViewPagerAdapter;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用帮助页面
 * 
 */
public class UserHelpActivity extends BaseActivity implements View.OnTouchListener {
	private ViewPager viewPager;
	private List<Integer> imagelist = new ArrayList<Integer>();
	private RelativeLayout ly_back, ly_done;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_help);
		init_views();
	}

	private void init_views() {
		// The activity registers itself with ExitApplication before its views are set up.
		ExitApplication.getInstance().addActivity(this);
		viewPager = (ViewPager) findViewById(R.id.viewpaper);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		ly_done = (RelativeLayout) findViewById(R.id.ly_done);
		ly_done.setOnTouchListener(this);
		
		// The list must be filled before the adapter is built, and its order is the page order.
		initImageList();
		viewPager.setAdapter(new HelpViewPagerAdapter(this, imagelist));
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void initImageList() {
		imagelist.add(R.drawable.guide_1);
		imagelist.add(R.drawable.guide_2);
		imagelist.add(R.drawable.guide_3);
		imagelist.add(R.drawable.guide_4);
		imagelist.add(R.drawable.guide_5);
		imagelist.add(R.drawable.guide_6);
		imagelist.add(R.drawable.guide_7);
		imagelist.add(R.drawable.guide_8);
	
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This reacts on non-UP events. It always returns true, so every touch is consumed.
		if (event.getAction() == MotionEvent.ACTION_UP) {
		} else {
			// Back and done have the same effect and just close the screen.
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.ly_done:
				finish();
				break;
			default:
				break;
			}
		}
		return true;
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// With eight images the last index is 7, so done is shown only on page 7 and hidden
			// again when the user swipes back.
			if (arg0 == imagelist.size() - 1) {
				ly_done.setVisibility(View.VISIBLE);
			} else {
				ly_done.setVisibility(View.GONE);
			}
			
		}

	}

}
