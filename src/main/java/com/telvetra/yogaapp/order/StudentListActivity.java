/*
 * Shows the students signed up for one class in a grid. init_views reads the class from the
 * serializable "clssInfo" extra and, when a network is available, starts ClassDeatailTask with the
 * class id and token. showList then binds the returned students to the grid and writes the sign-up
 * count against getStuCount.
 */
package com.telvetra.yogaapp.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.StuHeadIconAdapter;
import com.telvetra.yogaapp.chat.data.FriendsInfo;
import com.telvetra.yogaapp.data.getinfo.ClassListInfoPojo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.tasks.ClassDeatailTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示报名学生
 */
public class StudentListActivity extends BaseActivity {
	private RelativeLayout ly_back;
	private GridView stu_gridview;
	private TextView show_count;
	private List<FriendsInfo> list = new ArrayList<FriendsInfo>();
	private StuHeadIconAdapter mAdapter;
	private ClassListInfoPojo clssInfo = new ClassListInfoPojo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stu_list_for_class);
		init_views();
	}

	private void init_views() {
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		show_count = (TextView) findViewById(R.id.stu_list_info);
		stu_gridview = (GridView) findViewById(R.id.stu_list_gridview);
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			// The extra must be a ClassListInfoPojo; its id selects the class to load.
			clssInfo = (ClassListInfoPojo) intent.getSerializableExtra("clssInfo");
			Loadingdata(clssInfo.getId());
		} else {
			ShowToast.showShort(this, R.string.get_classorderinfo_exception);
		}
	}

	private void Loadingdata(String classId) {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			ClassDeatailTask getTask = new ClassDeatailTask(this);
			// The task takes the class id first and the token second.
			getTask.execute(new String[] { classId, mSpUtil.getToken() });
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	public void showList(List<FriendsInfo> mlist) {
		// The adapter is rebuilt around the new list on each call.
		list = mlist;
		mAdapter = new StuHeadIconAdapter(this, list);
		stu_gridview.setAdapter(mAdapter);
		// Header format: 3 students in a class whose stuCount is 10 gives "已报名:(3/10)".
		show_count.setText("已报名:(" + list.size()
				+ "/" + clssInfo.getStuCount() + ")");
	}
}
