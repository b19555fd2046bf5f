/*
 * Lists LessonWay entries as a teaching-way name and a price, reusing rows through a ViewHolder
 * stored in the view tag.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.LessonWay;

import java.util.List;

/**
 * 一对一科目的上课方式和价格
 */
public class LessonWayAdapter extends BaseAdapter {
	private Context context;
	private List<LessonWay> listData;

	public LessonWayAdapter(Context context, List<LessonWay> list) {
		this.context = context;
		this.listData = list;
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is read directly.
		return listData.size();
	}

	@Override
	public LessonWay getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LessonWay way = listData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lessway_item, null);
			holder = new ViewHolder();
			// The name goes into the grid_text view of lessway_item.
			holder.way_name = (TextView) convertView.findViewById(R.id.grid_text);
			holder.way_price = (TextView) convertView.findViewById(R.id.clss_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.way_name.setText(way.getTm_name());
		// The price text is the money_unit string followed directly by the value, with no space or
		// separator.
		holder.way_price.setText(context.getString(R.string.money_unit) + way.getTm_price());
		return convertView;
	}

	private class ViewHolder {
		TextView way_name;
		TextView way_price;
	}
}
