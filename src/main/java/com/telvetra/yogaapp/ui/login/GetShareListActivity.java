/*
 * Lists the user's achievement shares in a pull-to-refresh list and lets each share be edited or
 * deleted. Resume and pull-down refresh run GetShareTasks with an empty first argument and the
 * stored token, while a delete runs the same task with the share's id. showList installs the rows
 * it is given. del_callback drops the share saved in pendingDelete, so it depends on the delete
 * listener having set that field first.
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
import com.telvetra.yogaapp.adapter.ShareAdapter;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.data.sendinfo.ShareInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetShareTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.CustomDialog;
import com.telvetra.yogaapp.widget.PullDownView;
import com.telvetra.yogaapp.widget.PullDownView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class GetShareListActivity extends BaseActivity implements OnClickListener, OnItemClickListener,IXListViewListener{
	private RelativeLayout ly_back;
	private LinearLayout ly_add_new;
	private PullDownView share_listview;
	private List<ShareInfo> listData = new ArrayList<ShareInfo>();
	private ShareAdapter mAdapter;
	private CustomDialog mdialog;
	/**
	 * Share chosen for deletion, held from the delete tap until del_callback clears it.
	 */
	private ShareInfo pendingDelete;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achevie_share);
		init_views();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen returns to the foreground, including after AddShareActivity
		// closes.
		LoadingData("");
	}
	
	private void init_views(){
		ExitApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout)findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		ly_add_new = (LinearLayout)findViewById(R.id.add_achevie);
		ly_add_new.setOnClickListener(this);
		share_listview = (PullDownView)findViewById(R.id.achevie_list);
		
	}
	
	
    /**
     * With no network only a net_break toast appears; neither a reload nor a delete is sent.
     */
    private void LoadingData(String msg){
    	if(NetWorkUtils.isNetworkAvailable(this)){
			GetShareTasks task = new GetShareTasks(this);
			task.execute(msg,mSpUtil.getToken());
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
    }
	
	/**
	 * Swaps in the given list and a new ShareAdapter over it; item clicks and pull-down refresh
	 * only work once this has run.
	 */
	public void showList(List<ShareInfo> mlistData){
		listData = mlistData;
		mAdapter = new ShareAdapter(this,listData);
		share_listview.setAdapter(mAdapter);
		share_listview.setOnItemClickListener(this);
		share_listview.setXListViewListener(this);
 	}

	@Override
	public void onClick(View v) {
		if(!NetWorkUtils.isFastDoubleClick()){
			switch (v.getId()) {
			case R.id.btn_back:
				this.finish();
				break;
			case R.id.add_achevie:
			{
				Intent intent = new Intent();
				intent.setClass(this, AddShareActivity.class);
				startActivity(intent);
			}
				break;

			default:
				break;
			}
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		if (!NetWorkUtils.isFastDoubleClick()){
			// Position is one ahead of the listData index, so position 1 reads element 0; here the
			// lookup sits inside the double-click check.
			final ShareInfo info = listData.get(position-1);
			mdialog = new CustomDialog(this);
			OnClickListener edit_listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// Editing reuses AddShareActivity, with the share passed as a Serializable
					// under share_key.
					bundle.putSerializable("share_key", info);
					intent.putExtras(bundle);
					intent.setClass(GetShareListActivity.this,AddShareActivity.class);
					startActivity(intent);    				
					mdialog.dismiss();	
				}
			};

			OnClickListener delete_listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Set before the request so del_callback can find the row to drop.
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
		// The refresh time shown is when the request was issued, formatted as date, space, time.
		share_listview.setRefreshTime(TimeUtil.getNowDate() + " " + TimeUtil.getNowTime());
		
	}
	
	public void del_callback(){
		ShowToast.showShort(this, R.string.delete_success);
		// Removal goes by equality; a null pendingDelete matches nothing, leaving the list
		// unchanged while the success toast still appears.
		listData.remove(pendingDelete);
		pendingDelete=null;
		mAdapter.notifyDataSetChanged();
	}

}
