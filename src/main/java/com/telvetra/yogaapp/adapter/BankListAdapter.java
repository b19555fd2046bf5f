/*
 * Adapts a list of BankListInfo to rows with a bank name and logo, reusing rows through a
 * ViewHolder kept in the view tag. The list is held by reference, so the caller's changes appear
 * after notifyDataSetChanged. A logo address is loaded through LoadImageUtils, and an empty one
 * sets a fixed drawable instead.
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
import com.telvetra.yogaapp.data.getinfo.BankListInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;

import java.util.List;

/**
 * 可选银行列表：银行图标和名称
 */
public class BankListAdapter extends BaseAdapter {
	private Context context;
	private List<BankListInfo> listData;

	public BankListAdapter(Context context, List<BankListInfo> list) {
		this.context = context;
		this.listData = list;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public BankListInfo getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankListInfo info = listData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the parent's layout params are not applied to the
			// row's root.
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_item, null);
			holder = new ViewHolder();
			holder.bank_logo = (ImageView) convertView.findViewById(R.id.bank_logo);
			holder.bank_name = (TextView) convertView.findViewById(R.id.bank_name);
			// The holder rides on the row, so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.bank_name.setText(info.getBankName());
		// 没有图标地址时保留布局里的默认图标
		if (!info.getBanklogo().equals("")) {
			LoadImageUtils.getInstance(context).show(holder.bank_logo, info.getBanklogo());
		} else {
			holder.bank_logo.setImageResource(R.drawable.no_img);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView bank_logo;
		TextView bank_name;
	}
}
