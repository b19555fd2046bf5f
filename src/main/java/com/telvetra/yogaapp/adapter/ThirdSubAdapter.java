/*
 * Lists subject names and highlights the rows whose position has a non-null value in selectMap;
 * FirstSubAdapter and SecondSubAdapter reuse it for other subject levels. The map is held by
 * reference, so a caller that edits it and then calls notifyDataSetChanged changes which rows are
 * highlighted.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.ThirdSubjectInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 科目列表（三级科目，一、二级的列表同此），selectMap中有值的位置显示为选中
 */
public class ThirdSubAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The wildcard type lets a list of any ThirdSubjectInfo subtype be shown; items are only read
	 * through getName.
	 */
	private List<? extends ThirdSubjectInfo> listData;
	/**
	 * Keyed by row position, not by subject; only whether a non-null value exists matters, the
	 * string itself is not read.
	 */
	private HashMap<Integer, String> selectMap;

	public ThirdSubAdapter(Context context, List<? extends ThirdSubjectInfo> list, HashMap<Integer, String> selectMap) {
		this.context = context;
		this.listData = list;
		this.selectMap = selectMap;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public ThirdSubjectInfo getItem(int position) {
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
