/*
 * Lists a teacher's classes. Each row shows the subject, paid versus total students, and whether
 * the class is offline or online. The constructor loads the logged-in user's profile and login
 * preferences once. Tapping a row's go-to-class button passes the display name and user id from
 * them, with that row's course id, to InfoUtil.startMeeting.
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
import com.telvetra.yogaapp.data.getinfo.ClassDeatailInfo;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;

import java.util.List;

public class ClassAdapter extends BaseAdapter {

	private Context mContext;
	private List<ClassDeatailInfo> list;
	/**
	 * The holder is kept in a field and reassigned on each getView call rather than held in a
	 * local variable.
	 */
	ViewHolder holder;
	
	private CustomerInfo customerInfo = new CustomerInfo();
	private String nickName = "";
	public SharePreferenceUtil mSpUtil;

	public ClassAdapter(Context context, List<ClassDeatailInfo> list) {
		this.mContext = context;
		this.list = list;
		
		customerInfo = InfoUtil.getUserInfo(mContext);
		// The display name uses the nickname and falls back to the real name when the nickname is
		// null or empty.
		if (customerInfo.getNickname() != null
				&& !customerInfo.getNickname().equals("")) {
			nickName = customerInfo.getNickname();
		} else {
			nickName = customerInfo.getName();
		}
		
		mSpUtil = new SharePreferenceUtil(mContext, "userLogin");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ClassDeatailInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ClassDeatailInfo info = list.get(position);
		holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.class_order_item, null);
			holder = new ViewHolder();
			holder.goclass_btn = (ImageView) convertView
					.findViewById(R.id.goclass_btn);
			holder.class_title = (TextView) convertView
					.findViewById(R.id.class_title);
			holder.pay_count = (TextView) convertView
					.findViewById(R.id.pay_count);
			holder.method = (TextView) convertView.findViewById(R.id.method);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.class_title.setText(info.getSubName());
		// Shown as paid/total, so 3 paid of 10 gives "3/10人".
		holder.pay_count.setText(info.getPaycount() + "/"
				+ info.getStuCount() + "人");
		// Method 1 is offline and hides the button, and method 2 is online and shows it. Any other
		// value leaves the label and visibility from the recycled row.
		if (info.getClassMethod() == 1) {
			holder.method.setText(R.string.offline_class);
			holder.goclass_btn.setVisibility(View.INVISIBLE);
		} else if (info.getClassMethod() == 2) {
			holder.method.setText(R.string.online_class);
			holder.goclass_btn.setVisibility(View.VISIBLE);
		}

		// The listener is replaced on every bind, so a recycled button always starts this row's
		// course.
		holder.goclass_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InfoUtil.startMeeting(mContext, nickName, mSpUtil.getUserId(), info.getCourseId(), 1,
						2);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private TextView class_title;
		private TextView pay_count;
		private TextView method;
		private ImageView goclass_btn;
	}

}
