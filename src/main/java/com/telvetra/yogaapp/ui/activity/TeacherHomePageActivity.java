/*
 * Shows a teacher's home page: onCreate binds the views and then LoadingData starts a
 * TeacherHomePageTask with the stored token and user id, showing a progress dialog. The public
 * methods showData and callFaileBack both dismiss that dialog; showData stores the returned info
 * and lists, fills the header and the two panels, and attaches an adapter to each of the five list
 * views. onTouch handles every tap on ACTION_UP: going back, opening the video in an external
 * player, switching between the two included panels, and expanding or collapsing three text rows.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.ExperienceAdapter;
import com.telvetra.yogaapp.adapter.ShareAdapter;
import com.telvetra.yogaapp.adapter.TeacherHomeClassAdapter;
import com.telvetra.yogaapp.adapter.TeacherHomeOtoAdapter;
import com.telvetra.yogaapp.adapter.UserCreditAdapter;
import com.telvetra.yogaapp.data.getinfo.HomeOTOList;
import com.telvetra.yogaapp.data.getinfo.MyClassSettingInfo;
import com.telvetra.yogaapp.data.getinfo.TeachWayInfo;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.data.getinfo.TeacherHomeInfo;
import com.telvetra.yogaapp.data.sendinfo.ExperienceInfo;
import com.telvetra.yogaapp.data.sendinfo.ShareInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.TeacherHomePageTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomePageActivity extends BaseActivity implements
		View.OnTouchListener {

	private ImageView video_show;
	private RelativeLayout ly_back;
	private RelativeLayout ly_teacher_class;
	private RelativeLayout ly_teacher_experience;
	private ImageView clss_line;
	private ImageView exper_line;

	private RelativeLayout jj_ly;
	private RelativeLayout td_ly;
	private RelativeLayout fs_ly;

	private ImageButton play;
	private ImageView head_icon;
	private TextView teacher_name2;

	private View ly_view1;
	private View ly_view2;

	private TextView t_introduce;
	private TextView t_techang;
	private TextView t_method;
	private MyListView t_class_list;
	private MyListView t_oto_list;
	private TextView t_good_count;
	private TextView t_jude_count;
	private TextView t_stu_count;
	private TextView t_teach_time;
	private MyListView t_experience_list;
	private MyListView t_share_list;
	private MyListView creditlistview;
	private TextView teacher_name;
	private TextView teacher_info;

	/**
	 * These start empty and are replaced by reference in showData with the objects the task passes
	 * in, so a tap before data arrives reads the empty placeholder homeInfo.
	 */
	private TeacherHomeInfo homeInfo = new TeacherHomeInfo();
	private List<ExperienceInfo> experiencelist = new ArrayList<ExperienceInfo>();
	private List<ShareInfo> sharelist = new ArrayList<ShareInfo>();
	private List<HomeOTOList> otolist = new ArrayList<HomeOTOList>();
	private List<MyClassSettingInfo> classlist = new ArrayList<MyClassSettingInfo>();
	private List<TeacherCreditInfo> creditlist = new ArrayList<TeacherCreditInfo>();
	/**
	 * Used as a scratch reference inside getTeachWay; after the loop it points at the last
	 * one-to-one entry's way list.
	 */
	private List<TeachWayInfo> way_list = new ArrayList<TeachWayInfo>();

	private ExperienceAdapter Expadapter;
	private ShareAdapter shareAdapter;
	private TeacherHomeOtoAdapter otoAdapter;
	private TeacherHomeClassAdapter classAdapter;
	private UserCreditAdapter creditAdapter;

	/**
	 * Expand state for the introduction, specialty and method rows: 1 means collapsed to one line,
	 * 2 means expanded, and each tap on the matching row flips it.
	 */
	private int jj_flag = 1;
	private int td_flag = 1;
	private int fs_flag = 1;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_home);
		// init_views must run before LoadingData, because showData writes into the views bound
		// here.
		init_views();
		LoadingData();
	}

	private void init_views() {
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);

		ly_teacher_class = (RelativeLayout) findViewById(R.id.teacher_class);
		ly_teacher_class.setOnTouchListener(this);
		ly_teacher_experience = (RelativeLayout) findViewById(R.id.teacher_jingli);
		ly_teacher_experience.setOnTouchListener(this);

		jj_ly = (RelativeLayout) findViewById(R.id.jj_ly);
		jj_ly.setOnTouchListener(this);
		td_ly = (RelativeLayout) findViewById(R.id.td_ly);
		td_ly.setOnTouchListener(this);
		fs_ly = (RelativeLayout) findViewById(R.id.fs_ly);
		fs_ly.setOnTouchListener(this);
		clss_line = (ImageView) findViewById(R.id.clss_line);
		exper_line = (ImageView) findViewById(R.id.jingli_line);

		teacher_name = (TextView) findViewById(R.id.teacher_name);
		teacher_name2 = (TextView) findViewById(R.id.teacher_name2);
		teacher_info = (TextView) findViewById(R.id.teacher_info);
		video_show = (ImageView) findViewById(R.id.video_show);
		play = (ImageButton) findViewById(R.id.play);
		play.setOnTouchListener(this);
		head_icon = (ImageView) findViewById(R.id.head_icon);

		// The first include holds the course-schedule panel and the second the experience panel,
		// so each field is looked up inside its own include.
		ly_view1 = findViewById(R.id.include_ly_one);
		t_introduce = (TextView) ly_view1.findViewById(R.id.teacher_introduce);
		t_techang = (TextView) ly_view1.findViewById(R.id.teacher_techang);
		t_method = (TextView) ly_view1.findViewById(R.id.teacher_method);
		t_class_list = (MyListView) ly_view1
				.findViewById(R.id.teacher_classlist);
		t_oto_list = (MyListView) ly_view1.findViewById(R.id.teacher_otolist);
		t_jude_count = (TextView) ly_view1
				.findViewById(R.id.teacher_jude_count);
		creditlistview = (MyListView) ly_view1.findViewById(R.id.home_page_creditlist);
		

		ly_view2 = findViewById(R.id.include_ly_two);
		t_good_count = (TextView) ly_view2.findViewById(R.id.teacher_good_jude);
		t_stu_count = (TextView) ly_view2.findViewById(R.id.teacher_stu_count);
		t_teach_time = (TextView) ly_view2
				.findViewById(R.id.teacher_teach_time);
		t_experience_list = (MyListView) ly_view2
				.findViewById(R.id.teacher_experience_view);
		t_share_list = (MyListView) ly_view2
				.findViewById(R.id.teacher_share_view);
	}
	
	// 加载数据
	private void LoadingData() {
		// Without a network no task starts and no dialog is shown, so the page keeps its empty
		// views.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showProgressDialog(getString(R.string.loadingstr), true);
			TeacherHomePageTask mTask = new TeacherHomePageTask(this);
			// The token and user id come from mSpUtil, inherited from BaseActivity.
			mTask.execute(mSpUtil.getToken(), mSpUtil.getUserId());
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/**
	 * Touches views, so it has to run on the UI thread; it closes the progress dialog first so a
	 * failure later in the method does not leave it open.
	 */
	public void showData(TeacherHomeInfo mhomeInfo,List<ExperienceInfo> mexperiencelist, List<ShareInfo> msharelist,
			List<HomeOTOList> motolist, List<MyClassSettingInfo> mclasslist,List<TeacherCreditInfo> mcreditlist) {
		dismissProgressDialog();
		homeInfo = mhomeInfo;
		experiencelist = mexperiencelist;
		sharelist = msharelist;
		otolist = motolist;
		classlist = mclasslist;
		creditlist=mcreditlist;
		// Must come after otolist is assigned, since getTeachWay reads otolist to build the method
		// text.
		getTeachWay();
		if (homeInfo.getMediaPic() != null
				&& !"".equals(homeInfo.getMediaPic())) {
			LoadImageUtils.getInstance(this).show(video_show,
					homeInfo.getMediaPic());
		}
		if (!(homeInfo.getHeadIcon().equals(""))) {
			LoadImageUtils.getInstance(this).show(head_icon,
					homeInfo.getHeadIcon());
		}
		teacher_name.setText(homeInfo.getName());
		teacher_name2.setText(homeInfo.getName());
		// Blank counts are normalised to "0" inside homeInfo itself, so teacher_info, the
		// good-credit text and t_jude_count all see the same value; an empty credit count shows as
		// "0条评价".
		if (homeInfo.getJiaoling().equals("")) {
			homeInfo.setJiaoling("0");
		}
		if (homeInfo.getRenzheng().equals("")) {
			homeInfo.setRenzheng("0");
		}
		if (homeInfo.getCreditCount().equals("")) {
			homeInfo.setCreditCount("0");
		}
		teacher_info.setText(homeInfo.getJiaoling() + "年教龄" + " | "
				+ homeInfo.getRenzheng() + "项认证" + " | "
				+ homeInfo.getCreditCount() + "条评价");
		t_introduce.setText(homeInfo.getIntroduce());
		t_techang.setText(homeInfo.getTedian());
		t_good_count.setText(InfoUtil.getCreditCount(
				homeInfo.getCreditCount(), homeInfo.getGoodCredit()));
		if (homeInfo.getStuCount().equals("")) {
			t_stu_count.setText("0");
		} else {
			t_stu_count.setText(homeInfo.getStuCount());
		}
		if (homeInfo.getClassHour().equals("")) {
			t_teach_time.setText("0");
		} else {
			t_teach_time.setText(homeInfo.getClassHour());
		}
		t_jude_count.setText(homeInfo.getCreditCount() + "条评价");

		// 经历
		Expadapter = new ExperienceAdapter(TeacherHomePageActivity.this,
				experiencelist);
		t_experience_list.setAdapter(Expadapter);
		// 推荐分享
		shareAdapter = new ShareAdapter(TeacherHomePageActivity.this, sharelist);
		t_share_list.setAdapter(shareAdapter);

		// 老师课程
		classAdapter = new TeacherHomeClassAdapter(TeacherHomePageActivity.this, classlist);
		t_class_list.setAdapter(classAdapter);
		// 一对一
		otoAdapter = new TeacherHomeOtoAdapter(TeacherHomePageActivity.this,
				otolist);
		t_oto_list.setAdapter(otoAdapter);
		
		//评价
		creditAdapter=new UserCreditAdapter(this, creditlist,1);
    	creditlistview.setAdapter(creditAdapter);
	}

	private void getTeachWay() {
		// Collects every non-empty teaching-way name across all one-to-one entries, in order, for
		// the teaching-method row.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < otolist.size(); i++) {
			HomeOTOList info = otolist.get(i);
			way_list = info.getWay_list();
			for (int j = 0; j < way_list.size(); j++) {
				TeachWayInfo tinfo = way_list.get(j);
				if (!tinfo.getTname().equals("")) {
					list.add(tinfo.getTname());
				}
			}
		}
		Utils.removeDuplicateWithOrder(list);
		// list.toString() gives "[A, B]"; dropping the first and last character yields "A, B",
		// which is length 6 minus 2. An empty list gives "[]", and substring(1, 1) leaves "".
		int length = list.toString().length();
		String text = list.toString().substring(1, length - 1);
		t_method.setText(text);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// actions fire only on ACTION_UP
		if (event.getAction() != MotionEvent.ACTION_UP) {
			// Returning true on ACTION_DOWN and ACTION_MOVE consumes them so the listener keeps
			// receiving the gesture and gets its ACTION_UP.
			return true;
		}
		switch (v.getId()) {
		// 返回
		case R.id.btn_back:
			finish();
			break;

		// 播放视频
		case R.id.play:
			if (homeInfo.getMedia() != null
					&& !"".equals(homeInfo.getMedia())) {
				// Setting both the URL and the video/mp4 type lets an installed player that
				// handles that type take the stream.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(homeInfo.getMedia());
				intent.setDataAndType(uri, "video/mp4");
				startActivity(intent);
			} else {
				// Reached when the media URL is null or empty.
				ShowToast.showShort(this, R.string.no_video);
			}
			break;

		// 课程安排
		case R.id.teacher_class:
			// The two tab indicators swap pressed and normal images while the panels swap VISIBLE
			// and GONE, so only one panel shows at a time.
			clss_line.setImageResource(R.drawable.page_clss_pressed);
			exper_line.setImageResource(R.drawable.page_jl_normal);
			ly_view1.setVisibility(View.VISIBLE);
			ly_view2.setVisibility(View.GONE);
			break;

		// 经历
		case R.id.teacher_jingli:
			clss_line.setImageResource(R.drawable.page_clss_normal);
			exper_line.setImageResource(R.drawable.page_jl_pressed);
			ly_view1.setVisibility(View.GONE);
			ly_view2.setVisibility(View.VISIBLE);
			break;

		// 老师简介
		case R.id.jj_ly:
			if (jj_flag == 1) {
				// Integer.MAX_VALUE lifts the line limit to show the full text; collapsing resets
				// it to a single line.
				t_introduce.setMaxLines(Integer.MAX_VALUE);
				jj_flag = 2;
			} else {
				t_introduce.setMaxLines(1);
				jj_flag = 1;
			}
			break;
		case R.id.td_ly:
			if (td_flag == 1) {
				// Same toggle as the introduction row, driven by td_flag.
				t_techang.setMaxLines(Integer.MAX_VALUE);
				td_flag = 2;
			} else {
				t_techang.setMaxLines(1);
				td_flag = 1;
			}
			break;
		case R.id.fs_ly:
			if (fs_flag == 1) {
				// Same toggle, applied to the method text built in getTeachWay.
				t_method.setMaxLines(Integer.MAX_VALUE);
				fs_flag = 2;
			} else {
				t_method.setMaxLines(1);
				fs_flag = 1;
			}
			break;
		}
		// Returning false leaves the ACTION_UP to the view's own handling as well.
		return false;
	}

	public void callFaileBack(String result) {
		// The failure text from the caller is shown as the toast message as-is, then the loading
		// dialog is closed.
		ShowToast.showShort(this, result);
		dismissProgressDialog();
	}

}
