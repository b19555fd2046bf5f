/*
 * Lists experience entries, each row showing a start date, an end date and a description from
 * ExperienceInfo. Views are reused through a holder stored as the row's tag.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.sendinfo.ExperienceInfo;

import java.util.List;

public class ExperienceAdapter extends BaseAdapter {

	private List<ExperienceInfo> listData;
	private Context context;
	
	public ExperienceAdapter(Context context, List<ExperienceInfo> list){
		this.context = context;
		this.listData = list;
	}
	
	@Override
	public int getCount() {
		// The list passed to the constructor is read directly, so it must not be null, and its
		// current size is the row count.
		return listData.size();
	}

	@Override
	public ExperienceInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ExperienceInfo info = listData.get(position);
		ViewHolder vHolder;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.experience_item, null);
			vHolder = new ViewHolder();
			vHolder.starttime = (TextView) convertView.findViewById(R.id.start_time);
			vHolder.endtime = (TextView) convertView.findViewById(R.id.end_time);
			vHolder.shuoming = (TextView) convertView.findViewById(R.id.experience_msg);
			convertView.setTag(vHolder);
		}else{
			// Recycled rows reuse the holder stored as their tag, so all three fields are rebound
			// below for every position.
			vHolder = (ViewHolder) convertView.getTag();
		}
		
		vHolder.starttime.setText(info.getStartdate());
		vHolder.endtime.setText(info.getEnddate());
		vHolder.shuoming.setText(info.getInputMsg());
		
		return convertView;
	}
	
	private class ViewHolder{
		TextView starttime;
		TextView endtime;
		TextView shuoming;
	}

}
