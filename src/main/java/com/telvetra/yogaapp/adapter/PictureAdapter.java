/*
 * Fills a grid of MediaInfo pictures. Each row view is itself the ImageView, so user_picture_item
 * must have an ImageView as its root. An entry whose file url equals add_button shows a fixed
 * add-picture drawable, and every other url is loaded through LoadImageUtils.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.MediaInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;

import java.util.List;

/**
 * 图片管理的网格：地址为"add_button"的最后一项显示为添加图片按钮
 */
public class PictureAdapter extends BaseAdapter {
	private Context context;
	private List<MediaInfo> listData;

	public PictureAdapter(Context context, List<MediaInfo> list) {
		this.context = context;
		this.listData = list;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_picture_item, null);
		}
		// No holder is kept because the row is the only view to bind.
		ImageView picture = (ImageView) convertView;
		// The add entry is recognised by its url string, not its position.
		if (info.getFileUrl().equals("add_button")) {
			picture.setImageResource(R.drawable.add_pic_media);
		} else {
			LoadImageUtils.getInstance(context).show(picture, info.getFileUrl());
		}
		return convertView;
	}
}
