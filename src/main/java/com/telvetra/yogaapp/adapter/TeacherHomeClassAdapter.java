/*
 * Lists a teacher's class settings with title, price per lesson hour, teaching method and, for
 * offline classes, the address. Rows are reused through a ViewHolder in the view tag, so each call
 * sets every field it shows.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.MyClassSettingInfo;

import java.util.List;

/**
 * 老师主页的课程列表：课程名、价格、上课方式、地址
 */
public class TeacherHomeClassAdapter extends BaseAdapter {
	private Context context;
	private List<MyClassSettingInfo> listData;

	public TeacherHomeClassAdapter(Context context, List<MyClassSettingInfo> list) {
		this.context = context;
		this.listData = list;
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is read directly.
		return listData.size();
	}

	@Override
	public MyClassSettingInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyClassSettingInfo info = listData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.teacher_home_class_item, null);
			holder = new ViewHolder();
			holder.class_title = (TextView) convertView.findViewById(R.id.class_title);
			holder.class_price = (TextView) convertView.findViewById(R.id.clss_price);
			holder.class_method = (TextView) convertView.findViewById(R.id.class_method);
			holder.class_addr = (TextView) convertView.findViewById(R.id.class_teach_addr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.class_title.setText(info.getTitle());
		// E.g. class price 120 gives the text ￥120/课时.
		holder.class_price.setText("￥" + info.getClassPrice() + "/课时");
		// 1为线下课，显示上课地址；2为线上课
		if (info.getClassMethod() == 1) {
			holder.class_method.setText(R.string.offline_class);
			// Visibility is set in both method branches because a recycled row may have hidden the
			// address for an online class.
			holder.class_addr.setVisibility(View.VISIBLE);
			holder.class_addr.setText(info.getAddress());
		} else if (info.getClassMethod() == 2) {
			holder.class_method.setText(R.string.online_class);
			// GONE rather than INVISIBLE, so the address takes no space for online classes.
			holder.class_addr.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView class_title;
		TextView class_price;
		TextView class_method;
		TextView class_addr;
	}
}
