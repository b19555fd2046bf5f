/*
 * Lists CityInfo entries as single-line names, reusing rows through a ViewHolder stored in the
 * view tag.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.CityInfo;

import java.util.List;

/**
 * 城市列表
 */
public class CityAdapter extends BaseAdapter {
	private Context context;
	private List<CityInfo> listData;

	public CityAdapter(Context context, List<CityInfo> list) {
		this.context = context;
		this.listData = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows and getItem and getView are
		// not reached.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public CityInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityInfo info = listData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			// Uses the same user_city_item layout as the province list.
			convertView = LayoutInflater.from(context).inflate(R.layout.user_city_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			// Recycled rows carry their holder, so the name view is not looked up again.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(info.getCityName());
		return convertView;
	}

	private class ViewHolder {
		TextView name;
	}
}
