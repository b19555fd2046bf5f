/*
 * Stand-in backend: a plain in-process stand-in for the app's server side (not part of this
 * project), used by the tests and the launcher. It is a small HTTP server (com.sun.net.httpserver)
 * on 127.0.0.1:80 (port: system property standin.port); stubs/hosts points the app's host names
 * here.
 *
 * Protocol, as the app sends it: GET /index.php/<route>/<payload>, where payload is Base64 of the
 * request object's JSON with '/' written as '-' (ResponseUtils); requests without a body have no
 * payload. Uploads are loopj multipart POSTs with an "uploadfile" part, the payload in the path.
 * Every answer is {"errcode":0|n,"errdesc":"...","data":...} plus the top-level keys the calling
 * task reads.
 *
 * State is kept in memory: users (registered, logged in; the token from login finds the caller),
 * SMS check codes (printed to System.out), uploaded files; lists come from that state and from
 * the seed file (system property standin.seed, default stubs/seed.json). Uploaded files are served
 * under /uploads/<name>, the seed's pictures (the seed/ folder beside the seed file) under
 * /seed/<name>.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInBackend {

	/** Host name under which the app reaches files served by this server. */
	private static final String HOST = "www.app-server.example";

	/** Profile fields every user record has; they also make up the profile completeness. */
	private static final String[] PROFILE_FIELDS = { "headpic", "name", "username", "sex", "dob",
			"school", "professional", "degree_id", "shenfen", "jiaoling", "email", "introduce" };

	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
			.create();

	private final HttpServer server;
	private final ExecutorService executor;
	private final int port;
	private final File seedPictures;
	final JsonObject seed;
	final Map<String, Route> routes = new LinkedHashMap<String, Route>();
	private final SecureRandom random = new SecureRandom();

	/** The routes of each part of the app, with their state. */
	public final ProfileRoutes profile;
	public final TeachingRoutes teaching;
	public final OrderRoutes orders;
	public final WalletRoutes wallet;
	public final MessageRoutes messages;
	public final SettingsRoutes settings;

	// State
	final Map<String, User> usersByMobile = new LinkedHashMap<String, User>();
	private final Map<String, User> usersByToken = new HashMap<String, User>();
	private final Map<String, String> checkCodes = new HashMap<String, String>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private int lastUserId;
	private int lastUpload;

	/** A request handler: one per route. */
	interface Route {
		Answer handle(Call call) throws IOException;
	}

	/** One decoded request. */
	static final class Call {
		JsonObject payload;
		User caller;
		Map<String, Part> parts = new HashMap<String, Part>();

		String str(String key) {
			JsonElement e = payload.get(key);
			return e == null || e.isJsonNull() ? "" : e.getAsString();
		}
	}

	/** One part of a multipart upload. */
	static final class Part {
		String filename;
		byte[] bytes;
	}

	/** A user of the app: the record's string fields, home counts, push binding, login token. */
	static final class User {
		final Map<String, String> fields = new LinkedHashMap<String, String>();
		final Map<String, String> home = new LinkedHashMap<String, String>();
		final Map<String, String> push = new LinkedHashMap<String, String>();
		/** What the user saved, by kind (addresses, shares, bank cards...). */
		final Map<String, JsonArray> lists = new HashMap<String, JsonArray>();
		String token;

		JsonArray list(String kind) {
			JsonArray l = lists.get(kind);
			if (l == null) {
				l = new JsonArray();
				lists.put(kind, l);
			}
			return l;
		}

		String get(String key) {
			String v = fields.get(key);
			return v == null ? "" : v;
		}
	}

	/** An answer: errcode, errdesc, data and any top-level keys the task reads. */
	static final class Answer {
		final JsonObject json = new JsonObject();

		Answer(int errcode, String errdesc, JsonElement data) {
			json.addProperty("errcode", errcode);
			json.addProperty("errdesc", errdesc);
			json.add("data", data == null ? JsonNull.INSTANCE : data);
		}

		Answer put(String key, JsonElement value) {
			json.add(key, value);
			return this;
		}

		Answer put(String key, String value) {
			json.addProperty(key, value);
			return this;
		}
	}

	private StandInBackend(int port, File seedFile) throws IOException {
		this.seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		this.seedPictures = new File(seedFile.getAbsoluteFile().getParentFile(), "seed");
		for (JsonElement e : seed.getAsJsonArray("users")) {
			addSeedUser(e.getAsJsonObject());
		}
		// New users' ids follow the ids of the seed's teachers and students too.
		for (JsonElement e : seed.getAsJsonObject("orders").getAsJsonArray("one2one")) {
			lastUserId = Math.max(lastUserId, e.getAsJsonObject().get("teacher_id").getAsInt());
		}
		for (JsonElement e : seed.getAsJsonObject("orders").getAsJsonArray("students")) {
			lastUserId = Math.max(lastUserId, e.getAsJsonObject().get("id").getAsInt());
		}

		routes.put("app/login/teacher_login", this::login);
		routes.put("app/register/update_UseridChannelid", this::bindPush);
		routes.put("app/t_orders/get_teacherHomePageData", this::homeData);
		routes.put("classvideo/list_classvideo", this::classVideos);
		routes.put("app/register/send_roundstr", this::sendCheckCode);
		routes.put("app/register/regist_user", this::register);
		routes.put("app/register/regist_user2", this::saveProfileField);
		routes.put("app/register/uploadheadpic", this::uploadHeadPic);
		routes.put("app/register/get_degreelist", this::degreeList);
		routes.put("users/find_password", this::findPassword);
		profile = new ProfileRoutes(this);
		teaching = new TeachingRoutes(this);
		orders = new OrderRoutes(this);
		wallet = new WalletRoutes(this);
		messages = new MessageRoutes(this);
		settings = new SettingsRoutes(this);

		// One stand-in a JVM: the one running (maybe from another Robolectric sandbox) gives way.
		Object running = System.getProperties().get("standin.running");
		if (running instanceof HttpServer) {
			((HttpServer) running).stop(0);
		}
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		System.getProperties().put("standin.running", server);
		this.port = server.getAddress().getPort();
		this.executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", this::serve);
		server.start();
		log("listening on 127.0.0.1:" + this.port);
	}

	/** Starts a fresh stand-in (state from the seed only) on 127.0.0.1:80 or -Dstandin.port. */
	public static StandInBackend start() {
		try {
			return new StandInBackend(Integer.getInteger("standin.port", 80),
					new File(System.getProperty("standin.seed", "stubs/seed.json")));
		} catch (IOException e) {
			throw new IllegalStateException("stand-in backend could not start", e);
		}
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
		log("stopped");
	}

	public int port() {
		return port;
	}

	// ---- accessors for tests

	/** The check code last sent to this mobile and not yet used by a registration or a password reset, or null. */
	public synchronized String lastCheckCode(String mobile) {
		return checkCodes.get(mobile);
	}

	/** A copy of the user's record (id, mobile, password, name, headpic, ...), or null. */
	public synchronized Map<String, String> user(String mobile) {
		User u = usersByMobile.get(mobile);
		return u == null ? null : new LinkedHashMap<String, String>(u.fields);
	}

	/** The token of the user's current login, or null. */
	public synchronized String token(String mobile) {
		User u = usersByMobile.get(mobile);
		return u == null ? null : u.token;
	}

	/** The push ids the app last bound for this user (the request's fields but the token). */
	public synchronized Map<String, String> pushIds(String mobile) {
		User u = usersByMobile.get(mobile);
		return u == null ? null : new LinkedHashMap<String, String>(u.push);
	}

	/** What the user saved of one kind ("address", "share", "discounts", "media"...), in order; or null. */
	public synchronized List<Map<String, String>> saved(String mobile, String kind) {
		User u = usersByMobile.get(mobile);
		if (u == null) {
			return null;
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (JsonElement e : u.list(kind)) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
				row.put(f.getKey(), f.getValue().getAsString());
			}
			rows.add(row);
		}
		return rows;
	}

	/** The bytes of an uploaded file, by its URL (or name), or null. */
	public synchronized byte[] uploadedFile(String url) {
		return uploads.get(url.substring(url.lastIndexOf('/') + 1));
	}

	// ---- routes

	/** 登录: data = the user, with a new token. */
	private Answer login(Call c) {
		User u = usersByMobile.get(c.str("mobile"));
		if (u == null) {
			return fail(1, "该手机号尚未注册");
		}
		if (!u.get("password").equals(c.str("password"))) {
			return fail(2, "密码错误,请重新输入");
		}
		usersByToken.remove(u.token);
		u.token = UUID.randomUUID().toString().replace("-", "");
		usersByToken.put(u.token, u);
		JsonObject data = new JsonObject();
		data.addProperty("id", u.get("id"));
		data.addProperty("user_id", u.get("id"));
		data.addProperty("name", u.get("name"));
		data.addProperty("username", u.get("username"));
		data.addProperty("headpic", u.get("headpic"));
		data.addProperty("usertypeid", u.get("usertypeid"));
		data.addProperty("mobile", u.get("mobile"));
		data.addProperty("token", u.token);
		return ok("登录成功", data);
	}

	/** 绑定百度推送的 userId/channelId: keeps the request's fields on the caller. */
	private Answer bindPush(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		c.caller.push.clear();
		for (Map.Entry<String, JsonElement> e : c.payload.entrySet()) {
			if (!e.getKey().equals("token")) {
				c.caller.push.put(e.getKey(), e.getValue().getAsString());
			}
		}
		return ok("绑定成功", null);
	}

	/** 老师主页信息: top-level userinfo, t_classInfo, t_mediaInfo. */
	private Answer homeData(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		User u = c.caller;
		JsonObject userinfo = new JsonObject();
		for (String key : new String[] { "id", "name", "username", "headpic", "hits",
				"zhuangtai", "total_credit", "now_month", "total_month" }) {
			userinfo.addProperty(key, u.get(key));
		}
		userinfo.addProperty("document_scale", String.valueOf(profileScale(u)));
		int[] counts = orders.homeCounts(u.get("id"));
		int comments = 0;
		for (JsonElement e : seed.getAsJsonObject("teaching").getAsJsonArray("comments")) {
			comments += e.getAsJsonObject().get("teacher_id").getAsString().equals(u.get("id")) ? 1 : 0;
		}
		JsonObject classInfo = new JsonObject();
		classInfo.addProperty("yueke_count", String.valueOf(counts[0]));
		classInfo.addProperty("orders_count", String.valueOf(counts[1]));
		classInfo.addProperty("student_count", String.valueOf(counts[2]));
		classInfo.addProperty("comment_count", String.valueOf(comments));
		int videos = 0;
		int pictures = 0;
		for (JsonElement e : u.list("media")) {
			String type = e.getAsJsonObject().get("filetype").getAsString();
			videos += type.equals("视频") ? 1 : 0;
			pictures += type.equals("图片") ? 1 : 0;
		}
		JsonObject mediaInfo = new JsonObject();
		mediaInfo.addProperty("video_count", String.valueOf(videos));
		mediaInfo.addProperty("pic_count", String.valueOf(pictures));
		mediaInfo.addProperty("speak_count", u.home.get("speak_count"));
		return ok("", null).put("userinfo", userinfo).put("t_classInfo", classInfo)
				.put("t_mediaInfo", mediaInfo);
	}

	/** 推荐课程: data = the seed's class videos, each with its teacher as userinfo. */
	private Answer classVideos(Call c) {
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("classvideos")) {
			JsonObject video = e.getAsJsonObject().deepCopy();
			User teacher = userById(video.remove("teacher_id").getAsString());
			JsonObject userinfo = new JsonObject();
			userinfo.addProperty("id", teacher.get("id"));
			userinfo.addProperty("name", teacher.get("name"));
			userinfo.addProperty("headpic", teacher.get("headpic"));
			video.add("userinfo", userinfo);
			list.add(video);
		}
		return ok("", list);
	}

	/** 发送短信验证码: a new code per request, kept per mobile and printed; data = the code. */
	private Answer sendCheckCode(Call c) {
		String mobile = c.str("mobile");
		String code = String.format("%06d", random.nextInt(1000000));
		checkCodes.put(mobile, code);
		log("短信验证码 " + mobile + ": " + code);
		return ok("验证码已发送", new JsonPrimitive(code));
	}

	/** 注册: a new user who can log in; top-level id and token. */
	private Answer register(Call c) {
		String mobile = c.str("mobile");
		if (usersByMobile.containsKey(mobile)) {
			return fail(1, "该手机号已注册");
		}
		String code = checkCodes.get(mobile);
		if (code == null || !code.equals(c.str("roundstr"))) {
			return fail(2, "验证码错误");
		}
		checkCodes.remove(mobile);
		User u = new User();
		u.fields.put("id", String.valueOf(++lastUserId));
		u.fields.put("mobile", mobile);
		u.fields.put("password", c.str("password"));
		u.fields.put("usertypeid", c.str("usertypeid"));
		for (String key : PROFILE_FIELDS) {
			u.fields.put(key, "");
		}
		u.fields.put("zhuangtai", "0");
		u.fields.put("hits", "0");
		u.fields.put("total_credit", "0");
		u.fields.put("now_month", "0");
		u.fields.put("total_month", "0");
		u.home.put("speak_count", "0");
		usersByMobile.put(mobile, u);
		u.token = UUID.randomUUID().toString().replace("-", "");
		usersByToken.put(u.token, u);
		log("注册 " + mobile + " id=" + u.get("id"));
		return ok("注册成功", null).put("id", u.get("id")).put("token", u.token);
	}

	/** 注册第二步/修改资料: sets one field (key, value) of the caller's record. */
	private Answer saveProfileField(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		c.caller.fields.put(c.str("key"), c.str("value"));
		return ok("保存成功", null);
	}

	/** 上传头像: keeps the file, the caller's headpic becomes its URL; data = the URL. */
	private Answer uploadHeadPic(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		Part file = c.parts.get("uploadfile");
		if (file == null || file.bytes.length == 0) {
			return fail(1, "请选择要上传的图片");
		}
		String url = saveUpload("head" + c.caller.get("id"), file);
		c.caller.fields.put("headpic", url);
		return ok("上传成功", new JsonPrimitive(url));
	}

	/** 学历列表: data = the seed's degrees. */
	private Answer degreeList(Call c) {
		return ok("", seed.getAsJsonArray("degrees"));
	}

	/** 找回密码: with the check code sent to the mobile, its password becomes newpassword. */
	private Answer findPassword(Call c) {
		User u = usersByMobile.get(c.str("mobile"));
		if (u == null) {
			return fail(1, "该手机号尚未注册");
		}
		String code = checkCodes.get(c.str("mobile"));
		if (code == null || !code.equals(c.str("roundstr"))) {
			return fail(2, "验证码错误");
		}
		checkCodes.remove(c.str("mobile"));
		u.fields.put("password", c.str("newpassword"));
		return ok("密码已重置", null);
	}

	// ---- helpers shared by the routes

	static Answer ok(String desc, JsonElement data) {
		return new Answer(0, desc, data);
	}

	static Answer fail(int errcode, String desc) {
		return new Answer(errcode, desc, null);
	}

	static Answer notLoggedIn() {
		return fail(401, "登录已失效,请重新登录");
	}

	private void addSeedUser(JsonObject o) {
		User u = new User();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			if (e.getKey().equals("home")) {
				for (Map.Entry<String, JsonElement> h : e.getValue().getAsJsonObject().entrySet()) {
					u.home.put(h.getKey(), h.getValue().getAsString());
				}
			} else {
				u.fields.put(e.getKey(), e.getValue().getAsString());
			}
		}
		usersByMobile.put(u.get("mobile"), u);
		lastUserId = Math.max(lastUserId, Integer.parseInt(u.get("id")));
	}

	User userById(String id) {
		for (User u : usersByMobile.values()) {
			if (u.get("id").equals(id)) {
				return u;
			}
		}
		return null;
	}

	/** 资料完整度: percentage of the profile fields that are filled. */
	private static int profileScale(User u) {
		int filled = 0;
		for (String key : PROFILE_FIELDS) {
			if (!u.get(key).isEmpty()) {
				filled++;
			}
		}
		return filled * 100 / PROFILE_FIELDS.length;
	}

	/** Keeps an uploaded file and answers the URL the app fetches it by. */
	String saveUpload(String prefix, Part file) {
		String name = file.filename;
		String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
		name = prefix + "_" + (++lastUpload) + ext;
		uploads.put(name, file.bytes);
		log("上传 " + name + " (" + file.bytes.length + " bytes)");
		return "http://" + HOST + (port == 80 ? "" : ":" + port) + "/uploads/" + name;
	}

	// ---- HTTP

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/index.php/")) {
				api(ex, path.substring("/index.php/".length()));
			} else if (path.startsWith("/uploads/")) {
				byte[] bytes;
				synchronized (this) {
					bytes = uploads.get(path.substring("/uploads/".length()));
				}
				sendFile(ex, path, bytes);
			} else if (path.startsWith("/seed/")) {
				File f = new File(seedPictures, new File(path.substring("/seed/".length())).getName());
				sendFile(ex, path, f.isFile() ? Files.readAllBytes(f.toPath()) : null);
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex, String rest) throws IOException {
		String routeName = null;
		for (String r : routes.keySet()) {
			if ((rest.equals(r) || rest.startsWith(r + "/"))
					&& (routeName == null || r.length() > routeName.length())) {
				routeName = r;
			}
		}
		Answer answer;
		if (routeName == null) {
			log(ex.getRequestMethod() + " " + rest + " -> unknown route");
			answer = fail(404, "接口不存在");
		} else {
			Call call = new Call();
			// The payload is the one path segment after the route; a raw '/' would end it early.
			String payload = rest.substring(routeName.length()).replaceFirst("^/", "").split("/", -1)[0];
			try {
				call.payload = decodePayload(payload);
			} catch (IllegalArgumentException | JsonParseException | IllegalStateException e) {
				log(ex.getRequestMethod() + " " + routeName + " bad payload " + payload);
				send(ex, 200, "application/json; charset=utf-8", json(fail(400, "请求参数错误")));
				return;
			}
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				call.parts = parseMultipart(type, ex.getRequestBody().readAllBytes());
			}
			log(ex.getRequestMethod() + " " + routeName + " " + call.payload
					+ (call.parts.isEmpty() ? "" : " parts=" + call.parts.keySet()));
			synchronized (this) {
				call.caller = usersByToken.get(call.str("token"));
				answer = routes.get(routeName).handle(call);
			}
		}
		send(ex, 200, "application/json; charset=utf-8", json(answer));
	}

	/** The payload: Base64 of JSON with '/' written as '-'; empty when there is none. */
	private static JsonObject decodePayload(String raw) {
		String b64 = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8)
				.replaceAll("\\s", "").replace("-", "/");
		while (b64.startsWith("/")) {
			b64 = b64.substring(1);
		}
		if (b64.isEmpty()) {
			return new JsonObject();
		}
		byte[] json = Base64.getMimeDecoder().decode(b64);
		return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** The parts of a multipart/form-data body, by name. */
	private static Map<String, Part> parseMultipart(String contentType, byte[] body) {
		Map<String, Part> parts = new HashMap<String, Part>();
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9)
				.replace("\"", "").split(";")[0].trim();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersStart = start + delimiter.length + 2; // skip CRLF (or "--" at the end)
			int next = indexOf(body, delimiter, headersStart);
			if (next < 0) {
				break;
			}
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1),
					headersStart);
			String headers = new String(body, headersStart, headersEnd - headersStart,
					StandardCharsets.UTF_8);
			Part p = new Part();
			p.filename = headerParam(headers, "filename");
			p.bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
			parts.put(headerParam(headers, "name"), p);
			start = next;
		}
		return parts;
	}

	private static String headerParam(String headers, String name) {
		int i = headers.indexOf(" " + name + "=\"");
		if (i < 0) {
			i = headers.indexOf(";" + name + "=\"");
		}
		if (i < 0) {
			return "";
		}
		int from = i + name.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] json(Answer a) {
		return GSON.toJson(a.json).getBytes(StandardCharsets.UTF_8);
	}

	private void sendFile(HttpExchange ex, String path, byte[] bytes) throws IOException {
		if (bytes == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = URLConnection.guessContentTypeFromName(path);
		send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body)
			throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static void log(String message) {
		System.out.println("[standin] " + message);
	}
}
