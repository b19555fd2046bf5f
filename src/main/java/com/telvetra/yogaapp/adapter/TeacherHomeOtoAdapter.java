/*
 * Lists a teacher's one-to-one subjects with name, price or price range, teaching methods and
 * memo, reusing rows through a ViewHolder in the view tag. The price and method texts are built in
 * getView from HomeOTOList fields.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.HomeOTOList;
import com.telvetra.yogaapp.data.getinfo.TeachWayInfo;

import java.util.List;

/**
 * 老师主页的一对一科目：科目名、价格区间、上课方式、备注
 */
public class TeacherHomeOtoAdapter extends BaseAdapter {
	private Context context;
	private List<HomeOTOList> listData;

	public TeacherHomeOtoAdapter(Context context, List<HomeOTOList> list) {
		this.context = context;
		this.listData = list;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public HomeOTOList getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeOTOList info = listData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.teacher_home_oto_item, null);
			holder = new ViewHolder();
			holder.subject_name = (TextView) convertView.findViewById(R.id.subject_name);
			holder.price = (TextView) convertView.findViewById(R.id.clss_price);
			holder.way = (TextView) convertView.findViewById(R.id.class_method);
			holder.memo = (TextView) convertView.findViewById(R.id.beizhutext);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.subject_name.setText(info.getSubjectName());
		// 最低价和最高价相同时只显示一个价格，如 ￥100 或 ￥100-200
		if (info.getMinPrice().equals(info.getMaxPrice())) {
			holder.price.setText("￥" + info.getMinPrice());
		} else {
			holder.price.setText("￥" + info.getMinPrice() + "-" + info.getMaxPrice());
		}
		// 上课方式名称用顿号连接，跳过空名称
		StringBuilder ways = new StringBuilder();
		// E.g. method names A, empty and B give A、B; a separator is added only when the builder
		// already has text, so none leads or trails.
		for (TeachWayInfo way : info.getWay_list()) {
			if (!way.getTname().equals("")) {
				if (ways.length() > 0) {
					ways.append("、");
				}
				ways.append(way.getTname());
			}
		}
		holder.way.setText(ways.toString());
		// The memo is shown exactly as returned.
		holder.memo.setText(info.getMemo());
		return convertView;
	}

	private class ViewHolder {
		TextView subject_name;
		TextView price;
		TextView way;
		TextView memo;
	}
}
