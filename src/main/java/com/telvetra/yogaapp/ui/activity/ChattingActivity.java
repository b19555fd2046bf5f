/*
 * Shows one chat room. It loads the latest local messages from MessageDB, fetches the room's
 * unread messages from the server, and fetches them again when a push message arrives. Sent text
 * goes to the server, which replies with a msg_id that is then used to fetch the stored message.
 * showUnReadList and showChatmsg are public so results can be fed in from outside the class, and
 * both end in addMessage, which writes each message to MessageDB and appends it to msgList. The
 * activity joins MyPushMessageReceiver.systemListeners in onCreate and leaves it in onDestroy.
 */
package com.telvetra.yogaapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.ChatMessageAdapter;
import com.telvetra.yogaapp.chat.data.ChatMessage;
import com.telvetra.yogaapp.chat.data.ChatRoomInfo;
import com.telvetra.yogaapp.chatdb.MessageDB;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.message.tasks.ConfirmMsgTask;
import com.telvetra.yogaapp.message.tasks.GetChatMsgTask;
import com.telvetra.yogaapp.message.tasks.GetUnReadMessageTask;
import com.telvetra.yogaapp.services.MyPushMessageReceiver;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.PullDownView;
import com.telvetra.yogaapp.widget.PullDownView.IXListViewListener;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面：本地记录 + 未读消息，发送文字消息
 * 打开时传入 "roomInfo"（ChatRoomInfo）
 */
