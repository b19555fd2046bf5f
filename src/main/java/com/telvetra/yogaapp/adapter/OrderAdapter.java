/*
 * Builds the rows of the teacher's order list from `OrderForotoInfo` records, reusing row views
 * through a tagged holder. Each bind sets the student avatar, the names and the teaching way
 * (turned into text by `InfoUtil`). It also formats the unit price, the total price and the
 * remaining hours. The order-state label comes from a nested decision. The main state code picks a
 * branch, and inside some branches a refund or appeal status overrides the plain label. Every
 * field is written on each bind, so recycled rows carry nothing over.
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
import com.telvetra.yogaapp.data.getinfo.OrderForotoInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.utils.InfoUtil;

import java.util.List;

/**
 * 老师端订单列表页
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * Must be non-null: `getCount` calls `size()` on it without a check.
     */
    private List<OrderForotoInfo> list;
    private Context context;

    public OrderAdapter(Context context, List<OrderForotoInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public OrderForotoInfo getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final OrderForotoInfo info = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.order_item, null);
            holder = new ViewHolder();
            holder.student_name = (TextView) convertView
                    .findViewById(R.id.student_name);
            holder.keshi = (TextView) convertView.findViewById(R.id.order_keshi);
            holder.order_state = (TextView) convertView
                    .findViewById(R.id.order_state);
            holder.subject_name = (TextView) convertView
                    .findViewById(R.id.subject_name);
            holder.teach_way = (TextView) convertView
                    .findViewById(R.id.teach_way);
            holder.price = (TextView) convertView.findViewById(R.id.order_price);
            holder.totalprice = (TextView) convertView
                    .findViewById(R.id.all_money);
            holder.head_icon = (ImageView) convertView
                    .findViewById(R.id.head_icon);
            // The tag holds the holder, so the `else` branch can recover the child views of a
            // recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar loads only for a non-empty URL; otherwise the recycled view shows the
        // default avatar again.
        if (info.getStuHead() != null && !"".equals(info.getStuHead())) {
            LoadImageUtils.getInstance(context).show(holder.head_icon,
                    info.getStuHead());
        } else {
            holder.head_icon.setImageResource(R.drawable.head_icon);
        }
        holder.student_name.setText(info.getStudentName());
        holder.subject_name.setText(info.getSubjectName());
        holder.teach_way.setText(InfoUtil.checkTeachway(context, info.getTeachWay()));
        // For example, a price of 120 shows as "￥120/课时".
        holder.price.setText("￥" + info.getPrice() + "/课时");
        holder.totalprice.setText("总价:￥" + info.getTotalPrice());
        // Shows remaining over total hours; for example, 3 remaining of 10 shows as "剩余3/10课时".
        holder.keshi.setText("剩余" + info.getShengyu() + "/"
                + info.getClassHour() + "课时");
        // 1表示已下单、未支付
        if (info.getOrderState() == 1) {
            holder.order_state.setText("待支付");
            // 2表示进行中
        } else if (info.getOrderState() == 2) {
            // 退款状态
            // 1表示退款中
            // 2表示退款完成
            if (info.getTuikStatus() == 1) {
                holder.order_state.setText("退款中");
            } else if (info.getTuikStatus() == 2) {
                holder.order_state.setText("退款完成");
            } else {
                holder.order_state.setText("进行中");
            }
            // 3表示待评价
        } else if (info.getOrderState() == 3) {
            // 待评价
            // 1表示申诉中
            // 2表示申诉完成
            if (info.getShsuStatus() == 1) {
                holder.order_state.setText("申诉中");
            } else if (info.getShsuStatus() == 2) {
                holder.order_state.setText("申诉完成");
            } else if (info.getStuCredit() == 0
                    && info.getTeacherCredit() == 1) {
                holder.order_state.setText(R.string.pre_stu_comment);
            } else {
                holder.order_state.setText("待评价");
            }
            // 4代表已完成
        } else if (info.getOrderState() == 4) {
            // 已完成，被申诉
            if (info.getShsuStatus() == 1) {
                holder.order_state.setText("申诉中");
            } else if (info.getShsuStatus() == 2) {
                holder.order_state.setText("申诉完成");
            } else {
                holder.order_state.setText("已完成");
            }
            // 5代表已取消
        } else if (info.getOrderState() == 5) {
            holder.order_state.setText("已取消");
        } else {
            holder.order_state.setText("异常订单");
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row so that rebinding it needs no lookups.
     */
    private class ViewHolder {
        TextView student_name; // 学生名
        TextView subject_name; // 课程名
        TextView teach_way; // 授课方式
        TextView order_state; // 订单状态
        TextView price; // 价格
        TextView totalprice; // 总价
        TextView keshi; // 课时
        ImageView head_icon;
    }

}
