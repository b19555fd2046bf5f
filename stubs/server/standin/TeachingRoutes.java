package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.StandInBackend.Answer;
import standin.StandInBackend.Call;
import standin.StandInBackend.Part;
import standin.StandInBackend.User;

/**
 * Stand-in backend routes (see StandInBackend). Teaching setup: one-to-one subjects, discounts,
 * teaching time, confirmations, pictures, videos, the teacher's home page, ratings.
 *
 * Per user (User.list): "oto_subjects", "discounts", "teach_time" (one row a day), "authentications"
 * (what the user submitted), "media" (pictures and videos). From the seed's "teaching" key: the
 * subject tree, the kinds of authentication and the ones already reviewed, students' ratings of
 * each teacher. From the seed's "orders" key (the order part's students, appointments and classes):
 * the students' names, the teacher's ratings of appointments, the approved classes on the home page.
 * Experiences and shares on the home page are the user's lists "experience" and "share" (ProfileRoutes).
 */
public final class TeachingRoutes {
	/** 上课方式 tm_1 … tm_5. */
	private static final String[] WAYS = { "老师上门", "学生上门", "协商地点", "在线授课", "视频教学" };
	private static final List<String> VIDEO_KINDS = Arrays.asList("自我介绍", "讲课短片", "才艺展示", "其他");
	private static final String[] SLOTS = { "morning", "afternoon", "evening" };
	private static final int MAX_DISCOUNTS = 5;
	private static final int MAX_PICTURES = 10;

	private final StandInBackend backend;
	private final JsonObject seed;
	private int lastId;

	TeachingRoutes(StandInBackend backend) {
		this.backend = backend;
		this.seed = backend.seed.getAsJsonObject("teaching");
		backend.routes.put("app/register/subjectList", this::subjectTree);
		backend.routes.put("app/register/get_t_subjectList", this::subjects);
		backend.routes.put("app/register/add_t_subjectList", this::saveSubject);
		backend.routes.put("app/register/del_t_subject", c -> delete(c, "oto_subjects", "该科目不存在或已删除"));
		backend.routes.put("app/register/list_breaks", this::discounts);
		backend.routes.put("app/register/add_breaks", this::saveDiscount);
		backend.routes.put("app/register/del_breaks", c -> delete(c, "discounts", "该折扣包不存在或已删除"));
		backend.routes.put("app/register/read_setClassTime", this::teachTime);
		backend.routes.put("app/register/add_setClassTime", this::saveTeachTime);
		backend.routes.put("app/register/get_ad_authenticationList", this::authentications);
		backend.routes.put("app/register/add_t_authentication", this::submitAuthentication);
		backend.routes.put("app/register/get_video_pic_speakList", this::media);
		backend.routes.put("app/register/add_video_pic_speak", this::uploadMedia);
		backend.routes.put("app/register/del_video_pic_speak", c -> delete(c, "media", "该文件不存在或已删除"));
		backend.routes.put("app/register/teacherHomePage", this::homePage);
		backend.routes.put("app/t_comment/list_comment", this::comments);
	}

	// ---- one-to-one subjects

	/** 科目分类: data = the seed's three-level tree. */
	private Answer subjectTree(Call c) {
		return StandInBackend.ok("", seed.getAsJsonArray("subjects").deepCopy());
	}

	/** 一对一科目列表: data = the caller's subjects with prices tm_1 … tm_5 ("-1" = not offered). */
	private Answer subjects(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		return StandInBackend.ok("", c.caller.list("oto_subjects").deepCopy());
	}

