/*
 * Hosts a two-page ViewPager: page 0 is an OrderforOTO fragment and page 1 is an OrderForClass
 * fragment, switched by two tab buttons, with a third button that closes the activity. Touching a
 * tab moves the pager and restyles the tabs, and swiping reaches the same restyling through
 * onPageSelected. init_views must run before setadapter, because the adapter reads mFragments and
 * mViewPager, which init_views fills in.
 */
package com.telvetra.yogaapp.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;

import java.util.ArrayList;
import java.util.List;

public class OrderMainActivity extends FragmentActivity implements
		View.OnTouchListener {
	private RelativeLayout btn_oto, btn_class;
	private RelativeLayout ly_back;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private Fragment frag_oto, frag_class;
	private TextView tv_oto, tv_clss;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order);
		init_views();
		setadapter();
	}

	private void init_views() {
		ExitApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		mViewPager = (ViewPager) findViewById(R.id.table_pager);
		frag_oto = new OrderforOTO();
		frag_class = new OrderForClass();
		// The order of these adds fixes the page indices (0 for OTO orders, 1 for class orders)
		// that onTouch, onPageSelected and setBackground all assume.
		mFragments.add(frag_oto);
		mFragments.add(frag_class);
		btn_oto = (RelativeLayout) findViewById(R.id.btn_oto_order);
		btn_oto.setOnTouchListener(this);
		btn_class = (RelativeLayout) findViewById(R.id.btn_clss_order);
		btn_class.setOnTouchListener(this);
		tv_oto = (TextView) findViewById(R.id.tv_oto);
		tv_clss = (TextView) findViewById(R.id.tv_clss);
	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		// ACTION_UP is consumed and does nothing. Switching and closing happen on any other
		// action, such as the first touch down, and those return false.
		if (MotionEvent.ACTION_UP == arg1.getAction()) {
			return true;
		} else {
			switch (v.getId()) {
			case R.id.btn_oto_order:
				setBackground(0);
				mViewPager.setCurrentItem(0);
				break;
			case R.id.btn_clss_order:
				setBackground(1);
				mViewPager.setCurrentItem(1);
				break;
			case R.id.btn_back:
				finish();
				break;
			// Only the three buttons above are given this listener, so in the shown code this
			// branch is reached only if another view is registered.
			default:
				setBackground(0);
				mViewPager.setCurrentItem(0);
				break;
			}
			return false;
		}
	}

	private void setadapter() {
		// The adapter hands back the fragment instances built in init_views instead of creating
		// new ones per page.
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
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Keeps the tab styling in step with swipes; any index other than 0 or 1 leaves it
				// unchanged.
				switch (arg0) {
				case 0:
					setBackground(0);
					break;
				case 1:
					setBackground(1);
					break;
				}
			}

		});
		mViewPager.setCurrentItem(0);
	}

	/**
	 * The selected tab gets the white background and title_bg_color text, and the other tab gets
	 * the colored background and white text. Values other than 0 and 1 change nothing.
	 */
	private void setBackground(int posit) {
		switch (posit) {
		case 0:
			btn_oto.setBackgroundResource(R.drawable.corners_leftwhite_bg);
			btn_class.setBackgroundResource(R.drawable.corners_right_bg);
			tv_oto.setTextColor(getResources().getColor(R.color.title_bg_color));
			tv_clss.setTextColor(getResources().getColor(R.color.white));
			break;
		case 1:
			btn_oto.setBackgroundResource(R.drawable.corners_left_bg);
			btn_class.setBackgroundResource(R.drawable.corners_rightwhite_bg);
			tv_oto.setTextColor(getResources().getColor(R.color.white));
			tv_clss.setTextColor(getResources().getColor(R.color.title_bg_color));
			break;

		}
	}
}
