/*
 * Lists classes with their time span and payment counts. Each row shows the title, a "begin至end"
 * time range, paid over total students, and separate paid and unpaid counts. Views are recycled
 * through a holder stored as the row's tag.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.ClassListInfoPojo;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {
	
	private Context context;
	private List<ClassListInfoPojo> list;

	public ClassListAdapter(Context context,List<ClassListInfoPojo> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public ClassListInfoPojo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ClassListInfoPojo info = list.get(position);
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_class_item, null);
			holder.class_title = (TextView) convertView
					.findViewById(R.id.class_title);
			holder.class_time = (TextView) convertView
					.findViewById(R.id.class_time);
			// The registration count is bound to the layout's pay_count view.
			holder.regist_count = (TextView) convertView
					.findViewById(R.id.pay_count);
			holder.have_pay = (TextView) convertView
					.findViewById(R.id.class_havepay);
			holder.pre_pay = (TextView) convertView
					.findViewById(R.id.class_prepay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.class_title.setText(info.getTitle());
		holder.class_time.setText(info.getBegintime() + "至" + info.getEndtime());
		// For example, 4 paid of 12 students gives "4/12人". The unpaid line comes from its own
		// field, not from the difference.
		holder.regist_count
				.setText(info.getPaycount() + "/" + info.getStuCount() + "人");
		holder.have_pay.setText(info.getPaycount()+ "人已支付");
		holder.pre_pay.setText(info.getUnregisteredStudentCount() + "人未支付");

		return convertView;
	}
	
	private class ViewHolder {
		TextView class_title;
		TextView class_time;
		TextView regist_count;
		TextView have_pay;
		TextView pre_pay;
	}

}
