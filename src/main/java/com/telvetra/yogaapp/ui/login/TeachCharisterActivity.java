/*
 * Screen for editing a short list of teaching-feature labels shown in a grid. On creation it
 * starts a "get" task, and showData splits the returned pipe-separated string into listData and
 * binds the adapter. The input button checks the typed label and appends it through addTedian, and
 * tapping a grid cell removes that label. Save joins listData back into one pipe-separated string
 * and starts a "save" task. listData is the only store the adapter reads from, so every change to
 * it must be followed by notifyDataSetChanged or a new adapter.
 */
package com.telvetra.yogaapp.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.sendinfo.TeachTedianInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.TeachTedainTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学特点
 */
public class TeachCharisterActivity extends BaseActivity implements View.OnClickListener{
	private EditText minput;
	private Button btn_ok,save;
	private RelativeLayout btn_back;
	private GridView tedianView;
	private TedianAdapter mAdapter;
	/**
	 * Backing list for TedianAdapter, holding one entry per label in display order.
	 */
	private List<TeachTedianInfo> listData=new ArrayList<TeachTedianInfo>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_charister);
		init_views();
		startTask("get","");
	}
	
	
	private void init_views(){
		minput=(EditText)findViewById(R.id.charister_input);
		btn_ok=(Button)findViewById(R.id.btn_input_Ok);
		btn_ok.setOnClickListener(this);
		save=(Button)findViewById(R.id.save);
		save.setOnClickListener(this);
		tedianView=(GridView)findViewById(R.id.tedian_gridview);
		btn_back=(RelativeLayout)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
	}
	
	
	/**
	 * Starts the labels task with an action ("get" or "save") and its payload only when a network
	 * is available; otherwise it shows a toast and starts no task.
	 */
	private void startTask(String type,String msg){
		if(NetWorkUtils.isNetworkAvailable(this)){
			TeachTedainTasks mTask=new TeachTedainTasks(this);
			mTask.execute(type,msg);
		}else{
			ShowToast.showShort(TeachCharisterActivity.this, R.string.net_break);
		}
	}
	public void showData(String getMsg){
		// split takes a regex, so the pipe is escaped; for example "calm|patient" yields two
		// entries. An empty string adds nothing but still attaches an empty adapter, so later
		// additions have one.
		if(!getMsg.equals("")){
			String[] strarray=getMsg.split("\\|");
			for(int i=0;i<strarray.length;i++){
				TeachTedianInfo getInfo=new TeachTedianInfo();
				getInfo.setTedian(strarray[i]);
				listData.add(getInfo);
			}
		}
		mAdapter=new TedianAdapter();
		tedianView.setAdapter(mAdapter);
		
		// Tapping a cell removes that label and refreshes the grid at once; nothing is sent to the
		// server until save.
		tedianView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TeachTedianInfo delInfo=listData.get(position);
				listData.remove(delInfo);
				mAdapter.notifyDataSetChanged();
			}
		});
		
	}
	
	public void addTedian(String addMsg){
		TeachTedianInfo addInfo=new TeachTedianInfo();
		addInfo.setTedian(addMsg);
		listData.add(addInfo);
		// When the new entry is the first one, a fresh adapter is attached, which covers the case
		// where none exists yet; with more entries mAdapter must already be set.
		if(listData.size()==1){
			mAdapter=new TedianAdapter();
			tedianView.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataSetChanged();
		}
		minput.setText("");
	}
	
	/**
	 * Joins the labels with "|" and then drops the trailing separator: entries "a" and "b" give
	 * "a|b|" and then "a|b", and an empty list returns "".
	 */
	private String saveTedian(){
		StringBuffer tedianBuffer=new StringBuffer();
		for(int i=0;i<listData.size();i++){
			tedianBuffer.append(listData.get(i).getTedian());
			tedianBuffer.append("|");
		}
		String tedian=tedianBuffer.toString().trim();
		if(!tedian.equals("")){
			tedian=tedian.substring(0, tedian.length()-1);
		}
		return tedian;
	}

	@Override
	public void onClick(View v) {
		// Clicks that isFastDoubleClick reports as a fast double click are ignored entirely.
		if(!NetWorkUtils.isFastDoubleClick()){
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.save:
			startTask("save",saveTedian());
			break;
		case R.id.btn_input_Ok:
			String tedian_item=minput.getText().toString().trim();
			// Checks run in this order: more than four grid child views blocks adding and clears
			// the input, then empty text, then more than seven characters (for example "abcdefgh"
			// is rejected), then Utils.stringcheckFilter; only input that passes all four is
			// added.
			if(tedianView.getChildCount()>4){
				minput.setText("");
				ShowToast.showShort(this, R.string.character_number_alert);
			}else{
				if(tedian_item.equals("")){
					minput.setError(getString(R.string.character_empty_alert));
				}else{
					if(tedian_item.length()>7){
						minput.setError(getString(R.string.character_length_alert));
					}else{
						if(Utils.stringcheckFilter(tedian_item)){
							addTedian(tedian_item);
						}else{
							minput.setError(getString(R.string.character_check_alert));
						}
					}
				}
			}
			break;
		default:
			break;
		}
		}
	}
	
	/**
	 * Confirms the save with a toast and closes the screen.
	 */
	public void showSaveCallback(){
		ShowToast.showShort(this, R.string.save_success);
		finish();
	}

	/**
	 * Adapter over listData in which item ids are just positions; each cell is a single TextView,
	 * reused through a ViewHolder kept in the view tag.
	 */
	class TedianAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public TeachTedianInfo getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			final TeachTedianInfo info=listData.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(TeachCharisterActivity.this).inflate(R.layout.tedian_item, null);
				holder = new ViewHolder();
				holder.tedian=(TextView)convertView.findViewById(R.id.tedian_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			holder.tedian.setText(info.getTedian());
			return convertView;
		
		}
		private class ViewHolder {
			TextView tedian;
		}
		
	}
}
