package standin;

import static standin.StandInBackend.fail;
import static standin.StandInBackend.notLoggedIn;
import static standin.StandInBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend routes (see StandInBackend). Messages: chat rooms, friends, chat messages, system notices.
 *
 * Chat messages are kept for everyone in one list (a message belongs to two users), started from
 * the seed's messages.chats; a room is "a:b", the smaller user id first. The people a teacher
 * chats with are the backend's users, the seed's messages.students and the students of the
 * seed's orders (orders.students, the same ids). Friends and system
 * notices come from the seed (messages.friends, messages.notices). A seed row's days_ago/time
 * become its create_time.
 */
public final class MessageRoutes {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final StandInBackend backend;
	private final JsonObject seed;
	/** Every chat message, oldest first; flag "0" until its receiver has read it. */
	private final List<JsonObject> messages = new ArrayList<JsonObject>();
	private int lastMsgId;

	MessageRoutes(StandInBackend backend) {
		this.backend = backend;
		this.seed = backend.seed.getAsJsonObject("messages");
		for (JsonElement e : seed.getAsJsonArray("chats")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject m = store(c.get("src").getAsString(), c.get("dst").getAsString(),
					c.get("msg").getAsString(), seedTime(c));
			m.addProperty("flag", c.get("read").getAsBoolean() ? "1" : "0");
		}
		backend.routes.put("message/list_dialog", this::rooms);
		backend.routes.put("message/get_unReadMsg", this::unread);
		backend.routes.put("message/update_msgStatus", this::markRead);
		backend.routes.put("message/send_message", this::send);
		backend.routes.put("message/get_messageInfo", this::messageInfo);
		backend.routes.put("message/list_myFriend", this::friends);
		backend.routes.put("message/actionGetCollectList", this::notices);
	}

	// ---- accessors for tests

