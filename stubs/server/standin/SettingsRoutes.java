package standin;

import static standin.StandInBackend.fail;
import static standin.StandInBackend.notLoggedIn;
import static standin.StandInBackend.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend routes (see StandInBackend). Me and settings: login password, mobile number, feedback.
 * Feedback is kept per user (list "feedback").
 */
public final class SettingsRoutes {
	private final StandInBackend backend;

	SettingsRoutes(StandInBackend backend) {
		this.backend = backend;
		backend.routes.put("users/modify_password", this::changePassword);
		backend.routes.put("users/modify_mobile", this::changeMobile);
		backend.routes.put("users/submit_suggestion", this::feedback);
	}

	/** The feedback a user sent (content, contact, create_time), oldest first. */
	public List<Map<String, String>> feedback(String mobile) {
		synchronized (backend) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (JsonElement e : backend.usersByMobile.get(mobile).list("feedback")) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
					row.put(f.getKey(), f.getValue().getAsString());
				}
				list.add(row);
			}
			return list;
		}
	}

	/** 修改登录密码: oldpassword must be the caller's password; newpassword at least 6 characters. */
	private StandInBackend.Answer changePassword(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		if (!c.caller.get("password").equals(c.str("oldpassword"))) {
			return fail(1, "原密码错误");
		}
		if (c.str("newpassword").length() < 6) {
			return fail(2, "新密码不能少于6位");
		}
		c.caller.fields.put("password", c.str("newpassword"));
		return ok("密码修改成功", null);
	}

	/** 更换手机号: a mobile of 11 digits, not used by anyone, with the check code sent to it. */
	private StandInBackend.Answer changeMobile(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		String mobile = c.str("mobile");
		if (!mobile.matches("1\\d{10}")) {
			return fail(1, "手机号格式不正确");
		}
		if (mobile.equals(c.caller.get("mobile"))) {
			return fail(2, "新手机号与原手机号相同");
		}
		if (backend.usersByMobile.containsKey(mobile)) {
			return fail(3, "该手机号已被注册");
		}
		if (backend.lastCheckCode(mobile) == null) {
			return fail(4, "请先获取验证码");
		}
		if (!backend.lastCheckCode(mobile).equals(c.str("roundstr"))) {
			return fail(5, "验证码错误");
		}
		backend.usersByMobile.remove(c.caller.get("mobile"));
		c.caller.fields.put("mobile", mobile);
		backend.usersByMobile.put(mobile, c.caller);
		return ok("手机号更换成功", null);
	}

	/** 意见反馈: content (at most 250 characters) and a contact, kept for the caller. */
	private StandInBackend.Answer feedback(StandInBackend.Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		String content = c.str("content").trim();
		if (content.isEmpty()) {
			return fail(1, "请输入反馈内容");
		}
		if (content.length() > 250) {
			return fail(2, "反馈内容不能超过250个字");
		}
		JsonObject row = new JsonObject();
		row.addProperty("content", content);
		row.addProperty("contact", c.str("contact"));
		row.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		c.caller.list("feedback").add(row);
		return ok("感谢您的反馈，我们会尽快处理", null);
	}
}
