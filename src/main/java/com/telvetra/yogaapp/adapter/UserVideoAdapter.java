/*
 * Lists the user's videos with a thumbnail, title, category and creation time, reusing rows
 * through a ViewHolder in the view tag. The thumbnail comes from LoadImageUtils, or a fixed
 * drawable when the picture url is empty.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.MediaInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;

import java.util.List;

/**
 * 我的视频列表：缩略图、标题、分类、上传时间
 */
public class UserVideoAdapter extends BaseAdapter {
	private Context context;
	private List<MediaInfo> listData;

	public UserVideoAdapter(Context context, List<MediaInfo> list) {
		this.context = context;
		this.listData = list;
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is read directly.
		return listData.size();
	}

	@Override
	public MediaInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MediaInfo info = listData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_video_item, null);
			holder = new ViewHolder();
			holder.video_show = (ImageView) convertView.findViewById(R.id.video_show);
			holder.video_title = (TextView) convertView.findViewById(R.id.video_title);
			holder.video_type = (TextView) convertView.findViewById(R.id.video_type);
			holder.video_date = (TextView) convertView.findViewById(R.id.video_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.video_title.setText(info.getTitle());
		// Category comes from getFenlei and the date from getCreateTime, both shown as returned
		// with no formatting.
		holder.video_type.setText(info.getFenlei());
		holder.video_date.setText(info.getCreateTime());
		// 没有缩略图时显示默认图
		if (info.getPic_url().equals("")) {
			holder.video_show.setImageResource(R.drawable.no_img);
		} else {
			LoadImageUtils.getInstance(context).show(holder.video_show, info.getPic_url());
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView video_show;
		TextView video_title;
		TextView video_type;
		TextView video_date;
	}
}
