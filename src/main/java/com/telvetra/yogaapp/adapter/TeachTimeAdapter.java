/*
 * Shows one selectable cell per DateTimeInfo and picks each cell's background from two inputs. The
 * entry's key chooses among three drawable families. The shared position-keyed map marks a cell as
 * selected when it holds a non-null value. The map is held by reference, so a caller changes
 * selection by editing it and refreshing the list; there is no setter here.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.DateTimeInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 可约课时数的适配器
 * 
 * 
 */
public class TeachTimeAdapter extends BaseAdapter {

	private List<DateTimeInfo> listdata;
	/**
	 * Selection state keyed by list position; only whether a value is present matters here, and
	 * the String itself is never read.
	 */
	private HashMap<Integer, String> map;
	private Context context;

	public TeachTimeAdapter(Context context, List<DateTimeInfo> listdata,
			HashMap<Integer, String> map) {
		this.context = context;
		this.listdata = listdata;
		this.map = map;
	}

	@Override
	public int getCount() {

		return listdata.size();
	}

	@Override
	public DateTimeInfo getItem(int position) {

		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder;
		final DateTimeInfo data = listdata.get(position);
		if (view == null) {

			view = LayoutInflater.from(context).inflate(
					R.layout.teach_time_item, null);
			holder = new ViewHolder();

			holder.name = (TextView) view.findViewById(R.id.tt_item);
			view.setTag(holder);
		} else {

			holder = (ViewHolder) view.getTag();

		}

		// A key other than "morning", "afternoon" or "evening" sets no background, so the cell
		// keeps whatever background the inflated or recycled view already had.
		if (data.getkey().equals("morning")) {
			// For example, position 2 with a map holding key 2 takes the selected drawable, and
			// without key 2 it takes the unselected one.
			if (map.get(position) == null) {
				// 没有选择
				holder.name.setBackgroundResource(R.drawable.keyueke_shang_no);
			} else {
				// 选择
				holder.name
						.setBackgroundResource(R.drawable.keyueke_shang_yes);
			}
		} else if (data.getkey().equals("afternoon")) {
			if (map.get(position) == null) {
				// 没有选择
				holder.name.setBackgroundResource(R.drawable.keyueke_xia_no);
			} else {
				// 选择
				holder.name
						.setBackgroundResource(R.drawable.keyueke_xia_yes);
			}
		} else if (data.getkey().equals("evening")) {
			if (map.get(position) == null) {
				// 没有选择
				holder.name.setBackgroundResource(R.drawable.keyueke_wan_no);
			} else {
				// 选择
				holder.name
						.setBackgroundResource(R.drawable.keyueke_wan_yes);
			}
		}

		return view;
	}

	private class ViewHolder {

		TextView name;
	}
}
