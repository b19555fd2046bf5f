/*
 * Binds TeacherCreditInfo rows into a review list with an avatar, user name, rating label,
 * optional three-part score line, review text, formatted date and subject name. The credittype
 * fixed in the constructor decides for the whole list whether the score line is shown. Views are
 * looked up once per inflated row and cached in a ViewHolder stored as the view's tag, so recycled
 * rows skip the lookups.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.CircularImage;

import java.util.List;

public class UserCreditAdapter extends BaseAdapter {

	private Context context;
	private List<TeacherCreditInfo> list;
	/**
	 * When it is 2, every row hides the score line; any other value shows it.
	 */
	private int credittype;

	public UserCreditAdapter(Context context, List<TeacherCreditInfo> list,int credittype) {

		this.context = context;
		this.list = list;
		this.credittype = credittype;
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public TeacherCreditInfo getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View cView, ViewGroup parent) {

		ViewHolder viewHolder;
		final TeacherCreditInfo info = list.get(position);
		if (cView == null) {

			viewHolder = new ViewHolder();
			cView = LayoutInflater.from(context).inflate(
					R.layout.user_credit_item, null);
			viewHolder.comment_head_icon = (CircularImage) cView
					.findViewById(R.id.comment_head_icon);
			viewHolder.credit_name = (TextView) cView
					.findViewById(R.id.credit_name);
			viewHolder.credit_status = (TextView) cView
					.findViewById(R.id.credit_status);
			viewHolder.credit_msg = (TextView) cView
					.findViewById(R.id.credit_msg);
			viewHolder.credit_detail = (TextView) cView
					.findViewById(R.id.credit_detail);
			viewHolder.credit_time_sub = (TextView) cView
					.findViewById(R.id.credit_time_sub);
			viewHolder.credit_classname = (TextView) cView
					.findViewById(R.id.credit_classname);
			cView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) cView.getTag();
		}

		// The avatar is loaded only for a non-empty URL; otherwise a recycled row shows the
		// default avatar again.
		if (info.getHeadpic() != null && !"".equals(info.getHeadpic())) {

			LoadImageUtils.getInstance(context).show(viewHolder.comment_head_icon,
					info.getHeadpic());
		} else {
			viewHolder.comment_head_icon.setImageResource(R.drawable.head_icon);
		}

		viewHolder.credit_name.setText(info.getUsername());
		// Rating codes "3", "2" and "1" map to positive, neutral and negative labels, and any
		// other code leaves the label untouched. getCredit must not return null.
		if (info.getCredit().equals("3")) {
			viewHolder.credit_status.setText("好评");
		} else if (info.getCredit().equals("2")) {
			viewHolder.credit_status.setText("中评");
		} else if (info.getCredit().equals("1")) {
			viewHolder.credit_status.setText("差评");
		}
		
		if(credittype == 2){
			viewHolder.credit_msg.setVisibility(View.GONE);
		}else{
			// For example, scores 5, 4 and 3 give one line with the three labels followed by 5, 4
			// and 3 in that order, separated by two spaces.
			viewHolder.credit_msg.setText("描述相符: " + info.getCreditInfo1()
					+ "  教学态度: " + info.getCreditInfo2() + "  响应速度: "
					+ info.getCreditInfo3());
		}
		viewHolder.credit_detail.setText(info.getContent());

		String time = info.getCreateTime();
		// Only a non-empty creation time is formatted with Utils.abTimetoDay; otherwise the date
		// view is not written.
		if (time != null && !time.equals("")) {

			viewHolder.credit_time_sub.setText(Utils.abTimetoDay(time));
		}
		viewHolder.credit_classname.setText(info.getSubName());

		return cView;
	}

	private class ViewHolder {

		CircularImage comment_head_icon;
		TextView credit_name;
		TextView credit_status;
		TextView credit_msg;
		TextView credit_detail;
		TextView credit_time_sub;
		TextView credit_classname;
	}
}
