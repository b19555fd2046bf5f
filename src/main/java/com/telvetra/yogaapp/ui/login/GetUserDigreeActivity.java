/*
 * Shows a list of degrees for the signed-in user and, when one is tapped, submits its id and
 * closes. getDegreeList runs GetDegreeListTasks with the stored token when the network is
 * available, and otherwise only shows a toast. showList swaps in a new list, builds the adapter
 * and only then attaches the click listener, so rows are tappable only once a list has been shown.
 * A tap sends the "degree_id" update through RegisterGeneralInfoTasks and, for callers that passed
 * requestCode 256, also returns the degree name.
 */
package com.telvetra.yogaapp.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.DegreeInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.GetDegreeListTasks;
import com.telvetra.yogaapp.ui.login.tasks.RegisterGeneralInfoTasks;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public class GetUserDigreeActivity extends BaseActivity implements OnItemClickListener{
    private RelativeLayout ly_back;
	private ListView mdigreList;
	/**
	 * Starts empty and is read by the adapter on every call, so replacing this reference in
	 * showList is what changes the rows shown.
	 */
	private List<DegreeInfo> listData = new ArrayList<DegreeInfo>();
	private DigreeDataAdapter madapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_userdigree);
		init_views();
		getDegreeList();
	}
	
	private void init_views() {
	    ly_back = (RelativeLayout)findViewById(R.id.btn_back);
		ly_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });	
		mdigreList = (ListView) findViewById(R.id.digree_listview);
	}

	/**
	 * 获取学历列表
	 * 
	 */
	public void getDegreeList() {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			GetDegreeListTasks getTask = new GetDegreeListTasks(this);
			getTask.execute(mSpUtil.getToken());
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	public void showList(List<DegreeInfo> mlistData) {
		listData = mlistData;
		madapter = new DigreeDataAdapter();
		mdigreList.setAdapter(madapter);
		mdigreList.setOnItemClickListener(this);
	}

	/**
	 * ListView adapter
	 * 
	 */
	class DigreeDataAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public DegreeInfo getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so rows have no stable id across a list swap.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int index = position;
			DegreeInfo info = listData.get(index);
			ViewHolder holder = null;
			// A row is inflated only when the ListView has no recycled view to hand back; a
			// recycled view carries its ViewHolder in its tag, so findViewById runs once per row
			// view rather than once per bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(GetUserDigreeActivity.this).inflate(R.layout.digree_item, null);
				holder = new ViewHolder();
				holder.digree_name = (TextView) convertView.findViewById(R.id.digree_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.digree_name.setText(info.getName());
			return convertView;
		}

		private class ViewHolder {
			TextView digree_name;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The update is started whether or not a result is returned to the caller below.
		startUpdateTasks("degree_id",listData.get(position).getId());

		// 离开页面返回学历信息
		if (getIntent().getIntExtra("requestCode", 0) == 256) {
			// getIntExtra defaults to 0, so only callers that put requestCode 256 into the intent
			// receive the name under "xueli"; the launching intent itself is reused as the result.
			getIntent().putExtra("xueli", listData.get(position).getName());
			setResult(RESULT_OK, getIntent());
		}

        // Finishes in every case, including when the update could not start for lack of network.
        finish();

	}
	
	/**
     * 提交基本信息
     */
    public void startUpdateTasks(String mkey,String value) {
        // Without a network only a toast is shown and nothing is sent, yet onItemClick still
        // finishes the activity.
        if (NetWorkUtils.isNetworkAvailable(this)) {
        	RegisterGeneralInfoTasks mTask = new RegisterGeneralInfoTasks(this);
            mTask.execute(mkey,value);
        } else {
            ShowToast.showShort(this, R.string.net_break);
        }
    }

}
