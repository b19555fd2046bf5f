/*
 * Shows one class's details as two tabs, introduction and plan, backed by a single fetched record.
 * onCreate passes the "classId" extra to MyClassDetailTasks. showData takes the loaded record,
 * builds both fragments over one shared argument bundle and shows the introduction. Tab clicks
 * then swap the container's fragment and recolour the tab buttons, using the manager and fragments
 * that showData set.
 */
package com.telvetra.yogaapp.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.MyClassSettingInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.tasks.MyClassDetailTasks;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 课程详情页
 */

@SuppressLint("CommitTransaction")
public class MyClassDetailActivity extends FragmentActivity implements View.OnClickListener{
	
	private RelativeLayout ly_back;
	private RelativeLayout btn_introduce;
	private RelativeLayout btn_plan;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	private Fragment frag_introduce;
	private Fragment frag_plan;
	
	/**
	 * Starts as an empty record so the field is non-null before showData replaces it.
	 */
	private MyClassSettingInfo allData = new MyClassSettingInfo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_class_detail);
		init_views();
		Intent intent = getIntent();
		// Without extras the task never starts, so only the toast shows and the tabs stay inert.
		if(intent.getExtras() != null){
			String classId = intent.getStringExtra("classId");
			MyClassDetailTasks mTask = new MyClassDetailTasks(this);
			mTask.execute(new String[]{classId});
		}else{
			ShowToast.showShort(this, R.string.getclassinfo_exception);
		}
	}
	
	
	/**
	 * 初始化控件
	 */
	private void init_views() {
		ly_back = (RelativeLayout)findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		btn_introduce = (RelativeLayout)findViewById(R.id.my_ly_introduce);
		btn_introduce.setOnClickListener(this);
		btn_plan = (RelativeLayout)findViewById(R.id.my_ly_plan);
		btn_plan.setOnClickListener(this);
		
	}
	
	/**
	 * 返回正确值时调用的方法
	 * @param mData
	 */
	public void showData(MyClassSettingInfo mData){
		allData = mData;
		// manager is first assigned here, so a tab click that arrives before the data has loaded
		// finds manager still unassigned and is ignored.
		manager = this.getSupportFragmentManager();
		transaction = manager.beginTransaction();
		
		frag_introduce = new MyClassIntroduce();
		frag_plan = new MyClassPlan();
		Bundle mbundle = new Bundle();
		// Both fragments share this one Bundle and read the record under the key they look up in
		// their onCreate.
		mbundle.putSerializable("classdetail_key", allData);
		
		frag_introduce.setArguments(mbundle);
		frag_plan.setArguments(mbundle);
		
		// Only the introduction is added at first; the plan fragment waits until its tab swaps it
		// in.
		transaction.add(R.id.my_class_container,frag_introduce);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		// Clicks reported as fast repeats are dropped, the back button included.
		if(!NetWorkUtils.isFastDoubleClick()){
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
				
			case R.id.my_ly_introduce:
				if(manager == null) break;
				
				btn_introduce.setBackgroundResource(R.color.blue);
				btn_plan.setBackgroundResource(R.color.lightgrey);
				
		 		// A new transaction is begun for every switch, since a FragmentTransaction can be
		 		// committed only once and the one from showData already was.
		 		transaction = manager.beginTransaction();
				transaction.replace(R.id.my_class_container,frag_introduce);
				transaction.commit();
				
				break;

			case R.id.my_ly_plan:
				if(manager == null) break;
				
				btn_introduce.setBackgroundResource(R.color.lightgrey);
				btn_plan.setBackgroundResource(R.color.blue);
				
				transaction = manager.beginTransaction();
				transaction.replace(R.id.my_class_container,frag_plan);
				transaction.commit();
				
				break;
				
			default:
				transaction.replace(R.id.my_class_container,frag_introduce);
				transaction.commit();
				break;
			}
		}
	}
}
