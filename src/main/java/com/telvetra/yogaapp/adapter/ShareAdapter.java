/*
 * Shows shared entries as list rows, each with a title, a date and a message taken from a
 * `ShareInfo`. Row views are reused through a tagged holder, and all three text fields are
 * rewritten on every bind.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.sendinfo.ShareInfo;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
	private Context context;
	private List<ShareInfo> listData;
	public ShareAdapter(Context context,List<ShareInfo> list){
		this.context=context;
		listData=list ;
	}
	@Override
	public int getCount() {
		
		// Must be non-null: there is no null check, unlike some sibling adapters.
		return listData.size();
	}

	@Override
	public ShareInfo getItem(int position) {
		
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final ShareInfo info=listData.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.acheve_item, null);
			holder=new ViewHolder();
			holder.share_title=(TextView) convertView.findViewById(R.id.share_title);
			holder.share_date=(TextView) convertView.findViewById(R.id.share_date);
			holder.share_msg=(TextView) convertView.findViewById(R.id.share_msg);
			// The tag keeps the holder, so a recycled row skips the three `findViewById` calls.
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		// All three fields are set on every bind, so a reused row shows none of its previous
		// entry's text.
		holder.share_title.setText(info.getTitle());
		holder.share_date.setText(info.getSharedate());
		holder.share_msg.setText(info.getInputMsg());
		
		return convertView;
	}

	private class ViewHolder{
		TextView share_title;
		TextView share_date;
		TextView share_msg;
	}
}
