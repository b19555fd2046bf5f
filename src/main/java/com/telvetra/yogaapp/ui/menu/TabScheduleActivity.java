/*
 * Schedule tab with two pages in a ViewPager, each a fragment created once with the activity, and
 * two title TextViews that act as page tabs. A tap on a title only moves the pager. The pager's
 * page-change callback calls showPage to recolour the titles, so swipes and taps both go through
 * that one path.
 */
package com.telvetra.yogaapp.ui.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;

/**
 * 课表标签：第0页一对一约课（TableForOto），第1页班级课（TableForClss）
 */
public class TabScheduleActivity extends FragmentActivity implements View.OnClickListener {
	private ViewPager mViewPager;
	private TextView tv_oto, tv_clss;
	/**
	 * The adapter returns these same instances, and the array index is the page number: 0 for oto,
	 * 1 for clss.
	 */
	private final Fragment[] mFragments = { new TableForOto(), new TableForClss() };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule);
		ExitApplication.getInstance().addActivity(this);
		tv_oto = (TextView) findViewById(R.id.tv_schedule_oto);
		tv_oto.setOnClickListener(this);
		tv_clss = (TextView) findViewById(R.id.tv_schedule_clss);
		tv_clss.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragments.length;
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments[position];
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// Colours the titles for the first page directly, because the page-change listener only
		// reacts to later page changes.
		showPage(0);
	}

	private void showPage(int position) {
		// Position 0 highlights oto and turns clss black; position 1 does the reverse.
		tv_oto.setTextColor(getResources().getColor(position == 0 ? R.color.title_bg_color : R.color.black));
		tv_clss.setTextColor(getResources().getColor(position == 1 ? R.color.title_bg_color : R.color.black));
	}

	@Override
	public void onClick(View v) {
		// Only the two titles use this listener, so any id other than tv_schedule_oto means page
		// 1.
		mViewPager.setCurrentItem(v.getId() == R.id.tv_schedule_oto ? 0 : 1);
	}
}
