/*
 * Tests the message tab and the screens it opens: the chat list, a chat, the friends page and
 * system notices, plus the logged-out prompt. Each test logs in through StartAndSignInTest and
 * opens the tab with messageTab, except the last test, which stays logged out. Lists load
 * asynchronously, so rows() waits for them; their pull-down header takes adapter position 0, which
 * means data rows start at position 1. The backend's message store is read to confirm read flags
 * and sent messages. Push listeners are kept in a static list, which is cleared before each test.
 */
package com.telvetra.yogaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.chat.data.ChatRoomInfo;
import com.telvetra.yogaapp.services.MyPushMessageReceiver;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;
import com.telvetra.yogaapp.ui.activity.SystemInfoActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.ui.menu.TabMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.StandInBackend;

/** Messages: the message tab's chat list and friends, a chat, system notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	/**
	 * Each test, whether it passes or fails, ends with AppHost.settle.
	 */
	@After
	public void settle() throws InterruptedException {
		AppHost.settle();
	}

	/**
	 * Kept so tests can read backend.messages directly. Room keys such as "1:101" hold messages
	 * between user 1 and user 101.
	 */
	private StandInBackend backend;

	@Before
	public void setUp() {
		backend = AppHost.backend();
		// Static, so it is reset to keep MenuActivity opening on tab 1 for every test.
		MenuActivity.tabmark = 1;
		// chat screens of earlier tests in this JVM stay registered for pushes
		MyPushMessageReceiver.systemListeners.clear();
	}

	/** Logs in and opens the 消息 tab of the menu. */
	private static MenuActivity messageTab() throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		// Clicking btnmessge switches the menu's hosted tab. The assertion checks that the switch
		// really happened.
		AppHost.click(menu.findViewById(R.id.btnmessge));
		assertTrue(menu.getLocalActivityManager().getCurrentActivity() instanceof TabMessageActivity);
		return menu;
	}

	private static Activity tab(MenuActivity menu) {
		return menu.getLocalActivityManager().getCurrentActivity();
	}

	/** Waits until the list shows the given number of rows (its pull-down header aside). */
	private static ListView rows(Activity screen, int id, int count) throws InterruptedException {
		assertTrue(AppHost.waitUntil(() -> {
			ListView list = (ListView) screen.findViewById(id);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count + 1;
		}, 10000));
		return (ListView) screen.findViewById(id);
	}

	/**
	 * Builds the row view from the adapter at that position, rather than reading an on-screen
	 * child, so rows that are not laid out still work. A view that is not VISIBLE yields null, as
	 * for a hidden unread badge.
	 */
	private static String text(ListView list, int position, int id) {
		TextView t = (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}

	private static void touch(View v, int action, float y) {
		// A single-pointer event at x 10 with no meta state. It is recycled after dispatch, since
		// obtain takes it from a shared pool.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Pulls a list down past its header and lets go, as a user refreshes it. */
	private static void pullDown(ListView list) {
		// Moves the finger in two steps to 300 px below the start, then lifts there, which
		// triggers the list's refresh.
		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, 150);
		touch(list, MotionEvent.ACTION_MOVE, 300);
		touch(list, MotionEvent.ACTION_UP, 300);
	}

	private static void send(Activity chat, String text) throws InterruptedException {
		((EditText) chat.findViewById(R.id.et_input)).setText(text);
		AppHost.click(chat.findViewById(R.id.btn_send));
	}

	@Test
	public void chatListOpensAChatThatReadsUnreadMessagesAndSends() throws Exception {
		MenuActivity menu = messageTab();
		// Three rooms. The third has no unread messages, so its badge is hidden and text() returns
		// null for it.
		ListView rooms = rows(tab(menu), R.id.chatlist, 3);
		assertEquals("王小雨", text(rooms, 1, R.id.chat_friend_name));
		assertEquals("我腰不太好，练习时有什么要注意的吗？", text(rooms, 1, R.id.chat_last_message));
		assertEquals("2", text(rooms, 1, R.id.chat_unread_count));
		assertEquals("陈思远", text(rooms, 2, R.id.chat_friend_name));
		assertEquals("1", text(rooms, 2, R.id.chat_unread_count));
		assertEquals("刘婷", text(rooms, 3, R.id.chat_friend_name));
		assertEquals(null, text(rooms, 3, R.id.chat_unread_count));

		// Position 1 is the first data row, just below the header.
		shadowOf(rooms).performItemClick(1);
		Activity chat = AppHost.next(menu);
		assertTrue(chat instanceof ChattingActivity);
		assertEquals("王小雨", ((TextView) chat.findViewById(R.id.chat_friend_name)).getText().toString());
		ListView msgs = rows(chat, R.id.msg_listview, 2);
		assertEquals("好的！请问上课前需要空腹吗？", text(msgs, 1, R.id.chat_content));
		assertEquals("我腰不太好，练习时有什么要注意的吗？", text(msgs, 2, R.id.chat_content));
		// Opening the chat marks every stored message in room "1:101" as read, with flag "1". The
		// server call is asynchronous, hence the wait.
		assertTrue(AppHost.waitUntil(() -> backend.messages.messages("1:101").stream().allMatch(m -> m.get("flag").equals("1")), 10000));

		// Input of only spaces is refused with a toast, and no message row is added.
		send(chat, "  ");
		assertEquals(chat.getString(R.string.text_input_empty_alert), ShadowToast.getTextOfLatestToast());
		send(chat, "饭后两小时再练，腰部动作我会帮你调整。");
		// The wait for a third row confirms that the sent message was appended to the list.
		rows(chat, R.id.msg_listview, 3);
		assertEquals("饭后两小时再练，腰部动作我会帮你调整。", text(msgs, 3, R.id.chat_content));
		assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());
		List<Map<String, String>> stored = backend.messages.messages("1:101");
		// The last stored message runs from user 1 to user 101, matching the room key.
		assertEquals("1", stored.get(stored.size() - 1).get("src_user_id"));
		assertEquals("101", stored.get(stored.size() - 1).get("dst_user_id"));

		// After the chat closes, a pull-to-refresh reloads the room list. The unread badge is gone
		// and the last message is the one just sent.
		chat.finish();
		pullDown(rooms);
		assertTrue(AppHost.waitUntil(() -> text(rooms, 1, R.id.chat_unread_count) == null, 10000));
		assertEquals("饭后两小时再练，腰部动作我会帮你调整。", text(rooms, 1, R.id.chat_last_message));
	}

	@Test
	public void friendsTabOpensANewChat() throws Exception {
		MenuActivity menu = messageTab();
		View friendsTab = tab(menu).findViewById(R.id.btn_book);
		// The friends page is selected with raw down and up touch events, after which the view
		// pager stands on page 1.
		touch(friendsTab, MotionEvent.ACTION_DOWN, 5);
		touch(friendsTab, MotionEvent.ACTION_UP, 5);
		ListView friends = rows(tab(menu), R.id.id_listview_friends, 4);
		assertEquals(1, ((ViewPager) tab(menu).findViewById(R.id.id_viewpager)).getCurrentItem());
		assertEquals("王小雨", text(friends, 1, R.id.friend_name));
		assertEquals("赵敏", text(friends, 4, R.id.friend_name));

		// The fourth friend has no room in the chat list, so sending creates the first message
		// stored under "1:104".
		shadowOf(friends).performItemClick(4);
		Activity chat = AppHost.next(menu);
		assertEquals("赵敏", ((TextView) chat.findViewById(R.id.chat_friend_name)).getText().toString());
		send(chat, "赵敏你好，欢迎周末来上体验课。");
		rows(chat, R.id.msg_listview, 1);
		assertEquals(1, backend.messages.messages("1:104").size());
	}

	@Test
	public void systemNoticesOpenFromTheChatList() throws Exception {
		MenuActivity menu = messageTab();
		rows(tab(menu), R.id.chatlist, 3);
		AppHost.click(tab(menu).findViewById(R.id.system_info_ly));
		Activity notices = AppHost.next(menu);
		assertTrue(notices instanceof SystemInfoActivity);
		// Five notices. The first and last rows are checked to confirm their order.
		ListView list = rows(notices, R.id.system_listview, 5);
		assertEquals("学员王小雨预约了您的一对一课程《哈他瑜伽入门》，请尽快确认。", text(list, 1, R.id.system_info_content));
		assertEquals("您的班级《晨间流瑜伽》本周新增3名学员报名。", text(list, 5, R.id.system_info_content));
		AppHost.click(notices.findViewById(R.id.btn_back));
		assertTrue(notices.isFinishing());
	}

	@Test
	public void aMessagePushedDuringAChatIsShownAndConfirmed() throws Exception {
		MenuActivity menu = messageTab();
		ListView rooms = rows(tab(menu), R.id.chatlist, 3);
		shadowOf(rooms).performItemClick(2);
		Activity chat = AppHost.next(menu);
		ListView msgs = rows(chat, R.id.msg_listview, 1);
		// The backend stores an incoming message from user 102 and returns its id. The receiver is
		// then called the way a push would call it, which makes the open chat reload.
		String id = backend.messages.receive("102", "1", "老师，周三晚上七点可以吗？");
		new MyPushMessageReceiver().onMessage(chat, "{\"msg_type\":\"text\"}", null);
		rows(chat, R.id.msg_listview, 2);
		assertEquals("老师，周三晚上七点可以吗？", text(msgs, 2, R.id.chat_content));
		// The pushed message is confirmed as read by its id, with flag "1".
		assertTrue(AppHost.waitUntil(() -> backend.messages.messages("1:102").stream()
				.anyMatch(m -> m.get("msg_id").equals(id) && m.get("flag").equals("1")), 10000));
	}

	@Test
	public void sendingToSomeoneUnknownShowsTheServersAnswer() throws Exception {
		StartAndSignInTest.loggedInMenu();
		// A room with user 999 is built by hand because no list offers it. The server's reply
		// appears as a toast, the input is kept and nothing is stored.
		ChatRoomInfo room = new ChatRoomInfo();
		room.setRoom("1:999");
		room.setSendId("999");
		room.setFriendName("无名");
		room.setFriendHead("");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class).putExtra("roomInfo", room);
		Activity chat = AppHost.start(intent);
		send(chat, "你好");
		assertTrue(AppHost.waitUntil(() -> "对方不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals("你好", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());
		assertEquals(0, backend.messages.messages("1:999").size());
	}

	@Test
	public void messageTabWithoutLoginAsksToLogIn() throws Exception {
		// No login happens here, and the "message" extra opens the message tab directly.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("tabmark", "message");
		MenuActivity menu = (MenuActivity) AppHost.start(intent);
		Activity tab = tab(menu);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.not_login_ly).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.id_viewpager).getVisibility());
		AppHost.click(tab.findViewById(R.id.tab_login_btn));
		// The login screen is asked for with inType "1".
		Intent login = shadowOf(menu).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("inType"));
	}
}
