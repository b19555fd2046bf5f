/*
 * Lists the class bookings of one order as rows, reusing views through a tagged holder. Each row
 * shows a shortened class date, the booked hours, the time slot, the booking number, a status text
 * and the memo. The status text comes from `checkstatus`, which combines the booking state code
 * with a confirmation flag and reads two of the strings from resources through the adapter's
 * context.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.OrderForYuekeInfo;

import java.util.List;

public class OrderYuekeInfoAdapter extends BaseAdapter {
	private Context context;
	private List<OrderForYuekeInfo> list;

	public OrderYuekeInfoAdapter(Context context, List<OrderForYuekeInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public OrderForYuekeInfo getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		OrderForYuekeInfo info = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_yuekeinfo_item, null);
			holder.yueke_date = (TextView) convertView
					.findViewById(R.id.teach_date);
			holder.keshi = (TextView) convertView.findViewById(R.id.order_keshi);
			holder.yueke_time = (TextView) convertView
					.findViewById(R.id.order_yueke_time);
			holder.yueke_no = (TextView) convertView
					.findViewById(R.id.order_yueke_NO);
			holder.status = (TextView) convertView
					.findViewById(R.id.order_yueke_status);
			holder.liuyan = (TextView) convertView
					.findViewById(R.id.order_yuke_liuyan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A non-empty date keeps characters 5 to 9; for "yyyy-MM-dd" that is "MM-dd". The value
		// must therefore be non-null and at least 10 characters long.
		if (!info.getSubjectDate().equals("")) {
			String date = info.getSubjectDate().substring(5, 10);
			holder.yueke_date.setText(date);
		} else {
			holder.yueke_date.setText("");
		}
		holder.keshi.setText(info.getYuyueKeshi() + "课时");

		holder.yueke_time.setText(info.getSubjecttime());
		holder.yueke_no.setText(info.getYuekeNo());
		holder.status.setText(this.checkstatus(info.getYuekeStatus(),
				info.getIs_cofirm()));
		holder.liuyan.setText(info.getMemo());

		return convertView;
	}

	private class ViewHolder {
		TextView yueke_date; // 上课日期
		TextView yueke_time;
		TextView keshi;
		TextView yueke_no;
		TextView status; // 预约状态
		TextView liuyan; // 留言
	}

	/**
	 * State 1 is split further by the confirmation flag: "1" uses the `pre_teacher_confirm` string
	 * and "2" uses the `pre_stu_confirm` string. States 2 to 5 map to fixed labels. Any other
	 * state, or state 1 with any other flag, returns an empty string, and the flag must be
	 * non-null when the state is 1.
	 */
	private String checkstatus(int state, String is_confirm) {
		String status = "";
		// is_confirm 1待老师确认 2待学生确认
		// 1待确认,2待上课,3待确认课酬,4已完成,5已取消
		if(state==1){
			if(is_confirm.equals("1")){
				status = context.getString(R.string.pre_teacher_confirm);
			}else if(is_confirm.equals("2")){
				status = context.getString(R.string.pre_stu_confirm);
			}
		}else if (state == 2) {
			status = "待上课";
		} else if (state == 3) {
			status = "待确认课酬";
		} else if (state == 4) {
			status = "已完成";
		} else if (state == 5) {
			status = "已取消";
		}
		return status;
	}

}
