/*
 * Shows one course's details for the course_id passed in the launching Intent. onCreate binds the
 * views, then init_data starts a ClssDetailTask, which reports back through showDetailData on
 * success or callFailback on failure; both close the progress dialog opened when loading starts.
 * showDetailData fills the text fields, builds the photo pager with one indicator dot per photo,
 * and fills the teaching-plan list. Touches on the two bottom tabs switch between the info panel
 * and the plan panel. Touches on three text fields toggle each one between full and clipped
 * height, tracked by a per-field flag.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.PicViewPagerAdapter;
import com.telvetra.yogaapp.adapter.TeachPlanAdapter;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.data.getinfo.ClassDeatailInfo;
import com.telvetra.yogaapp.data.getinfo.ClssPhotos;
import com.telvetra.yogaapp.data.getinfo.ClssPlanDetail;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.ClssDetailTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends BaseActivity implements
		View.OnTouchListener, View.OnClickListener {
	/** 布局控件 */
	private RelativeLayout ly_back, bottom_rl, ly_item_one, ly_item_two;
	private TextView order_pay_total_price,class_title, teacher_name, stu_count,
			class_hour, class_plan, teach_addr, class_introduce, fit_people,
			text_intro, text_plan;
	private ImageButton order_to_pay;
	private ImageView class_introduce_imageview, teach_plan_imageview;
	private View ly_view1, ly_view2;
	private MyListView plan_listview;
	/** 显示图片轮播组 */
	private ViewPager viewPager;
	private RelativeLayout address_ly;
	/** 显示图片轮播小圆点组 */
	private ViewGroup diangroup;
	/** 显示图片轮播小圆点 */
	private ImageView imageView;
	/** 图片轮播小圆点->图标组 */
	private ImageView[] imageViews;

	/** 课程信息 */
	private ClassDeatailInfo classInfo = new ClassDeatailInfo();
	/** 用户信息 */
	private CustomerInfo customerInfo = new CustomerInfo();
	/** 课程详情 获取的照片 */
	private List<ClssPhotos> photolist = new ArrayList<ClssPhotos>();
	/** 课程详情 授课计划 */
	private List<ClssPlanDetail> planlist = new ArrayList<ClssPlanDetail>();

	/** 上页传值 课程id */
	private String course_id = "";
	/**
	 * Name passed to InfoUtil.startMeeting when buying; init_data sets it to the nickname, or to
	 * the account name when the nickname is null or empty.
	 */
	private String nickName = "";
	/** 控制授课计划 textview展开或关闭 */
	private int plan_flag = 0;
	/** 控制适合人群 textview展开或关闭 */
	private int fit_flag = 0;

	/** 控制课程简介 textview展开或关闭 */
	private int intro_flag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init_views must run before init_data, because the task started there calls back into
		// showDetailData and callFailback, which write to the views bound in init_views.
		setContentView(R.layout.class_detail);
		init_views();
		init_data();
	}

	/**
	 * 初始化控件
	 */
	private void init_views() {
		ExitApplication.getInstance().addActivity(this);

		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);

		bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
		bottom_rl.setOnTouchListener(this);
		address_ly = (RelativeLayout) findViewById(R.id.address_ly);

		class_title = (TextView) findViewById(R.id.class_title);// 标题
		order_pay_total_price = (TextView) findViewById(R.id.order_pay_total_price);// 价格

		diangroup = (ViewGroup) findViewById(R.id.class_diandain);
		viewPager = (ViewPager) findViewById(R.id.class_viewpaper);

		order_to_pay = (ImageButton) findViewById(R.id.order_to_pay);
		order_to_pay.setOnClickListener(this);

		/* 底边按钮 */
		ly_item_one = (RelativeLayout) findViewById(R.id.btn_item_one);
		ly_item_one.setOnTouchListener(this);
		ly_item_two = (RelativeLayout) findViewById(R.id.btn_item_two);
		ly_item_two.setOnTouchListener(this);

		class_introduce_imageview = (ImageView) findViewById(R.id.class_introduce_imageview);
		teach_plan_imageview = (ImageView) findViewById(R.id.teach_plan_imageview);

		text_intro = (TextView) findViewById(R.id.text_intro);
		text_plan = (TextView) findViewById(R.id.text_plan);

		/* 控制的第一个内容区域 */
		ly_view1 = (View) findViewById(R.id.include_item_one);
		// These detail fields are looked up inside the first included panel, so they are found
		// only under ly_view1 and not in the whole layout.
		teacher_name = (TextView) ly_view1.findViewById(R.id.class_teacher_name);// 老师名字
		stu_count = (TextView) ly_view1.findViewById(R.id.class_stu_count);// 报名人数
		class_hour = (TextView) ly_view1.findViewById(R.id.class_hour);// 课程时长
		class_plan = (TextView) ly_view1.findViewById(R.id.class_plan);// 授课计划
		// class_plan, fit_people and class_introduce get touch listeners so that onTouch can
		// expand or clip their text.
		class_plan.setOnTouchListener(this);
		teach_addr = (TextView) ly_view1.findViewById(R.id.class_teach_addr); // 授课地点
		fit_people = (TextView) ly_view1.findViewById(R.id.class_fit_people); // 适合人群
		fit_people.setOnTouchListener(this);
		class_introduce = (TextView) ly_view1
				.findViewById(R.id.class_introduce); // 课程简介
		class_introduce.setOnTouchListener(this);

		/* 控件的第二个内容区域 */
		ly_view2 = (View) findViewById(R.id.include_item_two);
		// The plan list lives in the second included panel, which is shown when the second tab is
		// touched.
		plan_listview = (MyListView) ly_view2.findViewById(R.id.class_my_plan_list);

	}

	/**
	 * 初始化数据
	 */
	private void init_data() {
		Intent intent = getIntent();
		// Without any extras no request is made and only a toast is shown; the user info below is
		// still read in both cases.
		if (intent.getExtras() != null) {
			course_id = intent.getStringExtra("course_id");
			LoadingData(course_id);
		} else {
			ShowToast.showShort(ClassDetailActivity.this,
					R.string.getclassinfo_exception);
		}
		// An empty or null nickname falls back to the account name, so nickName always holds
		// whichever of the two is set.
		customerInfo = InfoUtil.getUserInfo(mContext);
		if (customerInfo.getNickname() != null
				&& !customerInfo.getNickname().equals("")) {
			nickName = customerInfo.getNickname();
		} else {
			nickName = customerInfo.getName();
		}
	}

	/**
	 * 开始访问网络
	 */
	private void LoadingData(String course_id) {
		// Without a network no dialog is shown and no task starts, so neither showDetailData nor
		// callFailback runs.
		if (NetWorkUtils.isNetworkAvailable(ClassDetailActivity.this)) {
			showProgressDialog(getString(R.string.loadingstr), true);
			ClssDetailTask getTsk = new ClssDetailTask(ClassDetailActivity.this);
			getTsk.execute(course_id);
		} else {
			ShowToast.showShort(ClassDetailActivity.this,
					getString(R.string.net_break));
		}
	}

	/**
	 * 
	 * 显示课程详情数据<call back>
	 */
	public void showDetailData(ClassDeatailInfo clssDetail,
			List<ClssPhotos> piclist, List<ClssPlanDetail> plandetaillist) {
		// Called by the task on success; the dialog opened in LoadingData is closed before any
		// view is filled.
		dismissProgressDialog();

		/* 本地化数据 */
		classInfo = clssDetail;
		// The fields now refer to the task's lists, which the pager and plan adapters created
		// below read.
		photolist = piclist;
		planlist = plandetaillist;

		class_title.setText(classInfo.getTitle());
		teacher_name.setText(classInfo.getTeacherName());
		stu_count.setText(classInfo.getStuCount() + "人");
		class_plan.setText(classInfo.getPlan());
		fit_people.setText(classInfo.getFitPeople());
		// Hours are shown only when the value is non-null, non-empty and not the literal text
		// "null"; otherwise class_hour keeps its layout text. For example, "2" is shown as "2小时".
		if (classInfo.getTotaltime() != null
				&& !classInfo.getTotaltime().equals("")
				&& !classInfo.getTotaltime().equals("null")) {
			class_hour.setText(classInfo.getTotaltime() + "小时");
		}

		teach_addr.setText(classInfo.getAddress());
		class_introduce.setText(classInfo.getIntroduce());
		order_pay_total_price.setText("￥" + classInfo.getClassPrice());
		// Class method 1 shows the address row, and the check further down also hides the buy
		// button; any other value hides the address row and leaves the button as it is.
		if (classInfo.getClassMethod() == 1) {
			address_ly.setVisibility(View.VISIBLE);
		} else {
			address_ly.setVisibility(View.GONE);
		}

		/* 轮播控件 */
		updatedot();
		viewPager.setAdapter(new PicViewPagerAdapter(ClassDetailActivity.this,
				photolist));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		/* 授课计划 */
		plan_listview.setAdapter(new TeachPlanAdapter(ClassDetailActivity.this,
				planlist));

		// The bottom bar appears only once data has arrived; callFailback hides it instead.
		bottom_rl.setVisibility(View.VISIBLE);
		if (clssDetail.getClassMethod() == 1) {
			order_to_pay.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载课程详情失败<call back> 给出友好提示
	 */
	public void callFailback(String result) {
		// Failure path: the dialog is closed, the bottom bar is hidden and the task's message is
		// shown as a toast.
		dismissProgressDialog();
		bottom_rl.setVisibility(View.GONE);
		ShowToast.showShort(ClassDetailActivity.this, result);
	}

	/**
	 * 动态添加轮播控件的小圆点数量
	 */
	private void updatedot() {

		// The array length equals the photo count; with no photos it is empty and no dots are
		// added.
		imageViews = new ImageView[photolist.size()];
		if (photolist.size() > 0) {
			for (int i = 0; i < photolist.size(); i++) {
				// 动态添加图片(小圆点)
				imageView = new ImageView(ClassDetailActivity.this);
				// Each dot is 15 by 15 pixels with 5-pixel side margins. Only the first dot gets
				// the selected drawable, which matches the pager starting on page 0.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15,
						15);
				lp.setMargins(5, 0, 5, 0);
				imageView.setLayoutParams(lp);
				imageView.setPadding(40, 0, 40, 0);
				imageViews[i] = imageView;
				if (i == 0) {
					imageViews[i].setBackgroundResource(R.drawable.img_dian_down);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.img_dian_normal);
				}

				diangroup.addView(imageViews[i]);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_to_pay:// 立即购买
			// Buying calls InfoUtil.startMeeting with the nickname from init_data, the stored user
			// id and this course's id.
			InfoUtil.startMeeting(ClassDetailActivity.this, nickName,
					mSpUtil.getUserId(), course_id, 1, 2);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.btn_back:// 返回键
			finish();
			break;
		case R.id.btn_item_one:

			// Tab one shows panel one with its marker and highlight color and dims tab two; the
			// case below mirrors it.
			ly_view1.setVisibility(View.VISIBLE);
			ly_view2.setVisibility(View.GONE);

			class_introduce_imageview.setVisibility(View.VISIBLE);
			teach_plan_imageview.setVisibility(View.GONE);

			text_intro.setTextColor(getResources().getColor(
					R.color.title_bg_color));
			text_plan.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.btn_item_two:

			ly_view1.setVisibility(View.GONE);
			ly_view2.setVisibility(View.VISIBLE);

			class_introduce_imageview.setVisibility(View.GONE);
			teach_plan_imageview.setVisibility(View.VISIBLE);

			text_intro.setTextColor(getResources().getColor(R.color.black));
			text_plan.setTextColor(getResources().getColor(R.color.title_bg_color));
			break;
		case R.id.class_plan:
			// Each flag flips between 0 (clipped) and 1 (expanded). The plan and suitable-people
			// fields clip back to 2 lines, and the introduction clips to 5.
			if (plan_flag == 0) {
				class_plan.setMaxLines(Integer.MAX_VALUE);
				plan_flag = 1;
			} else {
				class_plan.setMaxLines(2);
				plan_flag = 0;
			}
			break;
		case R.id.class_fit_people:
			if (fit_flag == 0) {
				fit_people.setMaxLines(Integer.MAX_VALUE);
				fit_flag = 1;
			} else {
				fit_people.setMaxLines(2);
				fit_flag = 0;
			}
			break;
		case R.id.class_introduce:

			if (intro_flag == 0) {
				class_introduce.setMaxLines(Integer.MAX_VALUE);
				intro_flag = 1;
			} else {
				class_introduce.setMaxLines(5);
				intro_flag = 0;
			}
			break;

		}

		return false;
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * 切换页面时更新小圆点状态
		 */
		@Override
		public void onPageSelected(int position) {
			// The selected dot gets the down drawable and every other dot the normal one. For
			// example, selecting page 2 of 4 leaves only index 2 highlighted.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.img_dian_down);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.img_dian_normal);
				}
			}

		}

	}
}