public class ChattingActivity extends BaseActivity implements View.OnClickListener,
		IXListViewListener, MyPushMessageReceiver.onNewSystemListener {
	/** 每次下拉多显示的本地记录条数 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Every method dereferences this field, so the "roomInfo" extra is required when the activity
	 * is opened.
	 */
	private ChatRoomInfo roomInfo;
	/**
	 * Passed to the adapter when it is created and afterwards changed only in place through clear,
	 * addAll and add, never reassigned; each change is followed by notifyDataSetChanged.
	 */
	private List<ChatMessage> msgList = new ArrayList<ChatMessage>();
	private ChatMessageAdapter mAdapter;
	private MessageDB messageDB;
	private PullDownView msgListView;
	private EditText et_input;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatting);
		roomInfo = (ChatRoomInfo) getIntent().getSerializableExtra("roomInfo");
		messageDB = new MessageDB(this);
		// initView must run before the first addAll and notify, because it creates mAdapter and
		// msgListView.
		initView();
		// 先显示本地最近的记录，再取服务器上的未读消息
		msgList.addAll(messageDB.find(roomInfo.getRoom(), 1, PAGE_SIZE));
		mAdapter.notifyDataSetChanged();
		// Scrolls to the last row so the newest local message is visible on open.
		msgListView.setSelection(msgListView.getCount() - 1);
		// Must be paired with the removal in onDestroy, because the static list would otherwise
		// keep calling this finished activity.
		MyPushMessageReceiver.systemListeners.add(this);
		getUnReadMsg();
	}

	private void initView() {
		RelativeLayout ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		TextView friend_name = (TextView) findViewById(R.id.chat_friend_name);
		friend_name.setText(roomInfo.getFriendName());
		msgListView = (PullDownView) findViewById(R.id.msg_listview);
		mAdapter = new ChatMessageAdapter(this, msgList, null, null, mSpUtil.getUserId());
		msgListView.setAdapter(mAdapter);
		msgListView.setXListViewListener(this);
		et_input = (EditText) findViewById(R.id.et_input);
		Button btn_send = (Button) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_send:
			String text = et_input.getText().toString();
			// Input that is only whitespace is rejected, but accepted text is sent untrimmed.
			if (text.trim().equals("")) {
				ShowToast.showShort(this, R.string.text_input_empty_alert);
			} else if (NetWorkUtils.isNetworkAvailable(this)) {
				sendText(text);
			} else {
				ShowToast.showShort(this, R.string.net_break);
			}
			break;
		default:
			break;
		}
	}

	/** 下拉：多显示一页更早的本地记录 */
	@Override
	public void onRefresh() {
		int shown = msgList.size();
		// Re-queries with a larger count rather than an offset: with 10 rows shown, find asks for
		// 20 and the whole list is replaced.
		List<ChatMessage> all = messageDB.find(roomInfo.getRoom(), 1, shown + PAGE_SIZE);
		msgList.clear();
		msgList.addAll(all);
		mAdapter.notifyDataSetChanged();
		// With 20 rows returned and 10 shown before, the selection moves to 20 - 10 = 10, which
		// keeps the previous first row in view when the extra rows come before it.
		msgListView.setSelection(all.size() - shown);
		// The refresh can stop right away because find has already returned its rows on this
		// thread.
		msgListView.stopRefresh();
		msgListView.setRefreshTime(TimeUtil.getNowDate() + " " + TimeUtil.getNowTime());
	}

	/** 推送来了新消息：取本房间的未读消息 */
	@Override
	public void onNewSystem(String messageType) {
		// Only the three chat message kinds start a fetch; every other msg_type is ignored. The
		// receiver passes the result of optString, so messageType is not null here.
		if (messageType.equals(Constants.SEND_MSG) || messageType.equals(Constants.SEND_IMG)
				|| messageType.equals(Constants.SEND_SOUND)) {
			getUnReadMsg();
		}
	}

	private void getUnReadMsg() {
		// Without network the fetch is skipped silently, unlike sending, which shows a toast.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			CustomerTYInfo info = new CustomerTYInfo();
			info.setToken(mSpUtil.getToken());
			info.setId(roomInfo.getRoom());
			new GetUnReadMessageTask(this).execute(info);
		}
	}

	/** 未读消息：显示、存入本地记录并告诉服务器已读 */
	public void showUnReadList(List<ChatMessage> chatList) {
		// Each unread message is stored and shown before its own ConfirmMsgTask starts, one
		// request per message, so 3 unread messages start 3 confirm tasks.
		for (ChatMessage chatmsg : chatList) {
			addMessage(chatmsg);
			CustomerTYInfo info = new CustomerTYInfo();
			info.setToken(mSpUtil.getToken());
			info.setId(chatmsg.getMsg_id());
			new ConfirmMsgTask(this).execute(info);
		}
	}

	/** 发出的消息由服务器存好后取回详情，在这里显示 */
	public void showChatmsg(ChatMessage chatmsg) {
		// Friend name and head come from roomInfo, so every message fetched back after sending is
		// shown with this room's friend details.
		chatmsg.setFriend_name(roomInfo.getFriendName());
		chatmsg.setFriendHead(roomInfo.getFriendHead());
		addMessage(chatmsg);
	}

	private void addMessage(ChatMessage chatmsg) {
		// Writing to MessageDB first means the message is also included in later find results,
		// such as those loaded by onRefresh.
		messageDB.add(roomInfo.getRoom(), chatmsg);
		msgList.add(chatmsg);
		mAdapter.notifyDataSetChanged();
		msgListView.setSelection(msgListView.getCount() - 1);
	}

	/** 发送文字消息；成功后按返回的消息id取回消息详情 */
	private void sendText(String text) {
		SendMsgInfo info = new SendMsgInfo();
		info.token = mSpUtil.getToken();
		info.room = roomInfo.getRoom();
		info.dst_user_id = roomInfo.getSendId();
		info.msg = text;
		info.msg_type = Constants.SEND_MSG;
		// The request is a GET to the URL that ResponseUtils builds from the server prefix, the
		// path and info.
		String requestUrl = ResponseUtils.getResponseStr(URLS.SERVER_PRE
				+ "www.app-server.example/index.php/" + URLS.Send_Message_URL, info);
		new AsyncHttpClient().get(requestUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject resultAllata = new JSONObject(new String(responseBody));
					// errcode 0 means the server accepted the message. The input is cleared only
					// in that case, so on failure the text stays for another try, and the returned
					// msg_id is used to fetch the stored message rather than showing the local
					// text directly.
					if (resultAllata.getInt("errcode") == 0) {
						et_input.setText("");
						String msgId = resultAllata.getJSONObject("data").getString("msg_id");
						CustomerTYInfo msgInfo = new CustomerTYInfo();
						msgInfo.setToken(mSpUtil.getToken());
						msgInfo.setId(msgId);
						new GetChatMsgTask(ChattingActivity.this).execute(msgInfo);
					} else {
						ShowToast.showShort(ChattingActivity.this, resultAllata.getString("errdesc"));
					}
				} catch (Exception e) {
					// Any parsing error, such as a missing data.msg_id or a missing errdesc, ends
					// in the generic JSON failure toast.
					ShowToast.showShort(ChattingActivity.this, URLS.REQUEST_JSON_FAILED);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// HTTP errors and network failures end here, and the input text is kept.
				ShowToast.showShort(ChattingActivity.this, URLS.REQUEST_FAILED);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Leaving the static list first means no push callback reaches the activity after
		// messageDB is closed.
		MyPushMessageReceiver.systemListeners.remove(this);
		messageDB.close();
		super.onDestroy();
	}

	/** 发送消息的请求 */
	private static class SendMsgInfo {
		/**
		 * Fields without accessors, filled only in sendText, where msg_type is always
		 * Constants.SEND_MSG.
		 */
		String token;
		String room;
		String dst_user_id;
		String msg;
		String msg_type;
	}
}