	/** 添加/修改一对一科目: subject_id from the tree, at least one price; id given = change that one. */
	private Answer saveSubject(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonObject subject = findSubject(seed.getAsJsonArray("subjects"), c.str("subject_id"));
		if (subject == null) {
			return StandInBackend.fail(1, "请选择科目");
		}
		JsonArray list = c.caller.list("oto_subjects");
		JsonObject row = null;
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			if (!c.str("id").isEmpty() && o.get("id").getAsString().equals(c.str("id"))) {
				row = o;
			} else if (o.get("subject_id").getAsString().equals(c.str("subject_id"))) {
				return StandInBackend.fail(2, "该科目已设置，请勿重复添加");
			}
		}
		if (!c.str("id").isEmpty() && row == null) {
			return StandInBackend.fail(3, "该科目不存在或已删除");
		}
		boolean anyPrice = false;
		for (int i = 1; i <= WAYS.length; i++) {
			String price = c.str("tm_" + i);
			if (!price.isEmpty() && !price.matches("[1-9][0-9]{0,4}")) {
				return StandInBackend.fail(4, "价格须为1到99999的整数");
			}
			anyPrice |= !price.isEmpty();
		}
		if (!anyPrice) {
			return StandInBackend.fail(5, "请至少设置一种授课方式的价格");
		}
		if (row == null) {
			row = new JsonObject();
			row.addProperty("id", String.valueOf(++lastId));
			list.add(row);
		}
		row.addProperty("subject_id", c.str("subject_id"));
		row.addProperty("subjectInfo_name", subject.get("name").getAsString());
		for (int i = 1; i <= WAYS.length; i++) {
			String price = c.str("tm_" + i);
			row.addProperty("tm_" + i, price.isEmpty() ? "-1" : price);
		}
		row.addProperty("beizhu", c.str("beizhu"));
		return StandInBackend.ok("保存成功", null);
	}

	private static JsonObject findSubject(JsonArray level, String id) {
		for (JsonElement e : level) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("id").getAsString().equals(id)) {
				return o;
			}
			JsonObject found = o.has("cate_ParentId") ? findSubject(o.getAsJsonArray("cate_ParentId"), id) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	// ---- discounts

	/** 折扣包列表: data = the caller's bags (id, keshi, zhekou, introduce). */
	private Answer discounts(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		return StandInBackend.ok("", c.caller.list("discounts").deepCopy());
	}

	/** 添加/修改折扣包: keshi > 0 hours, 0 < zhekou <= 10 with one decimal at most, introduce; five at most. */
	private Answer saveDiscount(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		if (!c.str("keshi").matches("[1-9][0-9]*")) {
			return StandInBackend.fail(1, "课时数须为正整数");
		}
		String zhekou = c.str("zhekou");
		if (!zhekou.matches("[0-9]{1,2}(\\.[0-9])?") || Float.parseFloat(zhekou) <= 0 || Float.parseFloat(zhekou) > 10) {
			return StandInBackend.fail(2, "折扣应大于0且不超过10");
		}
		if (c.str("introduce").trim().isEmpty()) {
			return StandInBackend.fail(3, "请输入折扣说明");
		}
		JsonArray list = c.caller.list("discounts");
		JsonObject row = c.str("id").isEmpty() ? null : find(list, c.str("id"));
		if (!c.str("id").isEmpty() && row == null) {
			return StandInBackend.fail(4, "该折扣包不存在或已删除");
		}
		if (row == null) {
			if (list.size() >= MAX_DISCOUNTS) {
				return StandInBackend.fail(5, "最多只能添加5个折扣包");
			}
			row = new JsonObject();
			row.addProperty("id", String.valueOf(++lastId));
			list.add(row);
		}
		row.addProperty("keshi", c.str("keshi"));
		row.addProperty("zhekou", zhekou);
		row.addProperty("introduce", c.str("introduce"));
		return StandInBackend.ok("保存成功", null);
	}

	// ---- teaching time

	/** 读取授课时间: data = one row a day from mon to sun: date, weekNum (1 = Monday), content. */
	private Answer teachTime(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		Date mon = parseDate(c.str("mon"));
		Date sun = parseDate(c.str("sun"));
		if (mon == null || sun == null || sun.before(mon)) {
			return StandInBackend.fail(1, "日期范围不正确");
		}
		JsonArray saved = c.caller.list("teach_time");
		JsonArray days = new JsonArray();
		Calendar cal = Calendar.getInstance();
		cal.setTime(mon);
		while (!cal.getTime().after(sun)) {
			String date = dateFormat().format(cal.getTime());
			JsonObject day = new JsonObject();
			day.addProperty("date", date);
			day.addProperty("weekNum", (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
			JsonObject row = findBy(saved, "date", date);
			day.addProperty("content", row == null ? "" : row.get("content").getAsString());
			days.add(day);
			cal.add(Calendar.DATE, 1);
		}
		return StandInBackend.ok("", days);
	}

	/** 保存授课时间: content1 = days joined by '#', each date@morning|afternoon|evening (empty = not free). */
	private Answer saveTeachTime(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		String[] days = c.str("content1").split("#");
		for (String day : days) {
			String[] parts = day.split("@", -1);
			String[] slots = parts.length == 2 ? parts[1].split("\\|", -1) : new String[0];
			boolean ok = parts.length == 2 && parseDate(parts[0]) != null && slots.length == 3;
			for (int i = 0; ok && i < 3; i++) {
				ok = slots[i].isEmpty() || slots[i].equals(SLOTS[i]);
			}
			if (!ok) {
				return StandInBackend.fail(1, "授课时间格式不正确");
			}
		}
		JsonArray saved = c.caller.list("teach_time");
		for (String day : days) {
			String[] parts = day.split("@", -1);
			JsonObject row = findBy(saved, "date", parts[0]);
			if (row == null) {
				row = new JsonObject();
				row.addProperty("date", parts[0]);
				saved.add(row);
			}
			row.addProperty("content", parts[1].equals("||") ? "" : parts[1]);
		}
		return StandInBackend.ok("保存成功", null);
	}

	// ---- confirmations

	/** 认证列表: data = every kind of authentication with the caller's submission and its state. */
	private Answer authentications(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("authentications")) {
			JsonObject row = e.getAsJsonObject().deepCopy();
			JsonObject mine = submission(c.caller, row.get("authentication_id").getAsString());
			for (String key : new String[] { "zhuangtai", "fileurl", "username", "number", "filetype" }) {
				row.addProperty(key, mine == null ? (key.equals("zhuangtai") ? "0" : "") : mine.get(key).getAsString());
			}
			list.add(row);
		}
		return StandInBackend.ok("", list);
	}

	/** The caller's latest submission of one kind: what they uploaded, else what the seed reviewed. */
	private JsonObject submission(User u, String kind) {
		JsonObject mine = findBy(u.list("authentications"), "authentication_id", kind);
		if (mine != null) {
			return mine;
		}
		for (JsonElement e : seed.getAsJsonArray("reviewed")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("user_id").getAsString().equals(u.get("id"))
					&& o.get("authentication_id").getAsString().equals(kind)) {
				return o;
			}
		}
		return null;
	}

	/** 提交认证 (multipart, uploadfile): the picture; for the ID kind also the name and number. State 1 = 审核中. */
	private Answer submitAuthentication(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		String kind = c.str("authentication_id");
		if (findBy(seed.getAsJsonArray("authentications"), "authentication_id", kind) == null) {
			return StandInBackend.fail(1, "认证项目不存在");
		}
		JsonObject before = submission(c.caller, kind);
		if (before != null && before.get("zhuangtai").getAsString().equals("2")) {
			return StandInBackend.fail(2, "该项认证已通过审核，无需重复提交");
		}
		Part file = c.parts.get("uploadfile");
		if (file == null || file.bytes.length == 0) {
			return StandInBackend.fail(3, "请上传证件照片");
		}
		if (kind.equals("1")) {
			if (c.str("username").isEmpty() || c.str("number").isEmpty()) {
				return StandInBackend.fail(4, "请填写证件上的姓名和号码");
			}
			if (c.str("filetype").equals("身份证") ? !c.str("number").matches("[0-9]{17}[0-9Xx]")
					: !c.str("filetype").equals("护照")) {
				return StandInBackend.fail(5, "证件号码格式不正确");
			}
		}
		JsonArray list = c.caller.list("authentications");
		JsonObject row = findBy(list, "authentication_id", kind);
		if (row == null) {
			row = new JsonObject();
			row.addProperty("authentication_id", kind);
			list.add(row);
		}
		row.addProperty("zhuangtai", "1");
		row.addProperty("filetype", c.str("filetype"));
		row.addProperty("username", c.str("username"));
		row.addProperty("number", c.str("number"));
		row.addProperty("fileurl", backend.saveUpload("auth" + c.caller.get("id"), file));
		return StandInBackend.ok("提交成功，请等待审核", null);
	}

	// ---- pictures and videos

	/** 媒体列表: data = the caller's pictures or videos (filetype 图片/视频), oldest first. */
	private Answer media(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : c.caller.list("media")) {
			if (e.getAsJsonObject().get("filetype").getAsString().equals(c.str("filetype"))) {
				list.add(e.deepCopy());
			}
		}
		return StandInBackend.ok("", list);
	}

	/** 上传图片/视频 (multipart, uploadfile): ten pictures at most; a video needs a title and a category. */
	private Answer uploadMedia(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		String type = c.str("filetype");
		if (!type.equals("图片") && !type.equals("视频")) {
			return StandInBackend.fail(1, "文件类型不正确");
		}
		Part file = c.parts.get("uploadfile");
		if (file == null || file.bytes.length == 0) {
			return StandInBackend.fail(2, "请选择要上传的文件");
		}
		JsonArray list = c.caller.list("media");
		if (type.equals("图片")) {
			int pictures = 0;
			for (JsonElement e : list) {
				pictures += e.getAsJsonObject().get("filetype").getAsString().equals(type) ? 1 : 0;
			}
			if (pictures >= MAX_PICTURES) {
				return StandInBackend.fail(3, "最多只能上传10张图片");
			}
		} else if (c.str("title").trim().isEmpty() || !VIDEO_KINDS.contains(c.str("fenlei"))) {
			return StandInBackend.fail(4, "请填写视频标题并选择分类");
		}
		JsonObject row = new JsonObject();
		row.addProperty("id", String.valueOf(++lastId));
		row.addProperty("userid", c.caller.get("id"));
		row.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		row.addProperty("title", c.str("title"));
		row.addProperty("fenlei", c.str("fenlei"));
		row.addProperty("tags", c.str("tags"));
		row.addProperty("fileurl", backend.saveUpload(type.equals("图片") ? "pic" : "video", file));
		row.addProperty("filetype", type);
		row.addProperty("picture_fileurl", "");
		list.add(row);
		return StandInBackend.ok("上传成功", null);
	}

	// ---- ratings and the home page

	/** 评价列表: type 1 = students' ratings of the caller, type 2 = the caller's ratings of students. */
	private Answer comments(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		if (c.str("type").equals("1")) {
			return StandInBackend.ok("", studentRatings(c.caller));
		}
		if (c.str("type").equals("2")) {
			return StandInBackend.ok("", teacherRatings(c.caller));
		}
		return StandInBackend.fail(1, "评价类型不正确");
	}

	/** The seed's ratings of this teacher by students (the students of the seed's orders). */
	private JsonArray studentRatings(User teacher) {
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("comments")) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			if (o.remove("teacher_id").getAsString().equals(teacher.get("id"))) {
				String day = LocalDate.now().minusDays(o.remove("days_ago").getAsInt()).toString();
				o.addProperty("createtime", day + " " + o.remove("time").getAsString());
				list.add(withStudent(o, o.remove("student_id").getAsString()));
			}
		}
		return list;
	}

	/** The teacher's ratings of students' orders and appointments, as the order part keeps them (order → student). */
	private JsonArray teacherRatings(User teacher) {
		JsonArray list = new JsonArray();
		for (JsonObject m : backend.orders.comments) {
			JsonObject order = findBy(orders("one2one"), "order_id", m.get("order_id").getAsString());
			if (order == null || !m.get("from").getAsString().equals(teacher.get("id"))) {
				continue;
			}
			JsonObject o = new JsonObject();
			for (String key : new String[] { "id", "total_comment", "content", "comment_info_1", "comment_info_2", "comment_info_3" }) {
				o.addProperty(key, m.get(key).getAsString());
			}
			o.addProperty("createtime", m.get("createtime").getAsString());
			o.addProperty("subject_or_order_name", order.get("one2one_name").getAsString());
			o.addProperty("teacher_method", WAYS[Integer.parseInt(order.get("teacher_method").getAsString().substring(3)) - 1]);
			o.addProperty("fileurl", "");
			list.add(withStudent(o, order.get("student_id").getAsString()));
		}
		return list;
	}

	/** Adds the student's name and picture (the seed's orders.students) to a rating. */
	private JsonObject withStudent(JsonObject rating, String studentId) {
		JsonObject student = findBy(orders("students"), "id", studentId);
		rating.addProperty("username", student == null ? "" : student.get("name").getAsString());
		rating.addProperty("headpic", student == null ? "" : student.get("headpic").getAsString());
		return rating;
	}

	/** A list of the seed's "orders" key (students, orders, appointments, classes of the order part). */
	private JsonArray orders(String key) {
		JsonObject orders = backend.seed.getAsJsonObject("orders");
		return orders != null && orders.has(key) ? orders.getAsJsonArray(key) : new JsonArray();
	}

	/** 老师主页: data = the teacher (id) with counts, intro video, experience, shares, subjects, classes, ratings. */
	private Answer homePage(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		User u = backend.userById(c.str("id"));
		if (u == null) {
			return StandInBackend.fail(1, "该老师不存在");
		}
		JsonObject data = new JsonObject();
		for (String key : new String[] { "name", "email", "jiaoling", "introduce", "tedian" }) {
			data.addProperty(key, u.get(key));
		}
		int passed = 0;
		for (JsonElement e : seed.getAsJsonArray("authentications")) {
			JsonObject mine = submission(u, e.getAsJsonObject().get("authentication_id").getAsString());
			passed += mine != null && mine.get("zhuangtai").getAsString().equals("2") ? 1 : 0;
		}
		data.addProperty("total_authentication", String.valueOf(passed));
		JsonArray ratings = studentRatings(u);
		int good = 0;
		for (JsonElement e : ratings) {
			good += e.getAsJsonObject().get("total_comment").getAsString().equals("1") ? 0 : 1;
		}
		data.addProperty("total_comment", String.valueOf(ratings.size()));
		data.addProperty("total_goodcomment", String.valueOf(good));
		data.addProperty("studeng_count", String.valueOf(backend.orders.homeCounts(u.get("id"))[2]));
		data.addProperty("total_classhour", u.get("total_month"));
		data.addProperty("avatar", u.get("headpic"));
		JsonArray intro = new JsonArray();
		for (JsonElement e : u.list("media")) {
			if (e.getAsJsonObject().get("fenlei").getAsString().equals("自我介绍")) {
				intro.add(e.deepCopy());
			}
		}
		data.add("mediaIntroduce", intro);
		data.add("experience", u.list("experience").deepCopy());
		data.add("share", u.list("share").deepCopy());
		JsonArray oto = new JsonArray();
		for (JsonElement e : u.list("oto_subjects")) {
			oto.add(homeSubject(e.getAsJsonObject()));
		}
		data.add("oneToOne", oto);
		data.add("classList", approvedClasses(u));
		data.add("commentList", ratings);
		return StandInBackend.ok("", data);
	}

	/** The teacher's approved classes (the seed's orders.classes) as the home page lists them. */
	private JsonArray approvedClasses(User u) {
		JsonArray list = new JsonArray();
		for (JsonElement e : orders("classes")) {
			JsonObject k = e.getAsJsonObject();
			if (k.get("teacher_id").getAsString().equals(u.get("id")) && k.get("audit_status").getAsInt() == 2) {
				JsonObject o = new JsonObject();
				o.addProperty("title", k.get("title").getAsString());
				o.addProperty("now_price", k.get("now_price").getAsString());
				o.addProperty("class_method", k.get("class_method").getAsInt());
				o.addProperty("plan_title", k.getAsJsonObject("plan").get("title").getAsString());
				JsonObject address = new JsonObject();
				JsonObject where = k.getAsJsonObject("address");
				address.addProperty("address", where.has("address") ? where.get("address").getAsString() : "");
				o.add("address_info", address);
				list.add(o);
			}
		}
		return list;
	}

	/** One subject as the home page lists it: price range and the ways it is taught. */
	private static JsonObject homeSubject(JsonObject s) {
		JsonObject o = new JsonObject();
		o.addProperty("id", s.get("id").getAsString());
		o.addProperty("name", s.get("subjectInfo_name").getAsString());
		o.addProperty("beizhu", s.get("beizhu").getAsString());
		JsonArray ways = new JsonArray();
		int min = Integer.MAX_VALUE;
		int max = 0;
		for (int i = 1; i <= WAYS.length; i++) {
			String price = s.get("tm_" + i).getAsString();
			if (!price.equals("-1")) {
				JsonObject way = new JsonObject();
				way.addProperty("tm_id", String.valueOf(i));
				way.addProperty("name", WAYS[i - 1]);
				way.addProperty("price", price);
				way.addProperty("fieldname", "tm_" + i);
				ways.add(way);
				min = Math.min(min, Integer.parseInt(price));
				max = Math.max(max, Integer.parseInt(price));
			}
		}
		o.addProperty("min_price", String.valueOf(min));
		o.addProperty("max_price", String.valueOf(max));
		o.add("teachMethods", ways);
		return o;
	}

	// ---- helpers

	/** 删除: the caller's row of this kind with the request's id. */
	private Answer delete(Call c, String kind, String missing) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonArray list = c.caller.list(kind);
		JsonObject row = find(list, c.str("id"));
		if (row == null) {
			return StandInBackend.fail(1, missing);
		}
		list.remove(row);
		return StandInBackend.ok("删除成功", null);
	}

	private static JsonObject find(JsonArray list, String id) {
		return findBy(list, "id", id);
	}

	private static JsonObject findBy(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static SimpleDateFormat dateFormat() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		f.setLenient(false);
		return f;
	}

	private static Date parseDate(String s) {
		try {
			return s.matches("\\d{4}-\\d{2}-\\d{2}") ? dateFormat().parse(s) : null;
		} catch (ParseException e) {
			return null;
		}
	}
}