	/** The messages of a room, oldest first (msg_id, src_user_id, dst_user_id, msg, flag...). */
	public List<Map<String, String>> messages(String room) {
		synchronized (backend) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (JsonObject m : messages) {
				if (m.get("room").getAsString().equals(room)) {
					Map<String, String> row = new LinkedHashMap<String, String>();
					for (Map.Entry<String, JsonElement> e : m.entrySet()) {
						row.put(e.getKey(), e.getValue().getAsString());
					}
					list.add(row);
				}
			}
			return list;
		}
	}

	/** A message that another user (a student) sends from their own app; answers its msg_id. */
	public String receive(String srcId, String dstId, String text) {
		synchronized (backend) {
			return store(srcId, dstId, text, LocalDateTime.now().format(TIME)).get("msg_id").getAsString();
		}
	}

	// ---- routes

	/** 聊天房间列表: one row a room of the caller, newest first, with the other user and the unread count. */
	private StandInBackend.Answer rooms(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		String me = c.caller.get("id");
		Map<String, JsonObject> rooms = new LinkedHashMap<String, JsonObject>();
		for (JsonObject m : messages) {
			String other = otherOf(m.get("room").getAsString(), me);
			if (other == null) {
				continue;
			}
			JsonObject room = rooms.remove(m.get("room").getAsString());
			if (room == null) {
				JsonObject person = person(other);
				room = new JsonObject();
				room.addProperty("room", m.get("room").getAsString());
				room.addProperty("src_user_id", other);
				room.addProperty("src_user_name", person.get("name").getAsString());
				room.addProperty("src_user_headpic", person.get("headpic").getAsString());
				room.addProperty("src_user_msgCount", 0);
			}
			if (isUnreadFor(m, me)) {
				room.addProperty("src_user_msgCount", room.get("src_user_msgCount").getAsInt() + 1);
			}
			room.addProperty("create_time", m.get("create_time").getAsString());
			room.addProperty("last_msg", m.get("msg").getAsString());
			room.addProperty("last_msgtype", m.get("msg_type").getAsString());
			// the room with the newest message goes last here, first in the answer
			rooms.put(m.get("room").getAsString(), room);
		}
		JsonArray data = new JsonArray();
		List<JsonObject> list = new ArrayList<JsonObject>(rooms.values());
		for (int i = list.size() - 1; i >= 0; i--) {
			data.add(list.get(i));
		}
		return ok("", data);
	}

	/** 未读消息: the room's messages to the caller not yet read, oldest first, with both users. */
	private StandInBackend.Answer unread(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		String me = c.caller.get("id");
		if (otherOf(c.str("id"), me) == null) {
			return fail(1, "聊天不存在");
		}
		JsonArray data = new JsonArray();
		for (JsonObject m : messages) {
			if (m.get("room").getAsString().equals(c.str("id")) && isUnreadFor(m, me)) {
				JsonObject row = m.deepCopy();
				row.add("dst_userinfo", person(m.get("dst_user_id").getAsString()));
				row.add("src_userinfo", person(m.get("src_user_id").getAsString()));
				data.add(row);
			}
		}
		return ok("", data);
	}

	/** 更新消息状态: the caller has read a message sent to them. */
	private StandInBackend.Answer markRead(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject m = message(c.str("id"));
		if (m == null || !m.get("dst_user_id").getAsString().equals(c.caller.get("id"))) {
			return fail(1, "消息不存在");
		}
		m.addProperty("flag", "1");
		return ok("", null);
	}

	/** 发送消息: a text message from the caller to dst_user_id in their room; data = {msg_id}. */
	private StandInBackend.Answer send(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		String me = c.caller.get("id");
		String dst = c.str("dst_user_id");
		if (dst.equals(me) || person(dst) == null) {
			return fail(1, "对方不存在");
		}
		if (!c.str("room").equals(roomOf(me, dst))) {
			return fail(2, "聊天房间不正确");
		}
		if (!c.str("msg_type").equals("text")) {
			return fail(3, "不支持的消息类型");
		}
		if (c.str("msg").trim().isEmpty()) {
			return fail(4, "消息内容不能为空");
		}
		JsonObject m = store(me, dst, c.str("msg"), LocalDateTime.now().format(TIME));
		JsonObject data = new JsonObject();
		data.addProperty("msg_id", m.get("msg_id").getAsString());
		return ok("发送成功", data);
	}

	/** 消息详情: one message of the caller's rooms. */
	private StandInBackend.Answer messageInfo(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject m = message(c.str("id"));
		if (m == null || otherOf(m.get("room").getAsString(), c.caller.get("id")) == null) {
			return fail(1, "消息不存在");
		}
		return ok("", m.deepCopy());
	}

	/** 好友列表: the caller's friends from the seed. */
	private StandInBackend.Answer friends(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonArray data = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("friends")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("user_id").getAsString().equals(c.caller.get("id"))) {
				JsonObject person = person(f.get("friend_id").getAsString());
				JsonObject row = new JsonObject();
				row.addProperty("friend_id", f.get("friend_id").getAsString());
				row.addProperty("friend_name", person.get("name").getAsString());
				row.addProperty("headpic", person.get("headpic").getAsString());
				data.add(row);
			}
		}
		return ok("", data);
	}

	/** 系统消息: the caller's notices from the seed, newest first. */
	private StandInBackend.Answer notices(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonArray data = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("notices")) {
			JsonObject n = e.getAsJsonObject();
			if (n.get("user_id").getAsString().equals(c.caller.get("id"))) {
				JsonObject row = new JsonObject();
				row.addProperty("id", n.get("id").getAsString());
				row.addProperty("type", n.get("type").getAsString());
				row.addProperty("content", n.get("content").getAsString());
				row.addProperty("create_time", seedTime(n));
				data.add(row);
			}
		}
		JsonArray newestFirst = new JsonArray();
		for (int i = data.size() - 1; i >= 0; i--) {
			newestFirst.add(data.get(i));
		}
		return ok("", newestFirst);
	}

	// ---- helpers

	private JsonObject store(String src, String dst, String text, String time) {
		JsonObject m = new JsonObject();
		m.addProperty("msg_id", String.valueOf(++lastMsgId));
		m.addProperty("room", roomOf(src, dst));
		m.addProperty("src_user_id", src);
		m.addProperty("dst_user_id", dst);
		m.addProperty("msg", text);
		m.addProperty("fileurl", "");
		m.addProperty("create_time", time);
		m.addProperty("msg_type", "text");
		m.addProperty("flag", "0");
		m.addProperty("spantime", "");
		messages.add(m);
		return m;
	}

	private JsonObject message(String msgId) {
		for (JsonObject m : messages) {
			if (m.get("msg_id").getAsString().equals(msgId)) {
				return m;
			}
		}
		return null;
	}

	private static boolean isUnreadFor(JsonObject m, String userId) {
		return m.get("dst_user_id").getAsString().equals(userId) && m.get("flag").getAsString().equals("0");
	}

	/** The room of two users: "a:b", the smaller id first. */
	static String roomOf(String a, String b) {
		return Integer.parseInt(a) < Integer.parseInt(b) ? a + ":" + b : b + ":" + a;
	}

	/** The other user of a room the user is in, or null when the user is not in it. */
	private static String otherOf(String room, String userId) {
		String[] ids = room.split(":");
		if (ids.length != 2) {
			return null;
		}
		return ids[0].equals(userId) ? ids[1] : ids[1].equals(userId) ? ids[0] : null;
	}

	/** A user of the backend or a seed student: {name, headpic}, or null. */
	private JsonObject person(String id) {
		JsonObject p = new JsonObject();
		StandInBackend.User u = backend.userById(id);
		if (u != null) {
			p.addProperty("name", u.get("name"));
			p.addProperty("headpic", u.get("headpic"));
			return p;
		}
		JsonArray students = seed.getAsJsonArray("students").deepCopy();
		if (backend.seed.has("orders")) {
			// the students who ordered classes (seed of the orders part) may write too
			students.addAll(backend.seed.getAsJsonObject("orders").getAsJsonArray("students"));
		}
		for (JsonElement e : students) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("id").getAsString().equals(id)) {
				p.addProperty("name", s.get("name").getAsString());
				p.addProperty("headpic", s.get("headpic").getAsString());
				return p;
			}
		}
		return null;
	}

	private static String seedTime(JsonObject row) {
		return LocalDate.now().minusDays(row.get("days_ago").getAsInt()) + " " + row.get("time").getAsString();
	}
}
