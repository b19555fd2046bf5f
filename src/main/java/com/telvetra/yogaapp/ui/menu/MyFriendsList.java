/*
 * Shows the user's friends in a pull-down list and opens a chat when a friend is tapped. On
 * create, if the network is up and a login token is stored, a GetFriensListTasks is started with
 * that token. showList then installs the returned list, a new FriendAdapter and the refresh and
 * click listeners. onCreateView must have assigned friendsview before showList runs. Pulling down
 * reruns the same load, and a tap builds a ChatRoomInfo from the friend and the current user id.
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
import com.telvetra.yogaapp.chat.data.FriendsInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.message.tasks.GetFriensListTasks;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.CircularImage;
import com.telvetra.yogaapp.widget.PullDownView;
import com.telvetra.yogaapp.widget.PullDownView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsList extends Fragment implements IXListViewListener, OnItemClickListener {
	
	/**
	 * Backing data for FriendAdapter. showList replaces it as a whole, and both the adapter and
	 * onItemClick index into it.
	 */
	private List<FriendsInfo> friendlist = new ArrayList<FriendsInfo>();
	private PullDownView friendsview;
	private SharePreferenceUtil fSpUtil;
	private FriendAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(getActivity());
		// The token and the user id used below are read from the "userLogin" preferences.
		fSpUtil = new SharePreferenceUtil(getActivity(), "userLogin");
		LoadingData();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	private void LoadingData(){
		// Offline only shows a toast. With network but an empty token nothing is requested, so the
		// list keeps its current contents.
		if (NetWorkUtils.isNetworkAvailable(getActivity())) {
			if (!fSpUtil.getToken().equals("")) {
				// The task is handed this fragment, and the token is its only argument.
				GetFriensListTasks fTask = new GetFriensListTasks(MyFriendsList.this);
				fTask.execute(fSpUtil.getToken());
			}
		} else {
			ShowToast.showShort(getActivity(), R.string.net_break);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View friendsLayout = inflater.inflate(R.layout.main_tab_friends, container, false);
		friendsview = (PullDownView) friendsLayout.findViewById(R.id.id_listview_friends);
		return friendsLayout;
	}
	
	/**
	 * The refresh and click listeners are installed only here, so pulling down and tapping have no
	 * effect until the first list has been shown.
	 */
	public void showList(List<FriendsInfo> listData){
		friendlist = listData;
		mAdapter = new FriendAdapter();
		friendsview.setAdapter(mAdapter);
		friendsview.setXListViewListener(this);
		friendsview.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of friend indexes, so position 1 maps to friendlist.get(0).
		FriendsInfo friend = friendlist.get(position-1);
		// An empty room id, derived from the friend id and the current user id, stops here with a
		// toast. Otherwise the same id is computed again and stored in the room.
		if(InfoUtil.getChatRoomId(friend.getFriendId(),fSpUtil.getUserId()).equals("")){
			ShowToast.showShort(getActivity(), R.string.getinfo_exception);
		}else{
			ChatRoomInfo roominfo = new ChatRoomInfo();
			roominfo.setRoom(InfoUtil.getChatRoomId(friend.getFriendId(),fSpUtil.getUserId()));
			roominfo.setFriendName(friend.getFriendname());
			roominfo.setSendId(friend.getFriendId());
			roominfo.setFriendHead(friend.getHeadpic());
			Intent chattent = new Intent();
			Bundle bundle = new Bundle();
			// ChattingActivity receives the room as a Serializable under the key "roomInfo".
			bundle.putSerializable("roomInfo", roominfo);
			chattent.putExtras(bundle);
			chattent.setClass(getActivity(), ChattingActivity.class);
			startActivity(chattent);
		}
	}
	@Override
	public void onRefresh() {
		LoadingData();
		// LoadingData only starts the task, so the refresh header is stopped at once rather than
		// when data arrives. It is then stamped with the current date and time joined by a space.
		friendsview.stopRefresh();
		friendsview.setRefreshTime(TimeUtil.getNowDate()+" "+TimeUtil.getNowTime());
	}
	
	class FriendAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return friendlist == null ? 0 : friendlist.size();
		}
		@Override
		public FriendsInfo getItem(int position) {
			return friendlist.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FriendsInfo friend = friendlist.get(position);
			
			ViewHolder holder;
			// Recycles rows: a row is inflated once, its views are cached in a ViewHolder set as
			// the tag, and later calls reuse them.
			if (convertView==null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.my_friends_item, null);
				holder.friend_name = (TextView) convertView.findViewById(R.id.friend_name);
				holder.head_pic = (CircularImage) convertView.findViewById(R.id.friend_headpic);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.friend_name.setText(friend.getFriendname());
			// The avatar is requested only for a non-empty URL.
			if (!friend.getHeadpic().equals("")) {
				LoadImageUtils.getInstance(getActivity()).show(holder.head_pic, friend.getHeadpic());
			}
			return convertView;
		} 
		private class ViewHolder{
			TextView friend_name;
			CircularImage head_pic;
		}
	}
}
