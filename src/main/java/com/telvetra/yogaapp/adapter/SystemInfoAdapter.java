/*
 * Lists system notices as rows with a type icon, a time and a content text, reusing row views
 * through a tagged holder. The icon is chosen by comparing the notice's type string against a
 * fixed set of codes. The time and content are copied straight from the `SystemNoticeInfo`.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.SystemNoticeInfo;
import com.telvetra.yogaapp.widget.CircularImage;

import java.util.List;

public class SystemInfoAdapter extends BaseAdapter {
    private Context context;
    private List<SystemNoticeInfo> list;

    public SystemInfoAdapter(Context context, List<SystemNoticeInfo> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public SystemNoticeInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SystemNoticeInfo info = list.get(positon);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.system_info_item, null);
            holder.circulark = (CircularImage) convertView
                    .findViewById(R.id.system_icon);
            holder.sys_time = (TextView) convertView
                    .findViewById(R.id.system_info_time);
            holder.sys_content = (TextView) convertView
                    .findViewById(R.id.system_info_content);

            // The holder goes into the view's tag, so a recycled row skips the lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 按消息类型设置图标
        String msg_type = info.getMsg_type();
        // "class" and "yueke" share one icon. A type that matches none of the five codes sets no
        // icon, so the row keeps the layout's icon or, when reused, the previous row's. The type
        // must be non-null.
        if (msg_type.equals("comment")) {
            holder.circulark.setImageResource(R.drawable.xiaoxi_ping_icon);
        } else if (msg_type.equals("class")) {
            holder.circulark.setImageResource(R.drawable.xiaoxi_ke_icon);
        } else if (msg_type.equals("order")) {
            holder.circulark.setImageResource(R.drawable.xiaoxi_ding_icon);
        } else if (msg_type.equals("pay")) {
            holder.circulark.setImageResource(R.drawable.xiaoxi_zhang_icon);
        } else if (msg_type.equals("yueke")) {
            holder.circulark.setImageResource(R.drawable.xiaoxi_ke_icon);
        }
        // Time and content are rewritten on every bind, so reused rows keep no stale text.
        holder.sys_time.setText(info.getMsg_time());
        holder.sys_content.setText(info.getMsgContent());
        return convertView;
    }

    private class ViewHolder {

        CircularImage circulark;// 系统消息类型图标
        TextView sys_time;// 系统消息时间
        TextView sys_content;// 系统消息内容

    }
}
