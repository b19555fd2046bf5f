/*
 * Binds YuekeInfo bookings into rows with an action button whose role depends on getIs_cofirm. A
 * value of "2" shows a disabled waiting label, "1" asks the teacher to confirm, and any other
 * value offers to start the class. The TableForOto host is the adapter's only link to the screen:
 * its getActivity() supplies the context for inflating and image loading, its confirmTask receives
 * confirmations, and its startActivity opens StartYuekeActivity. Row views are reused through a
 * ViewHolder stored in each view's tag.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.YuekeInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.ui.activity.StartYuekeActivity;
import com.telvetra.yogaapp.ui.menu.TableForOto;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.CircularImage;

import java.util.List;

/**
 * 预约课的适配器
 * 
 * 
 */
public class YuekeListAdapter extends BaseAdapter {

	/**
	 * Used through getActivity() for every inflation, image load and intent, and as the target of
	 * confirmTask.
	 */
	private TableForOto tabActivity;
	private List<YuekeInfo> list;

	public YuekeListAdapter(TableForOto tabActivity, List<YuekeInfo> list) {

		this.tabActivity = tabActivity;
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
		final YuekeInfo info = list.get(position);
		if(cView == null){
			
			viewHolder = new ViewHolder();
			cView = LayoutInflater.from(tabActivity.getActivity())
					.inflate(R.layout.prepare_yueke_item, null);
			viewHolder.stu_mobile = (TextView) cView
					.findViewById(R.id.stu_mobile);
			viewHolder.subject_name = (TextView) cView
					.findViewById(R.id.subject_name);
			viewHolder.teach_way = (TextView) cView
					.findViewById(R.id.teach_way);
			viewHolder.shengyu_keshi = (TextView) cView
					.findViewById(R.id.shengyu_keshi);
			viewHolder.stu_pic = (CircularImage) cView
					.findViewById(R.id.student_pic);
			viewHolder.doing_btn = (TextView) cView
					.findViewById(R.id.doing_btn);
			viewHolder.confirm_ly = (RelativeLayout) cView
					.findViewById(R.id.dai_stu_confirm);
			viewHolder.subject_date = (TextView) cView
					.findViewById(R.id.yuke_date_info);
			cView.setTag(viewHolder);
		}else{
			
			viewHolder = (ViewHolder) cView.getTag();
		}
		
		// Only a non-empty picture URL is loaded; getStuHead must not return null.
		if (!info.getStuHead().equals("")) {
			LoadImageUtils.getInstance(tabActivity.getActivity()).show(
					viewHolder.stu_pic, info.getStuHead());
		}
		viewHolder.stu_mobile.setText(info.getStudentMobile());
		viewHolder.subject_name.setText(info.getSubjectName());
		viewHolder.teach_way.setText(InfoUtil
				.checkTeachway(tabActivity.getActivity(),info.getTeachWay()));
		// For example, a getShengyu value of 5 gives the label 剩余5课时.
		viewHolder.shengyu_keshi.setText("剩余" + info.getShengyu() + "课时");

		// States "2" and "1" both show the scheduled-time row built by Utils.getTimeText; any
		// other state hides it.
		if (info.getIs_cofirm().equals("2")) {
			viewHolder.confirm_ly.setVisibility(View.VISIBLE);

			String text = Utils.getTimeText(info.getSubjectDate(),
					info.getSubjecttime(), info.getYuyueKeshi());
			viewHolder.subject_date.setText(text);

			viewHolder.doing_btn.setText(R.string.pre_stu_confirm);
			viewHolder.doing_btn.setBackgroundResource(R.drawable.guanjianzi_input_bj);
			// Disabling the button leaves any earlier click listener attached but stops it from
			// firing.
			viewHolder.doing_btn.setEnabled(false);
		} else if (info.getIs_cofirm().equals("1")) {
			viewHolder.confirm_ly.setVisibility(View.VISIBLE);

			String text = Utils.getTimeText(info.getSubjectDate(),
					info.getSubjecttime(), info.getYuyueKeshi());
			viewHolder.subject_date.setText(text);

			viewHolder.doing_btn.setBackgroundResource(R.drawable.qryk_button);
			// The empty text and re-enabling undo what state "2" set, since the view may be reused
			// from such a row; the drawable supplies the button's look.
			viewHolder.doing_btn.setText("");
			viewHolder.doing_btn.setEnabled(true);
			viewHolder.doing_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// An empty booking id sends nothing, so confirmTask only receives non-empty
					// ids.
					if (!info.getYueKeId().equals("")) {
						tabActivity.confirmTask(info.getYueKeId());
					}
				}
			});
		} else {
			viewHolder.confirm_ly.setVisibility(View.GONE);
			viewHolder.doing_btn.setBackgroundResource(R.drawable.start_yueke);
			viewHolder.doing_btn.setText("");
			viewHolder.doing_btn.setEnabled(true);
			viewHolder.doing_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					// Keys here are lower-case ("orderId", "studentId", "shengyu"), and the id
					// sent is getOrderId, not the booking id used for confirmation.
					intent.putExtra("orderId", info.getOrderId());
					intent.putExtra("studentId", info.getStudentId());
					intent.putExtra("shengyu", info.getShengyu());
					intent.setClass(tabActivity.getActivity(),
							StartYuekeActivity.class);
					// Launched through the host's startActivity; getActivity() only supplies the
					// context for the intent's target class.
					tabActivity.startActivity(intent);
				}
			});
		}

		return cView;
	}

	private class ViewHolder {
		
		TextView stu_mobile;
		TextView subject_name;
		TextView teach_way;
		TextView shengyu_keshi;
		RelativeLayout confirm_ly;
		CircularImage stu_pic;
		TextView doing_btn;
		TextView subject_date;
	}
}
