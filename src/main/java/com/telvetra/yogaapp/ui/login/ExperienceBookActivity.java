/*
 * Lists the user's experience entries in a pull-to-refresh list and lets each entry be edited or
 * deleted. Every resume and every pull-down refresh runs GetExperListTasks with an empty first
 * argument plus the stored token. A delete runs the same task with the chosen entry's id instead.
 * showList takes a list and installs it as the rows. del_callback removes the entry saved in
 * pendingDelete, so it depends on the delete listener having set that field first.
 */
package com.telvetra.yogaapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.ExperienceAdapter;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.data.sendinfo.ExperienceInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetExperListTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.CustomDialog;
import com.telvetra.yogaapp.widget.PullDownView;
import com.telvetra.yogaapp.widget.PullDownView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class ExperienceBookActivity extends BaseActivity implements OnClickListener, OnItemClickListener,IXListViewListener{
	private RelativeLayout ly_back;
	private LinearLayout ly_add_new;
	private PullDownView expr_listview;
	private List<ExperienceInfo> listData = new ArrayList<ExperienceInfo>();
	private ExperienceAdapter madapter;
	private CustomDialog mdialog;
	/**
	 * Entry chosen for deletion, held from the delete tap until del_callback removes it and resets
	 * it to null.
	 */
	private ExperienceInfo pendingDelete;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experience_list);
		init_views();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the list is fetched again after coming back from
		// AddNewExperienceActivity.
		LoadingData("");
	}
	
	private void init_views(){
		// Only the back and add buttons are bound here; the list's adapter, item-click and refresh
		// listeners wait for showList.
		ExitApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout)findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		ly_add_new = (LinearLayout)findViewById(R.id.add_experience);
		ly_add_new.setOnClickListener(this);
		expr_listview = (PullDownView)findViewById(R.id.experience_listview);
		
	}
	
	
    /**
     * Passes msg and the saved token to GetExperListTasks; with no network it only shows a toast,
     * so neither a load nor a delete request is sent.
     */
    private void LoadingData(String msg){
    	if(NetWorkUtils.isNetworkAvailable(this)){
			GetExperListTasks task = new GetExperListTasks(this);
			task.execute(msg,mSpUtil.getToken());
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
    }
	

	@Override
	public void onClick(View v) {
		// Taps for which isFastDoubleClick returns true are ignored entirely.
		if(!NetWorkUtils.isFastDoubleClick()){
			switch (v.getId()) {
			case R.id.btn_back:
				this.finish();
				break;
			case R.id.add_experience:
			{
				Intent intent = new Intent();
				intent.setClass(this, AddNewExperienceActivity.class);
				startActivity(intent);
			}
				break;

			default:
				break;
			}
		}
		
	}
	
	

	/**
	 * Replaces listData with the given list and builds a fresh adapter over it; rows and pull-down
	 * do nothing until the first call attaches the listeners.
	 */
	public void showList(List<ExperienceInfo> mlistData){
		listData = mlistData;
		madapter = new ExperienceAdapter(this,listData);
		expr_listview.setAdapter(madapter);
		expr_listview.setOnItemClickListener(this);
		expr_listview.setXListViewListener(this);
 	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// The list position is one ahead of the listData index, so position 1 reads element 0;
		// this lookup runs before the double-click check.
		final ExperienceInfo info = listData.get(position-1);
		if (!NetWorkUtils.isFastDoubleClick()){
			mdialog = new CustomDialog(this);
			OnClickListener edit_listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// Editing reuses the add screen, with the entry passed as a Serializable under
					// experience_key.
					bundle.putSerializable("experience_key", info);
					intent.putExtras(bundle);
					intent.setClass(ExperienceBookActivity.this, AddNewExperienceActivity.class);
					startActivity(intent);
					mdialog.dismiss();	
				}
			};

			OnClickListener delete_listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Remembered before the request starts so del_callback knows which row to
					// drop.
					pendingDelete=info;
					LoadingData(info.getId());
					mdialog.dismiss();
				}
			};
			mdialog.showChangeDialog(edit_listener,delete_listener);  		
		
		}
		
	}

	@Override
	public void onRefresh() {
		LoadingData("");
		// Stamps the header with the current date and time joined by a space, at the moment the
		// reload is issued rather than when it finishes.
		expr_listview.setRefreshTime(TimeUtil.getNowDate() + " " + TimeUtil.getNowTime());
		
	}
	
	public void del_callback(){
		ShowToast.showShort(this, R.string.delete_success);
		// Removes by equality; a null pendingDelete matches nothing, so the list stays as it is
		// while the success toast still shows.
		listData.remove(pendingDelete);
		pendingDelete=null;
		madapter.notifyDataSetChanged();
	}

}
