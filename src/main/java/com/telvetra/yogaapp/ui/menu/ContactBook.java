/*
 * Shows the user's chat rooms in a pull-down list. Each onResume or pull starts
 * GetChatRoomListTasks with the stored token, and showList swaps in the room list it is given.
 * Each row shows the friend's name and head, a preview of the last message and an unread badge.
 * Tapping a row opens ChattingActivity with that ChatRoomInfo as the "roomInfo" extra, and a
 * header area opens SystemInfoActivity.
 */
package com.telvetra.yogaapp.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.chat.data.ChatRoomInfo;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.message.tasks.GetChatRoomListTasks;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;
import com.telvetra.yogaapp.ui.activity.SystemInfoActivity;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.CircularImage;
import com.telvetra.yogaapp.widget.PullDownView;
import com.telvetra.yogaapp.widget.PullDownView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表：每个房间显示对方、最后一条消息和未读数，点击进入聊天
 */
public class ContactBook extends Fragment implements IXListViewListener, OnItemClickListener {

	/**
	 * Replaced as a whole by showList rather than copied into; the adapter reads this field on
	 * every call, so the new list appears at the next notifyDataSetChanged.
	 */
	private List<ChatRoomInfo> roomlist = new ArrayList<ChatRoomInfo>();
	private PullDownView chatview;
	private SharePreferenceUtil cSpUtil;
	private RoomAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads login data from the "userLogin" preference directly, because a Fragment does not
		// get BaseActivity's mSpUtil.
		cSpUtil = new SharePreferenceUtil(getActivity(), "userLogin");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View bookLayout = inflater.inflate(R.layout.contactbook, container, false);
		chatview = (PullDownView) bookLayout.findViewById(R.id.chatlist);
		mAdapter = new RoomAdapter();
		chatview.setAdapter(mAdapter);
		chatview.setXListViewListener(this);
		chatview.setOnItemClickListener(this);
		// 列表上方的系统消息入口
		bookLayout.findViewById(R.id.system_info_ly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SystemInfoActivity.class));
			}
		});
		return bookLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 每次回到列表都刷新，聊天后未读数随之更新
		LoadingData();
	}

	/**
	 * Without network a toast is shown on every call, including each onResume; with network but an
	 * empty token, no request is made and the list stays as it is.
	 */
	private void LoadingData() {
		if (NetWorkUtils.isNetworkAvailable(getActivity())) {
			// getToken is compared with equals, so it must return a non-null string.
			if (!cSpUtil.getToken().equals("")) {
				GetChatRoomListTasks task = new GetChatRoomListTasks(ContactBook.this);
				task.execute(cSpUtil.getToken());
			}
		} else {
			ShowToast.showShort(getActivity(), R.string.net_break);
		}
	}

	public void showList(List<ChatRoomInfo> listData) {
		// listData is kept by reference, and the adapter notification means this must run on the
		// UI thread.
		roomlist = listData;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0项是下拉头部
		ChatRoomInfo roominfo = roomlist.get(position - 1);
		// The header takes position 0, so tapping position 3 opens roomlist index 2. The
		// Serializable room is put in a Bundle under "roomInfo", the key ChattingActivity reads
		// with getSerializableExtra.
		Intent chattent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("roomInfo", roominfo);
		chattent.putExtras(bundle);
		chattent.setClass(getActivity(), ChattingActivity.class);
		startActivity(chattent);
	}

	@Override
	public void onRefresh() {
		LoadingData();
		// stopRefresh runs as soon as LoadingData returns, whether or not a request was started or
		// has finished.
		chatview.stopRefresh();
		chatview.setRefreshTime(TimeUtil.getNowDate() + " " + TimeUtil.getNowTime());
	}

	class RoomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Counts only rooms; the pull-down header is not part of this adapter, which is why
			// onItemClick subtracts one.
			return roomlist.size();
		}

		@Override
		public ChatRoomInfo getItem(int position) {
			return roomlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids do not stay with a room across refreshes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChatRoomInfo room = roomlist.get(position);
			ViewHolder holder;
			// Each row is inflated once and its views are cached in a ViewHolder tag; recycled
			// rows reuse them and only their contents are set again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_friends_item, null);
				holder.head_pic = (CircularImage) convertView.findViewById(R.id.chat_room_head);
				holder.friend_name = (TextView) convertView.findViewById(R.id.chat_friend_name);
				holder.last_msg = (TextView) convertView.findViewById(R.id.chat_last_message);
				holder.last_time = (TextView) convertView.findViewById(R.id.chat_last_time);
				holder.unread = (TextView) convertView.findViewById(R.id.chat_unread_count);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.friend_name.setText(room.getFriendName());
			// getFriendHead must not be null; an empty value skips the image load for this row.
			if (!room.getFriendHead().equals("")) {
				LoadImageUtils.getInstance(getActivity()).show(holder.head_pic, room.getFriendHead());
			}
			// 图片和语音只显示类型
			if (room.getLastMsgType().equals(Constants.SEND_IMG)) {
				holder.last_msg.setText(R.string.picture);
			} else if (room.getLastMsgType().equals(Constants.SEND_SOUND)) {
				holder.last_msg.setText(R.string.voice);
			} else {
				// Any other type, including plain text, shows getLastMsg as it is.
				holder.last_msg.setText(room.getLastMsg());
			}
			holder.last_time.setText(room.getCreateTime());
			// The badge shows the count as text, so 3 unread gives "3"; zero or a negative count
			// hides it with GONE, so it takes no space.
			if (room.getUnreadCount() > 0) {
				holder.unread.setVisibility(View.VISIBLE);
				holder.unread.setText(String.valueOf(room.getUnreadCount()));
			} else {
				holder.unread.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			CircularImage head_pic;
			TextView friend_name;
			TextView last_msg;
			TextView last_time;
			TextView unread;
		}
	}
}
