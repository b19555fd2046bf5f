/*
 * Shows signed-up students as a round head picture and a name taken from FriendsInfo, reusing rows
 * through a ViewHolder in the view tag.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.chat.data.FriendsInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.widget.CircularImage;

import java.util.List;

/**
 * 报名学生的头像和名字
 */
public class StuHeadIconAdapter extends BaseAdapter {
	private Context context;
	private List<FriendsInfo> listData;

	public StuHeadIconAdapter(Context context, List<FriendsInfo> list) {
		this.context = context;
		this.listData = list;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public FriendsInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendsInfo stu = listData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.class_stu_list_item, null);
			holder = new ViewHolder();
			// The cast requires friend_headpic in class_stu_list_item to be a CircularImage.
			holder.head_pic = (CircularImage) convertView.findViewById(R.id.friend_headpic);
			holder.stu_name = (TextView) convertView.findViewById(R.id.friend_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.stu_name.setText(stu.getFriendname());
		// 没有头像时显示默认头像
		if (stu.getHeadpic().equals("")) {
			holder.head_pic.setImageResource(R.drawable.head_icon);
		} else {
			LoadImageUtils.getInstance(context).show(holder.head_pic, stu.getHeadpic());
		}
		return convertView;
	}

	private class ViewHolder {
		CircularImage head_pic;
		TextView stu_name;
	}
}
