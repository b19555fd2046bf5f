/*
 * Binds YuekeInfo bookings into rows showing the student's picture, mobile number, subject,
 * teaching way, a day and month badge, a time summary and a status area. The status code picks the
 * row's background and icon. For status 4 without a teacher review, the icon becomes a button that
 * opens WriteCreditActivity for that booking. The context passed in serves both for inflating
 * layouts and for starting that activity, and row views are reused through a ViewHolder kept in
 * each view's tag.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.YuekeInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.order.WriteCreditActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.CircularImage;

import java.util.List;

/**
 * 预约课的适配器
 * 
 * 
 */
public class YuekeAdapter extends BaseAdapter {

	private Context context;
	private List<YuekeInfo> list;

	public YuekeAdapter(Context context, List<YuekeInfo> list) {

		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public YuekeInfo getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View cView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Declared final so the click listener created below can read this row's booking.
		final YuekeInfo info = list.get(position);
		if(cView == null){
			
			viewHolder = new ViewHolder();
			cView = LayoutInflater.from(context).inflate(R.layout.prepare_yueke_item2, null);
			viewHolder.status_ly = (RelativeLayout) cView.findViewById(R.id.yueke_status_ly);
			viewHolder.stu_pic = (CircularImage) cView.findViewById(R.id.stu_pic2);
			viewHolder.stu_mobile = (TextView) cView.findViewById(R.id.stu_mobile2);
			viewHolder.subject_name = (TextView) cView.findViewById(R.id.sub_name2);
			viewHolder.teach_way = (TextView) cView.findViewById(R.id.teach_way2);
			viewHolder.subject_date_info = (TextView) cView.findViewById(R.id.yueke_date_info);
			viewHolder.yueke_day = (TextView) cView.findViewById(R.id.yueke_day);
			viewHolder.yueke_month = (TextView) cView.findViewById(R.id.yueke_month);
			viewHolder.status_icon = (ImageView) cView.findViewById(R.id.yueke_status_icon);
			cView.setTag(viewHolder);
		}else{
			
			viewHolder = (ViewHolder) cView.getTag();
		}
		
		// The picture is requested only for a non-empty URL; getStuHead must not return null.
		if (!info.getStuHead().equals("")) {
			LoadImageUtils.getInstance(context).show(
					viewHolder.stu_pic, info.getStuHead());
		}
		viewHolder.stu_mobile.setText(info.getStudentMobile());
		viewHolder.subject_name.setText(info.getSubjectName());
		viewHolder.teach_way.setText(InfoUtil
				.checkTeachway(context,info.getTeachWay()));

		// Date and time are joined with one space into the single string that Utils.getDay and
		// Utils.getMonth both parse.
		String time = info.getSubjectDate() + " " + info.getSubjecttime();
		viewHolder.yueke_day.setText(Utils.getDay(time));

		String mon = Utils.getMonth(time);
		// String comparison against "10" catches single-digit months written with a leading zero:
		// "03" sorts before "10" and becomes "3", while "11" and "12" stay as they are.
		if(mon.compareTo("10") < 0){
			// 去掉月份前面的0
			mon = mon.substring(1, mon.length());
		}
		viewHolder.yueke_month.setText(mon+"月");
		// Utils.getTimeText builds the summary from the date, the time and the getYuyueKeshi
		// value.
		String text = Utils.getTimeText(info.getSubjectDate(),
				info.getSubjecttime(), info.getYuyueKeshi());
		viewHolder.subject_date_info.setText(text);
		if(info.getStatus() == 2){
			viewHolder.status_ly.setBackgroundResource(R.drawable.forsk_icon);
			viewHolder.status_icon.setImageResource(R.drawable.colock_icon);
			viewHolder.status_icon.setVisibility(View.VISIBLE);
			// Clearing the listener keeps a row reused from a status-4 booking from opening the
			// review screen for this one.
			viewHolder.status_icon.setOnClickListener(null);
		}
		else if(info.getStatus() == 3){
			viewHolder.status_ly.setBackgroundResource(R.drawable.forkc_icon);
			viewHolder.status_icon.setImageResource(R.drawable.myset_yqjl_cion);
			viewHolder.status_icon.setVisibility(View.VISIBLE);
			viewHolder.status_icon.setOnClickListener(null);
		}
		else if(info.getStatus() == 4){
			viewHolder.status_ly.setBackgroundResource(R.drawable.dpj_bj);
			// Any value other than 1 from getIsTeacherCredit counts as not yet reviewed and shows
			// the review button.
			if(info.getIsTeacherCredit() != 1){
				
				viewHolder.status_icon.setImageResource(R.drawable.pj_button);
				viewHolder.status_icon.setVisibility(View.VISIBLE);
				viewHolder.status_icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent intent =new Intent();
						// WriteCreditActivity receives the booking id under "OrderId", together
						// with the student id, subject name and the fixed type "yueke".
						intent.putExtra("OrderId", info.getYueKeId());
						intent.putExtra("Stu_Id", info.getStudentId());
						intent.putExtra("SubName", info.getSubjectName());
						intent.putExtra("SubjectType", "yueke");
						intent.setClass(context, WriteCreditActivity.class);
						context.startActivity(intent);
					}
				});
			}else{
				
				viewHolder.status_icon.setVisibility(View.GONE);
			}
		}

		return cView;
	}
	
	private class ViewHolder{
		
		RelativeLayout status_ly;
		CircularImage stu_pic;
		TextView stu_mobile;
		TextView subject_name;
		TextView teach_way;
		TextView subject_date_info;
		TextView yueke_day;
		TextView yueke_month;
		ImageView status_icon;
	}
}
