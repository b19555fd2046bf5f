/*
 * Fills a list with wallet transaction records, one row per `MoneyDetail`, and reuses row views
 * through a tagged holder. Each bind writes every field of the row: time, completion status,
 * amount, a label chosen from the record's type code, and its description. The status and type
 * strings are turned into fixed labels here.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.MoneyDetail;

import java.util.List;

public class MoneyBagAdapter extends BaseAdapter {
	private Context context;
	private List<MoneyDetail> list;
	public MoneyBagAdapter(Context context,List<MoneyDetail> list){
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows; `getItem` and `getView` are only reached with a non-null
		// list.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		MoneyDetail info=list.get(position);
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.moneybag_item, null);
			holder.date_time=(TextView) convertView.findViewById(R.id.date_time);
			holder.detail_status=(TextView) convertView.findViewById(R.id.detail_status);
			holder.order_type=(TextView) convertView.findViewById(R.id.order_type);
			holder.price=(TextView) convertView.findViewById(R.id.price);
			holder.detail_one=(TextView) convertView.findViewById(R.id.detail_one);
			holder.detail_two=(TextView) convertView.findViewById(R.id.detail_two);
			// Storing the holder on the view lets a recycled row skip the `findViewById` lookups.
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.date_time.setText(info.getCreateTime());
		// Only the exact string "1" shows as completed; any other value shows as not completed.
		// The status must be non-null.
		if(info.getStatus().equals("1")){
			holder.detail_status.setText("已完成");
		}else{
			holder.detail_status.setText("未完成");
		}
		holder.price.setText(info.getMoney());
		// Maps each type code to a fixed label; for example "tixian" shows the withdrawal label.
		// Any unmatched code gets the unknown-type label, and the type must be non-null.
		if(info.getType().equals("yueke")){
			holder.order_type.setText("课时费到账");
		}else if(info.getType().equals("order")){
			holder.order_type.setText("支付订单");
		}else if(info.getType().equals("chongzhi")){
			holder.order_type.setText("充值");
		}else if(info.getType().equals("tixian")){
			holder.order_type.setText("提现");
		}else if(info.getType().equals("tuikuan")){
			holder.order_type.setText("退款");
		}else{
			holder.order_type.setText("未知类型");
		}
		holder.detail_one.setText("详情："+info.getDescription());
		// The second detail line is always emptied, so a recycled row never keeps text from an
		// earlier record.
		holder.detail_two.setText("");
		return convertView;
	}
	private class ViewHolder{
		TextView date_time;//具体时间
		TextView detail_status;//状态 已完成，未完成
		TextView order_type;//明细类型 支付订单 课时费到账  之类的
		TextView price; // 涉及金额
		TextView detail_one;  //明细 条目一
		TextView detail_two;  //明细条目二
	}

}
