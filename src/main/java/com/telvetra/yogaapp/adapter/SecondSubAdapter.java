package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.SecondSubjectInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 二级科目列表，selectMap中有值的位置显示为选中
 */
public class SecondSubAdapter extends BaseAdapter {
	private Context context;
	private List<SecondSubjectInfo> listData;
	private HashMap<Integer, String> selectMap;

	public SecondSubAdapter(Context context, List<SecondSubjectInfo> list, HashMap<Integer, String> selectMap) {
		this.context = context;
		this.listData = list;
		this.selectMap = selectMap;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public SecondSubjectInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.suject_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.subject_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(listData.get(position).getName());
		// 选中项白底蓝字，其余透明底黑字
		if (selectMap.get(position) != null) {
			convertView.setBackgroundResource(R.color.white);
			holder.name.setTextColor(context.getResources().getColor(R.color.title_bg_color));
		} else {
			convertView.setBackgroundResource(R.color.transparent);
			holder.name.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView name;
	}
}
