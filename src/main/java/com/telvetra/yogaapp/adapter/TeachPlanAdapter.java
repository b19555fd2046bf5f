/*
 * Lists the entries of a teaching plan, reusing row views through a tagged holder. Each row shows
 * the title, the begin and end times (converted by `Utils.timeTotime2`), the class length in hours
 * and the date, all taken from a `ClssPlanDetail`.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.ClssPlanDetail;
import com.telvetra.yogaapp.utils.Utils;

import java.util.List;

public class TeachPlanAdapter extends BaseAdapter {
    private Context context;
    private List<ClssPlanDetail> planlist;

    public TeachPlanAdapter(Context context, List<ClssPlanDetail> list) {
        this.context = context;
        planlist = list;
    }

    @Override
    public int getCount() {
        // Must be non-null: `size()` is called without a check.
        return planlist.size();
    }

    @Override
    public ClssPlanDetail getItem(int position) {
        return planlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ClssPlanDetail info = planlist.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.teachplan_item, null);
            holder = new ViewHolder();
            holder.plan_title = (TextView) convertView
                    .findViewById(R.id.plan_title);
            holder.starttime = (TextView) convertView
                    .findViewById(R.id.start_time);
            holder.endtime = (TextView) convertView.findViewById(R.id.end_time);
            holder.subject_spantime = (TextView) convertView
                    .findViewById(R.id.subject_spantime);
            holder.class_date = (TextView) convertView
                    .findViewById(R.id.class_date);

            // The tag keeps the holder so a recycled row can be rebound without lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.plan_title.setText(info.getTitle());
        // Both times go through the same `Utils` conversion, so start and end use one display
        // format.
        holder.starttime.setText(Utils.timeTotime2(info.getBeginTime()));
        holder.endtime.setText(Utils.timeTotime2(info.getEndTime()));
        // For example, 2 hours shows as "2小时".
        holder.subject_spantime.setText(info.getClssHours() + "小时");
        // All five fields are set on every bind, so nothing carries over from a recycled row.
        holder.class_date.setText(info.getDate());
        return convertView;
    }

    private class ViewHolder {
        TextView plan_title;// 标题
        TextView class_date; // 时间
        TextView subject_spantime; // 课时时长
        TextView starttime; // 开始时间
        TextView endtime; // 结束时间
    }
}
