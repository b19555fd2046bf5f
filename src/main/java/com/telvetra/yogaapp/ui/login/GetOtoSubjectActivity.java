/*
 * Lists the user's one-to-one subjects with the lesson modes and prices each offers, and lets a
 * subject be deleted. Resume and pull-down refresh run GetOTOSubjectListTasks with an empty first
 * argument and the token, while a delete runs it with the subject's change id. showSubjectList
 * turns each subject's five price fields into a list of LessonWay entries before installing
 * OTOListAdapter. That inner adapter reads mlistData directly, so del_callback's removal of
 * pendingDelete shows up after notifyDataSetChanged. When the screen is opened with otosetting set
 * to 1, a tip and a next button leading to ConfirmBookActivity are shown as well.
 */
package com.telvetra.yogaapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.LessonWayAdapter;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.application.MangeRegisterApplication;
import com.telvetra.yogaapp.data.getinfo.LessonWay;
import com.telvetra.yogaapp.data.getinfo.OTOListInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetOTOSubjectListTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.CustomDialog;
import com.telvetra.yogaapp.widget.MyGridView;
import com.telvetra.yogaapp.widget.PullDownView;
import com.telvetra.yogaapp.widget.PullDownView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class GetOtoSubjectActivity extends BaseActivity implements OnItemClickListener,OnClickListener,IXListViewListener{
	private RelativeLayout ly_back;
	private LinearLayout ly_add_new,bottom_ly;
	private PullDownView oto_listview;
	private List<OTOListInfo> mlistData = new ArrayList<OTOListInfo>();
	private OTOListAdapter mAdapter;
	private CustomDialog mdialog;
	/**
	 * Subject picked in the delete dialog, kept until del_callback removes it and resets it to
	 * null.
	 */
	private OTOListInfo pendingDelete;
	private LinearLayout tip_ly;
	private Button nextOne;
	/**
	 * Overwritten in getView with the price list of the row being bound, so it holds whichever row
	 * was bound last.
	 */
	private List<LessonWay> waylist = new ArrayList<LessonWay>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oto_subject_list);
		init_views();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LoadingData("");
	}
	
	private void init_views(){
		ExitApplication.getInstance().addActivity(this);
		// Registered with both application-level activity lists.
		MangeRegisterApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout)findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		ly_add_new = (LinearLayout)findViewById(R.id.oto_subject_add);
		ly_add_new.setOnClickListener(this);
		oto_listview = (PullDownView)findViewById(R.id.oto_subject_listview);
		Intent intent = getIntent();
		// The tip, bottom bar and next button stay hidden unless extras exist and otosetting is
		// exactly 1; nextOne is only looked up and bound in that case, so next_one clicks reach
		// onClick only then.
		if(intent.getExtras() != null && intent.getStringExtra("otosetting").equals("1")){
			tip_ly = (LinearLayout)findViewById(R.id.tip_layout);
			tip_ly.setVisibility(View.VISIBLE);
			bottom_ly = (LinearLayout)findViewById(R.id.bottom_ly);
			bottom_ly.setVisibility(View.VISIBLE);
			nextOne = (Button)findViewById(R.id.next_one);
			nextOne.setOnClickListener(this);
		}
		
	}
	
	
    private void LoadingData(String msg){
    	if(NetWorkUtils.isNetworkAvailable(this)){
			GetOTOSubjectListTasks task = new GetOTOSubjectListTasks(this);
			task.execute(msg,mSpUtil.getToken());
		}else{
			ShowToast.showShort(this, R.string.no_network);
		}
    }
	

	@Override
	public void onClick(View v) {
		// One Intent is built up front, and only the branches that start a screen fill it in.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.oto_subject_add:
			intent.setClass(this, AddSubjectActivity.class);
			startActivity(intent);
			break;
		case R.id.next_one:
			// Passes confirmsetting as 1 to ConfirmBookActivity, the same kind of flag this screen
			// reads as otosetting.
			intent.putExtra("confirmsetting", "1");
			intent.setClass(this, ConfirmBookActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	
	

	public void showSubjectList(List<OTOListInfo> listData){
		mlistData = listData;
		// Each subject's five tm fields are checked in order and any equal to -1 is skipped. A row
		// therefore lists only modes with a price, in the order teacher_to, student_to, negotiate,
		// online, vedio. For example, tm1 80, tm4 50 and the rest -1 give two LessonWay entries:
		// teacher_to at 80, then online at 50.
		for(int i=0;i<mlistData.size();i++){
			OTOListInfo wayInfo = mlistData.get(i);
			List<LessonWay> selectlist = new ArrayList<LessonWay>();
			if(!wayInfo.getTm1().equals("-1")){
				LessonWay way = new LessonWay();
				way.setTm_name(getString(R.string.teacher_to));
				way.setTm_price(wayInfo.getTm1());
				selectlist.add(way);
			}
			
			if(!wayInfo.getTm2().equals("-1")){
				LessonWay way = new LessonWay();
				way.setTm_name(getString(R.string.student_to));
				way.setTm_price(wayInfo.getTm2());
				selectlist.add(way);
			}
			 
			if(!wayInfo.getTm3().equals("-1")){
				LessonWay way = new LessonWay();
				way.setTm_name(getString(R.string.negotiate));
				way.setTm_price(wayInfo.getTm3());
				selectlist.add(way);
			}
			
			if(!wayInfo.getTm4().equals("-1")){
				LessonWay way = new LessonWay();
				way.setTm_name(getString(R.string.online));
				way.setTm_price(wayInfo.getTm4());
				selectlist.add(way);
			}
			
			if(!wayInfo.getTm5().equals("-1")){
				LessonWay way = new LessonWay();
				way.setTm_name(getString(R.string.vedio));
				way.setTm_price(wayInfo.getTm5());
				selectlist.add(way);
			}
			// Attached to the subject itself so getView can read it back per row without
			// rebuilding it.
			wayInfo.setWaylist(selectlist);
		}
		
		// A new adapter is made on each call; it reads mlistData through the outer instance rather
		// than holding a list of its own.
		mAdapter = new OTOListAdapter();
		oto_listview.setAdapter(mAdapter);
		oto_listview.setOnItemClickListener(this);
		oto_listview.setXListViewListener(this);
 	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		if (!NetWorkUtils.isFastDoubleClick()){
			// Position is shifted down by one, so list position 1 maps to mlistData index 0.
			final OTOListInfo sendinfo = mlistData.get(position-1);
			mdialog = new CustomDialog(this);
			OnClickListener delete_listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					pendingDelete = sendinfo;
					// Deletion goes by getChangeId, passed as the task's first argument in place
					// of the empty string used for loading.
					LoadingData(sendinfo.getChangeId());
					mdialog.dismiss();
				}
			};
			
			// Only a delete action is offered for a subject.
			mdialog.showDeleteDialog(delete_listener);  
			
		
		}
		
	}

	@Override
	public void onRefresh() {
		LoadingData("");
		// The time shown is when the reload was issued, as date, space, time.
		oto_listview.setRefreshTime(TimeUtil.getNowDate() + " " + TimeUtil.getNowTime());
		
	}
	
	public void del_callback(){
		ShowToast.showShort(this, R.string.delete_success);
		// Removing from mlistData is enough for the adapter, since getCount and getView read that
		// field on each call.
		mlistData.remove(pendingDelete);
		pendingDelete = null;
		mAdapter.notifyDataSetChanged();
	}
	
	class OTOListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mlistData.size();
		}

		@Override
		public OTOListInfo getItem(int position) {
			return mlistData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are plain positions, so they shift when an earlier row is deleted.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int index = position;
			OTOListInfo info = mlistData.get(index);
			ViewHolder holder;  
	        // A recycled row keeps its looked-up views in its tag, so findViewById runs only when
	        // a row is first inflated.
	        if (convertView == null) {  
	        	convertView = LayoutInflater.from(GetOtoSubjectActivity.this).inflate(R.layout.oto_subject_item, null);  
	        	holder = new ViewHolder();
	        	holder.subject_name = (TextView)convertView.findViewById(R.id.subject_name);
	        	holder.tpriceview = (MyGridView)convertView.findViewById(R.id.lesson_way_view);
	            convertView.setTag(holder);  
	        } else {  
	        	holder = (ViewHolder) convertView.getTag();  
	        }  
	        
	        holder.subject_name.setText(info.getSubjectInfo());
	        waylist = info.getWaylist();
	        // A new LessonWayAdapter is built on every bind, since a recycled grid may have shown
	        // another subject's modes.
	        LessonWayAdapter wayAdapter = new LessonWayAdapter(GetOtoSubjectActivity.this, waylist);
	        holder.tpriceview.setAdapter(wayAdapter);
	        return convertView; 
	        
		}
		
		private class ViewHolder{  
			TextView subject_name;
			MyGridView tpriceview;
	    }  
		
	}

}
