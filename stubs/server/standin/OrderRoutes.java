package standin;

import static standin.StandInBackend.fail;
import static standin.StandInBackend.notLoggedIn;
import static standin.StandInBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInBackend.Answer;
import standin.StandInBackend.Call;

/**
 * Stand-in backend routes (see StandInBackend). Orders, classes and the schedule: one-to-one
 * orders, class orders, students, appointments (约课).
 *
 * State, started from the seed's "orders" key: the one-to-one orders (zhuangtai 1 待支付, 2 进行中,
 * 3 待评价, 4 已完成, 5 已取消), their appointments (yueke_status 1 待确认 with is_teacher_confirm
 * "1" 待老师确认 / "2" 待学员确认, 2 待上课, 3 待确认课酬, 4 已完成, 5 已取消), the ratings of
 * appointments, and the classes with their signed-up students and plans. The students are the
 * seed's orders.students. An order's remaining hours (classhour_shengyu) go down when an
 * appointment is booked and back up when it is cancelled. A seed row's days_ago / day (days from
 * today) become its dates. Free teaching times for booking come from the teaching-time route
 * (app/register/read_setClassTime) when it is there.
 */
public final class OrderRoutes {
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
	private static final String[][] METHODS = { { "tm_1", "老师上门" }, { "tm_2", "学生上门" },
			{ "tm_3", "协商地点" }, { "tm_4", "在线授课" }, { "tm_5", "视频教学" } };

	private final StandInBackend backend;
	private final Map<String, JsonObject> students = new LinkedHashMap<String, JsonObject>();
	private final List<JsonObject> orders = new ArrayList<JsonObject>();
	private final List<JsonObject> yuekes = new ArrayList<JsonObject>();
	final List<JsonObject> comments = new ArrayList<JsonObject>();
	private final List<JsonObject> classes = new ArrayList<JsonObject>();
	private int lastYuekeId;
	private int lastCommentId;

	OrderRoutes(StandInBackend backend) {
		this.backend = backend;
		JsonObject seed = backend.seed.getAsJsonObject("orders");
		LocalDate today = LocalDate.now();
		for (JsonElement e : seed.getAsJsonArray("students")) {
			students.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("one2one")) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			LocalDate created = today.minusDays(o.remove("days_ago").getAsInt());
			o.addProperty("createtime", created + " 09:30:00");
			o.addProperty("orderNO", "YJ" + created.toString().replace("-", "") + o.get("order_id").getAsString());
			o.addProperty("appeal_cause", "");
			o.addProperty("appeal_content", "");
			orders.add(o);
		}
		for (JsonElement e : seed.getAsJsonArray("yueke")) {
			JsonObject y = e.getAsJsonObject().deepCopy();
			y.addProperty("subject_date", today.plusDays(y.remove("day").getAsInt()).toString());
			y.addProperty("yuekeNO", "YK" + y.get("yueke_id").getAsString());
			yuekes.add(y);
			lastYuekeId = Math.max(lastYuekeId, y.get("yueke_id").getAsInt());
		}
		for (JsonElement e : seed.getAsJsonArray("yueke_comments")) {
			JsonObject m = e.getAsJsonObject().deepCopy();
			m.addProperty("createtime", today.minusDays(m.remove("days_ago").getAsInt()) + " 21:00:00");
			m.addProperty("order_id", find(yuekes, "yueke_id", m.get("yueke_id").getAsString()).get("order_id").getAsString());
			comments.add(m);
			lastCommentId = Math.max(lastCommentId, m.get("id").getAsInt());
		}
		for (JsonElement e : seed.getAsJsonArray("classes")) {
			JsonObject k = e.getAsJsonObject().deepCopy();
			k.addProperty("begin_time", today.plusDays(k.remove("begin_day").getAsInt()).toString());
			k.addProperty("end_time", today.plusDays(k.remove("end_day").getAsInt()).toString());
			for (JsonElement d : k.getAsJsonObject("plan").getAsJsonArray("details")) {
				JsonObject detail = d.getAsJsonObject();
				detail.addProperty("subject_date", today.plusDays(detail.remove("day").getAsInt()).toString());
			}
			classes.add(k);
		}

		backend.routes.put("app/t_orders/list_one2oneOrder", this::orderList);
		backend.routes.put("app/t_orders/info_teacherOne2oneOrder", this::orderInfo);
		backend.routes.put("app/t_orders/edit_one2oneOrderTotalPrice", this::changePrice);
		backend.routes.put("app/t_orders/channel_teacherOne2oneOrder", this::cancelOrder);
		backend.routes.put("app/t_orders/appeal_write", this::appeal);
		backend.routes.put("app/t_comment/add_comment", this::rate);
		backend.routes.put("app/t_orders/list_classOrder", this::classOrders);
		backend.routes.put("app/t_class/List_classRegStudent", this::classStudents);
		backend.routes.put("app/t_class/list_class", this::myClasses);
		backend.routes.put("app/t_class/classorderlist", this::classTable);
		backend.routes.put("student/courses/getClassCourseDetail", this::classDetail);
		backend.routes.put("app/t_orders/List_teacherAndStudent_Yueke", this::yuekeList);
		backend.routes.put("app/t_orders/ok_yueke", this::confirmYueke);
		backend.routes.put("app/t_orders/channel_yueke", this::cancelYueke);
		backend.routes.put("app/t_orders/yueke_detail", this::yuekeComments);
		backend.routes.put("app/t_orders/start_teacherAndStudent_Yueke", this::freeTimes);
		backend.routes.put("app/t_orders/startOk_teacherAndStudent_Yueke", this::book);
	}

	/** 主页计数 of a teacher: appointments waiting to be confirmed, running orders, students. */
	int[] homeCounts(String teacherId) {
		int pending = 0;
		int running = 0;
		Set<String> taught = new HashSet<String>();
		for (JsonObject o : orders) {
			if (!o.get("teacher_id").getAsString().equals(teacherId)) {
				continue;
			}
			taught.add(o.get("student_id").getAsString());
			running += o.get("zhuangtai").getAsInt() == 2 ? 1 : 0;
			for (JsonObject y : yuekes) {
				if (y.get("order_id").getAsString().equals(o.get("order_id").getAsString())
						&& y.get("yueke_status").getAsInt() == 1) {
					pending++;
				}
			}
		}
		return new int[] { pending, running, taught.size() };
	}

	// ---- accessors for tests

	/** A copy of a one-to-one order's plain fields (zhuangtai, yingfu_money, appeal_status...), or null. */
	public Map<String, String> order(String orderId) {
		synchronized (backend) {
			return plain(find(orders, "order_id", orderId));
		}
	}

	/** A copy of an appointment's fields (yueke_status, subject_date, subject_time...), or null. */
	public Map<String, String> yueke(String yuekeId) {
		synchronized (backend) {
			return plain(find(yuekes, "yueke_id", yuekeId));
		}
	}

	/** The appointments of an order, in the order they were made. */
	public List<Map<String, String>> yuekesOf(String orderId) {
		synchronized (backend) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (JsonObject y : yuekes) {
				if (y.get("order_id").getAsString().equals(orderId)) {
					list.add(plain(y));
				}
			}
			return list;
		}
	}

	/** The ratings written about an appointment (yueke_id, from, total_comment, content...). */
	public List<Map<String, String>> commentsOf(String yuekeId) {
		synchronized (backend) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (JsonObject m : comments) {
				if (m.get("yueke_id").getAsString().equals(yuekeId)) {
					list.add(plain(m));
				}
			}
			return list;
		}
	}

	// ---- one-to-one orders

	/** 一对一订单列表: data = the caller's orders, newest first. */
	private Answer orderList(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonArray data = new JsonArray();
		for (JsonObject o : newestFirst(ordersOf(c))) {
			JsonObject student = student(o.get("student_id").getAsString());
			JsonObject row = new JsonObject();
			row.addProperty("order_id", o.get("order_id").getAsString());
			row.addProperty("student_id", o.get("student_id").getAsString());
			row.addProperty("student_name", student.get("name").getAsString());
			row.addProperty("student_headpic", student.get("headpic").getAsString());
			row.addProperty("one2one_name", o.get("one2one_name").getAsString());
			row.addProperty("teachingmethod_name", o.get("teacher_method").getAsString());
			row.addProperty("classhour", o.get("classhour").getAsString());
			row.addProperty("classhour_shengyu", o.get("classhour_shengyu").getAsString());
			row.addProperty("price", o.get("price").getAsString());
			row.addProperty("totalprice", totalPrice(o));
			copyStates(o, row);
			data.add(row);
		}
		return ok("", data);
	}

	/** 订单详情: data = the order with the teacher, the student, the address and its appointments. */
	private Answer orderInfo(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject o = ownOrder(c, c.str("id"));
		if (o == null) {
			return fail(1, "订单不存在");
		}
		JsonObject data = new JsonObject();
		for (String key : new String[] { "order_id", "classhour", "classhour_shengyu", "price",
				"yingfu_money", "orderNO", "createtime", "liuyan", "shangkeren", "one2one_name",
				"teacher_method" }) {
			data.addProperty(key, o.get(key).getAsString());
		}
		data.addProperty("totalprice", totalPrice(o));
		copyStates(o, data);
		JsonObject teacher = new JsonObject();
		teacher.addProperty("id", c.caller.get("id"));
		teacher.addProperty("name", c.caller.get("name"));
		teacher.addProperty("mobile", c.caller.get("mobile"));
		teacher.addProperty("headpic", c.caller.get("headpic"));
		data.add("teacherInof", teacher);
		JsonObject student = student(o.get("student_id").getAsString());
		JsonObject studentInfo = new JsonObject();
		for (String key : new String[] { "id", "name", "headpic", "mobile" }) {
			studentInfo.addProperty(key, student.get(key).getAsString());
		}
		data.add("studentInof", studentInfo);
		data.add("teacher_address", o.getAsJsonObject("address").deepCopy());
		JsonArray list = new JsonArray();
		for (JsonObject y : yuekes) {
			if (y.get("order_id").getAsString().equals(o.get("order_id").getAsString())) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "yuekeNO", "subject_date", "subject_time",
						"subject_spantime", "is_teacher_confirm", "memo" }) {
					row.addProperty(key, y.get(key).getAsString());
				}
				row.addProperty("yueke_status", y.get("yueke_status").getAsInt());
				list.add(row);
			}
		}
		data.add("yukeInfo", list);
		return ok("", data);
	}

	/** 修改订单价格: a unpaid order's amount due becomes the new price an hour times its hours. */
	private Answer changePrice(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject o = ownOrder(c, c.str("order_id"));
		if (o == null) {
			return fail(1, "订单不存在");
		}
		if (o.get("zhuangtai").getAsInt() != 1) {
			return fail(2, "只有待支付的订单可以改价");
		}
		BigDecimal price = number(c.str("price"));
		if (price == null || price.signum() <= 0) {
			return fail(3, "请输入正确的价格");
		}
		BigDecimal due = price.multiply(new BigDecimal(o.get("classhour").getAsString()));
		if (due.compareTo(new BigDecimal(totalPrice(o))) > 0) {
			return fail(4, "优惠后的价格不能高于原价");
		}
		o.addProperty("yingfu_money", plain(due));
		return ok("改价成功", null);
	}

	/** 取消订单: an unpaid order is cancelled; zhuangtai is the state the teacher saw. */
	private Answer cancelOrder(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject o = ownOrder(c, c.str("order_id"));
		if (o == null) {
			return fail(1, "订单不存在");
		}
		if (!o.get("zhuangtai").getAsString().equals(c.str("zhuangtai"))) {
			return fail(2, "订单状态已变化，请刷新后再试");
		}
		if (o.get("zhuangtai").getAsInt() != 1) {
			return fail(3, "只有待支付的订单可以取消");
		}
		o.addProperty("zhuangtai", 5);
		return ok("订单已取消", null);
	}

	/** 申诉: one appeal an order (not unpaid), with a cause 1-5 and a text. */
	private Answer appeal(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject o = ownOrder(c, c.str("order_id"));
		if (o == null) {
			return fail(1, "订单不存在");
		}
		if (o.get("zhuangtai").getAsInt() == 1) {
			return fail(2, "订单尚未支付，不能申诉");
		}
		if (o.get("appeal_status").getAsInt() != 0) {
			return fail(3, "该订单已提交过申诉");
		}
		if (!c.str("appeal_cause").matches("[1-5]")) {
			return fail(4, "请选择申诉原因");
		}
		if (c.str("content").trim().isEmpty()) {
			return fail(5, "请填写申诉说明");
		}
		o.addProperty("appeal_status", 1);
		o.addProperty("appeal_cause", c.str("appeal_cause"));
		o.addProperty("appeal_content", c.str("content").trim());
		return ok("申诉已提交", null);
	}

	/**
	 * 评价学员: subject_type "order" rates an order waiting for ratings (it is complete once both
	 * sides rated), "yueke" a finished appointment (order_id is then the appointment's id).
	 */
	private Answer rate(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		if (!c.str("total_comment").matches("[1-3]")) {
			return fail(1, "请选择评价等级");
		}
		if (c.str("content").trim().isEmpty()) {
			return fail(2, "请输入评价内容");
		}
		JsonObject rated;
		if (c.str("subject_type").equals("order")) {
			rated = ownOrder(c, c.str("order_id"));
			if (rated == null) {
				return fail(3, "订单不存在");
			}
			if (rated.get("zhuangtai").getAsInt() != 3) {
				return fail(4, "该订单当前不能评价");
			}
		} else if (c.str("subject_type").equals("yueke")) {
			rated = ownYueke(c, c.str("order_id"));
			if (rated == null) {
				return fail(3, "约课不存在");
			}
			if (rated.get("yueke_status").getAsInt() != 4) {
				return fail(4, "该约课当前不能评价");
			}
		} else {
			return fail(5, "评价类型有误");
		}
		String studentId = rated.has("student_id") ? rated.get("student_id").getAsString()
				: orderOf(rated).get("student_id").getAsString();
		if (!studentId.equals(c.str("to_userid"))) {
			return fail(6, "评价对象有误");
		}
		if (rated.get("teacher_comment_status").getAsInt() != 0) {
			return fail(7, "您已经评价过了");
		}
		rated.addProperty("teacher_comment_status", 1);
		if (rated.has("zhuangtai") && rated.get("student_comment_status").getAsInt() == 1) {
			rated.addProperty("zhuangtai", 4);
		}
		JsonObject m = new JsonObject();
		m.addProperty("id", String.valueOf(++lastCommentId));
		m.addProperty("yueke_id", rated.has("yueke_id") ? rated.get("yueke_id").getAsString() : "");
		m.addProperty("order_id", rated.get("order_id").getAsString());
		m.addProperty("from", c.caller.get("id"));
		m.addProperty("createtime", LocalDateTime.now().format(STAMP));
		m.addProperty("total_comment", c.str("total_comment"));
		m.addProperty("content", c.str("content").trim());
		for (int i = 1; i <= 3; i++) {
			m.addProperty("comment_info_" + i, "5");
		}
		comments.add(m);
		return ok("评价成功", null);
	}

	// ---- classes

	/** 班级订单: data = the caller's approved classes that students signed up for. */
	private Answer classOrders(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonArray data = new JsonArray();
		for (JsonObject k : classesOf(c)) {
			int paid = signedUp(k, true);
			int unpaid = signedUp(k, false);
			if (k.get("audit_status").getAsInt() != 2 || paid + unpaid == 0) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", k.get("id").getAsString());
			row.addProperty("title", k.get("title").getAsString());
			row.addProperty("student_count", k.get("student_count").getAsString());
			row.addProperty("enrol_status", k.get("enrol_status").getAsInt());
			row.addProperty("registeredStudentCount", String.valueOf(paid));
			row.addProperty("unRegisteredStudentCount", String.valueOf(unpaid));
			JsonObject time = new JsonObject();
			time.addProperty("begin_time", k.get("begin_time").getAsString());
			time.addProperty("end_time", k.get("end_time").getAsString());
			row.add("time_quantum", time);
			data.add(row);
		}
		return ok("", data);
	}

	/** 班级报名学员: data = the students signed up for one of the caller's classes. */
	private Answer classStudents(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject k = ownClass(c, c.str("id"));
		if (k == null) {
			return fail(1, "课程不存在");
		}
		JsonArray data = new JsonArray();
		for (JsonElement e : k.getAsJsonArray("students")) {
			JsonObject student = student(e.getAsJsonObject().get("id").getAsString());
			JsonObject row = new JsonObject();
			row.addProperty("student_id", student.get("id").getAsString());
			row.addProperty("student_name", student.get("name").getAsString());
			row.addProperty("student_headpic", student.get("headpic").getAsString());
			data.add(row);
		}
		return ok("", data);
	}

	/** 我的课程: data = the caller's classes (only the one with the given id, when there is one). */
	private Answer myClasses(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonArray data = new JsonArray();
		for (JsonObject k : classesOf(c)) {
			if (!c.str("id").isEmpty() && !c.str("id").equals(k.get("id").getAsString())) {
				continue;
			}
			JsonObject row = classRow(k);
			row.addProperty("subject_name", k.get("subject_name").getAsString());
			row.addProperty("total_spantime", k.get("hours").getAsString());
			row.addProperty("optimum_pop", k.get("optimum_pop").getAsString());
			row.addProperty("class_introduction", k.get("class_introduction").getAsString());
			data.add(row);
		}
		if (!c.str("id").isEmpty() && data.size() == 0) {
			return fail(1, "课程不存在");
		}
		return ok("", data);
	}

	/** 课表·班级课: data = the caller's approved classes that are enrolling or full. */
	private Answer classTable(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonArray data = new JsonArray();
		for (JsonObject k : classesOf(c)) {
			int enrol = k.get("enrol_status").getAsInt();
			if (k.get("audit_status").getAsInt() == 2 && (enrol == 1 || enrol == 2)) {
				JsonObject row = classRow(k);
				row.addProperty("userid", k.get("teacher_id").getAsString());
				row.addProperty("optimum_pop", k.get("optimum_pop").getAsString());
				row.addProperty("class_introduction", k.get("class_introduction").getAsString());
				row.addProperty("least_student_count", k.get("least_student_count").getAsInt());
				data.add(row);
			}
		}
		return ok("", data);
	}

	/** 课程详情 (public): data = course, teacher, photos, address, plan and plan_details. */
	private Answer classDetail(Call c) {
		JsonObject k = find(classes, "id", c.str("course_id"));
		if (k == null || k.get("audit_status").getAsInt() != 2) {
			return fail(1, "课程不存在");
		}
		JsonObject course = new JsonObject();
		for (String key : new String[] { "id", "classNO", "title", "now_price", "optimum_pop",
				"class_introduction", "hours" }) {
			course.addProperty(key, k.get(key).getAsString());
		}
		for (String key : new String[] { "student_count", "least_student_count", "class_type",
				"class_method", "enrol_status" }) {
			course.addProperty(key, k.get(key).getAsInt());
		}
		course.addProperty("subjectName", k.get("subject_name").getAsString());
		course.addProperty("hasPayments", String.valueOf(signedUp(k, true)));
		StandInBackend.User t = backend.userById(k.get("teacher_id").getAsString());
		JsonObject teacher = new JsonObject();
		teacher.addProperty("id", k.get("teacher_id").getAsString());
		teacher.addProperty("name", t == null ? "" : t.get("name"));
		JsonArray photos = new JsonArray();
		for (JsonElement e : k.getAsJsonArray("photos")) {
			String url = "http://www.app-server.example" + (backend.port() == 80 ? "" : ":" + backend.port())
					+ "/seed/" + e.getAsString();
			JsonObject p = new JsonObject();
			p.addProperty("picurl", url);
			p.addProperty("orginurl", url);
			photos.add(p);
		}
		JsonObject plan = new JsonObject();
		JsonObject seedPlan = k.getAsJsonObject("plan");
		if (!seedPlan.get("title").getAsString().isEmpty()) {
			plan.addProperty("title", seedPlan.get("title").getAsString());
		}
		JsonObject data = new JsonObject();
		data.add("course", course);
		data.add("teacher", teacher);
		data.add("photos", photos);
		data.add("address", k.getAsJsonObject("address").deepCopy());
		data.add("plan", plan);
		data.add("plan_details", seedPlan.getAsJsonArray("details").deepCopy());
		return ok("", data);
	}

	// ---- appointments (约课)

	/**
	 * 约课列表 by status: 1 待约课 (pending appointments, and a row with no appointment for each
	 * running order with hours left and none pending), 2 待上课, 3 待确认课酬, 4 待评价.
	 */
	private Answer yuekeList(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		int status;
		try {
			status = Integer.parseInt(c.str("status"));
		} catch (NumberFormatException e) {
			status = 0;
		}
		if (status < 1 || status > 4) {
			return fail(1, "约课状态有误");
		}
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject y : yuekes) {
			if (y.get("yueke_status").getAsInt() == status && ownOrder(c, y.get("order_id").getAsString()) != null) {
				mine.add(y);
			}
		}
		Comparator<JsonObject> byTime = Comparator.comparing(y -> y.get("subject_date").getAsString()
				+ " " + y.get("subject_time").getAsString());
		mine.sort(status == 2 || status == 1 ? byTime : byTime.reversed());
		JsonArray data = new JsonArray();
		for (JsonObject y : mine) {
			JsonObject row = yuekeRow(orderOf(y), y);
			if (status == 4) {
				row.addProperty("student_comment_status", y.get("student_comment_status").getAsInt());
				row.addProperty("teacher_comment_status", y.get("teacher_comment_status").getAsInt());
			}
			data.add(row);
		}
		if (status == 1) {
			for (JsonObject o : newestFirst(ordersOf(c))) {
				if (o.get("zhuangtai").getAsInt() == 2 && hours(o).signum() > 0 && !hasPending(o)) {
					data.add(yuekeRow(o, null));
				}
			}
		}
		return ok("", data);
	}

	/** 确认约课: the teacher accepts an appointment the student proposed; it is then to be taught. */
	private Answer confirmYueke(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject y = ownYueke(c, c.str("id"));
		if (y == null) {
			return fail(1, "约课不存在");
		}
		if (y.get("yueke_status").getAsInt() != 1) {
			return fail(2, "该约课当前不能确认");
		}
		if (!y.get("is_teacher_confirm").getAsString().equals("1")) {
			return fail(3, "该约课需等待学员确认");
		}
		y.addProperty("yueke_status", 2);
		y.addProperty("is_teacher_confirm", "0");
		return ok("已确认约课", null);
	}

	/** 取消约课: a pending or confirmed appointment is cancelled and its hours go back to the order. */
	private Answer cancelYueke(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject y = ownYueke(c, c.str("id"));
		if (y == null) {
			return fail(1, "约课不存在");
		}
		int status = y.get("yueke_status").getAsInt();
		if (status != 1 && status != 2) {
			return fail(2, "该约课当前不能取消");
		}
		JsonObject o = orderOf(y);
		o.addProperty("classhour_shengyu", plain(hours(o).add(new BigDecimal(y.get("subject_spantime").getAsString()))));
		y.addProperty("yueke_status", 5);
		return ok("已取消约课", null);
	}

	/** 约课详情·评价: top-level yuekecommentlist = the ratings of one of the caller's appointments. */
	private Answer yuekeComments(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject y = ownYueke(c, c.str("yueke_id"));
		if (y == null || !y.get("order_id").getAsString().equals(c.str("order_id"))) {
			return fail(1, "约课不存在");
		}
		JsonObject o = orderOf(y);
		JsonArray list = new JsonArray();
		for (JsonObject m : comments) {
			if (!m.get("yueke_id").getAsString().equals(y.get("yueke_id").getAsString())) {
				continue;
			}
			JsonObject row = new JsonObject();
			for (String key : new String[] { "id", "createtime", "total_comment", "content",
					"comment_info_1", "comment_info_2", "comment_info_3" }) {
				row.addProperty(key, m.get(key).getAsString());
			}
			row.addProperty("subject_or_order_name", o.get("one2one_name").getAsString());
			row.addProperty("teacher_method", methodName(o.get("teacher_method").getAsString()));
			row.addProperty("fileurl", "");
			String from = m.get("from").getAsString();
			if (from.equals(c.caller.get("id"))) {
				row.addProperty("username", c.caller.get("name"));
				row.addProperty("headpic", c.caller.get("headpic"));
			} else {
				row.addProperty("username", student(from).get("name").getAsString());
				row.addProperty("headpic", student(from).get("headpic").getAsString());
			}
			list.add(row);
		}
		return ok("", null).put("yuekecommentlist", list);
	}

	/**
	 * 约课可选时间: for a running order, the days mon..sun with the teacher's teaching times
	 * (content 上午|下午|晚上) and the order's hours; top-level keys.
	 */
	private Answer freeTimes(Call c) throws java.io.IOException {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject o = ownOrder(c, c.str("orderid"));
		if (o == null || !o.get("student_id").getAsString().equals(c.str("student_id"))) {
			return fail(1, "订单不存在");
		}
		if (o.get("zhuangtai").getAsInt() != 2) {
			return fail(2, "该订单当前不能约课");
		}
		LocalDate mon = date(c.str("mon"));
		LocalDate sun = date(c.str("sun"));
		if (mon == null || sun == null || sun.isBefore(mon) || mon.plusDays(31).isBefore(sun)) {
			return fail(3, "日期范围有误");
		}
		Map<String, String> taught = new LinkedHashMap<String, String>();
		StandInBackend.Route teachTime = backend.routes.get("app/register/read_setClassTime");
		if (teachTime != null) {
			JsonElement saved = teachTime.handle(c).json.get("data");
			if (saved != null && saved.isJsonArray()) {
				for (JsonElement e : saved.getAsJsonArray()) {
					JsonObject day = e.getAsJsonObject();
					taught.put(day.get("date").getAsString(), day.get("content").getAsString());
				}
			}
		}
		JsonArray week = new JsonArray();
		for (LocalDate d = mon; !d.isAfter(sun); d = d.plusDays(1)) {
			JsonObject day = new JsonObject();
			day.addProperty("date", d.toString());
			day.addProperty("weekNum", d.getDayOfWeek().getValue());
			day.addProperty("content", taught.containsKey(d.toString()) ? taught.get(d.toString()) : "");
			week.add(day);
		}
		return ok("", null).put("orderid", o.get("order_id").getAsString())
				.put("student_id", o.get("student_id").getAsString())
				.put("teacher_id", o.get("teacher_id").getAsString())
				.put("classhour", o.get("classhour").getAsString())
				.put("classhour_shengyu", o.get("classhour_shengyu").getAsString()).put("weekInfo", week);
	}

	/**
	 * 约课/修改约课: books a time for a running order (or moves the pending appointment id); it
	 * then waits for the student's confirmation. The hours come off the order; no two of the
	 * teacher's pending or confirmed appointments may overlap.
	 */
	private Answer book(Call c) {
		if (c.caller == null) {
			return notLoggedIn();
		}
		JsonObject o = ownOrder(c, c.str("orderid"));
		if (o == null || !o.get("student_id").getAsString().equals(c.str("student_id"))) {
			return fail(1, "订单不存在");
		}
		if (o.get("zhuangtai").getAsInt() != 2) {
			return fail(2, "该订单当前不能约课");
		}
		LocalDate day = date(c.str("date"));
		LocalTime start = time(c.str("time"));
		BigDecimal span = number(c.str("subject_spantime"));
		if (day == null || start == null || span == null || span.signum() <= 0
				|| span.multiply(new BigDecimal(2)).stripTrailingZeros().scale() > 0) {
			return fail(3, "请选择上课时间和时长");
		}
		if (LocalDateTime.of(day, start).isBefore(LocalDateTime.now().withSecond(0).withNano(0))) {
			return fail(4, "上课时间不能早于当前时间");
		}
		JsonObject moved = null;
		BigDecimal available = hours(o);
		if (!c.str("id").isEmpty()) {
			moved = find(yuekes, "yueke_id", c.str("id"));
			if (moved == null || !moved.get("order_id").getAsString().equals(o.get("order_id").getAsString())
					|| moved.get("yueke_status").getAsInt() != 1) {
				return fail(5, "该约课当前不能修改");
			}
			available = available.add(new BigDecimal(moved.get("subject_spantime").getAsString()));
		}
		if (span.compareTo(available) > 0) {
			return fail(6, "约课时长超过了剩余课时");
		}
		LocalDateTime from = LocalDateTime.of(day, start);
		LocalDateTime to = from.plusMinutes(span.multiply(new BigDecimal(60)).intValue());
		for (JsonObject other : yuekes) {
			int status = other.get("yueke_status").getAsInt();
			if (other == moved || (status != 1 && status != 2) || ownOrder(c, other.get("order_id").getAsString()) == null) {
				continue;
			}
			LocalDateTime otherFrom = LocalDateTime.of(date(other.get("subject_date").getAsString()),
					time(other.get("subject_time").getAsString()));
			LocalDateTime otherTo = otherFrom.plusMinutes(
					new BigDecimal(other.get("subject_spantime").getAsString()).multiply(new BigDecimal(60)).intValue());
			if (from.isBefore(otherTo) && otherFrom.isBefore(to)) {
				return fail(7, "该时间段已有约课，请选择其他时间");
			}
		}
		JsonObject y = moved;
		if (y == null) {
			y = new JsonObject();
			String id = String.valueOf(++lastYuekeId);
			y.addProperty("yueke_id", id);
			y.addProperty("yuekeNO", "YK" + id);
			y.addProperty("order_id", o.get("order_id").getAsString());
			y.addProperty("memo", "");
			y.addProperty("student_comment_status", 0);
			y.addProperty("teacher_comment_status", 0);
			yuekes.add(y);
		}
		y.addProperty("subject_date", day.toString());
		y.addProperty("subject_time", start.format(HMS));
		y.addProperty("subject_spantime", plain(span));
		y.addProperty("yueke_status", 1);
		y.addProperty("is_teacher_confirm", "2");
		o.addProperty("classhour_shengyu", plain(available.subtract(span)));
		return ok(moved == null ? "约课成功，等待学员确认" : "已修改上课时间，等待学员确认", null);
	}

	// ---- helpers

	private JsonObject yuekeRow(JsonObject o, JsonObject y) {
		JsonObject student = student(o.get("student_id").getAsString());
		JsonObject row = new JsonObject();
		row.addProperty("one2one_id", o.get("one2one_id").getAsString());
		row.addProperty("order_id", o.get("order_id").getAsString());
		row.addProperty("student_id", student.get("id").getAsString());
		row.addProperty("student_name", student.get("name").getAsString());
		row.addProperty("student_headpic", student.get("headpic").getAsString());
		row.addProperty("student_mobile", student.get("mobile").getAsString());
		row.addProperty("classhour_shengyu", o.get("classhour_shengyu").getAsString());
		row.addProperty("one2one_name", o.get("one2one_name").getAsString());
		row.addProperty("teachingmethods", o.get("teacher_method").getAsString());
		for (String key : new String[] { "yueke_id", "yuekeNO", "subject_date", "subject_time",
				"subject_spantime", "is_teacher_confirm", "memo" }) {
			row.addProperty(key, y == null ? "" : y.get(key).getAsString());
		}
		return row;
	}

	private JsonObject classRow(JsonObject k) {
		JsonObject row = new JsonObject();
		for (String key : new String[] { "id", "classNO", "title", "now_price" }) {
			row.addProperty(key, k.get(key).getAsString());
		}
		for (String key : new String[] { "student_count", "class_type", "class_method",
				"enrol_status", "audit_status" }) {
			row.addProperty(key, k.get(key).getAsInt());
		}
		row.addProperty("plan_title", k.getAsJsonObject("plan").get("title").getAsString());
		row.addProperty("registeredStudentCount", signedUp(k, true));
		JsonObject address = new JsonObject();
		JsonObject seedAddress = k.getAsJsonObject("address");
		address.addProperty("address", seedAddress.has("address") ? seedAddress.get("address").getAsString() : "");
		row.add("address_info", address);
		return row;
	}

	private static void copyStates(JsonObject from, JsonObject to) {
		for (String key : new String[] { "zhuangtai", "appeal_status", "tuikuan_status",
				"student_comment_status", "teacher_comment_status" }) {
			to.addProperty(key, from.get(key).getAsInt());
		}
	}

	private List<JsonObject> ordersOf(Call c) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : orders) {
			if (o.get("teacher_id").getAsString().equals(c.caller.get("id"))) {
				list.add(o);
			}
		}
		return list;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> list) {
		list.sort(Comparator.comparing((JsonObject o) -> o.get("createtime").getAsString()).reversed());
		return list;
	}

	private List<JsonObject> classesOf(Call c) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject k : classes) {
			if (k.get("teacher_id").getAsString().equals(c.caller.get("id"))) {
				list.add(k);
			}
		}
		return list;
	}

	private JsonObject ownOrder(Call c, String id) {
		JsonObject o = find(orders, "order_id", id);
		return o != null && o.get("teacher_id").getAsString().equals(c.caller.get("id")) ? o : null;
	}

	private JsonObject ownYueke(Call c, String id) {
		JsonObject y = find(yuekes, "yueke_id", id);
		return y != null && ownOrder(c, y.get("order_id").getAsString()) != null ? y : null;
	}

	private JsonObject ownClass(Call c, String id) {
		JsonObject k = find(classes, "id", id);
		return k != null && k.get("teacher_id").getAsString().equals(c.caller.get("id")) ? k : null;
	}

	private JsonObject orderOf(JsonObject y) {
		return find(orders, "order_id", y.get("order_id").getAsString());
	}

	private boolean hasPending(JsonObject o) {
		for (JsonObject y : yuekes) {
			if (y.get("order_id").getAsString().equals(o.get("order_id").getAsString())
					&& y.get("yueke_status").getAsInt() == 1) {
				return true;
			}
		}
		return false;
	}

	private JsonObject student(String id) {
		JsonObject s = students.get(id);
		if (s == null) {
			s = new JsonObject();
			s.addProperty("id", id);
			s.addProperty("name", "");
			s.addProperty("mobile", "");
			s.addProperty("headpic", "");
		}
		return s;
	}

	private static int signedUp(JsonObject k, boolean paid) {
		int n = 0;
		for (JsonElement e : k.getAsJsonArray("students")) {
			if (e.getAsJsonObject().get("paid").getAsBoolean() == paid) {
				n++;
			}
		}
		return n;
	}

	private static String totalPrice(JsonObject o) {
		return plain(new BigDecimal(o.get("price").getAsString()).multiply(new BigDecimal(o.get("classhour").getAsString())));
	}

	private static BigDecimal hours(JsonObject o) {
		return new BigDecimal(o.get("classhour_shengyu").getAsString());
	}

	private static String methodName(String code) {
		for (String[] m : METHODS) {
			if (m[0].equals(code)) {
				return m[1];
			}
		}
		return "";
	}

	private static JsonObject find(List<JsonObject> list, String key, String value) {
		for (JsonObject o : list) {
			if (o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static Map<String, String> plain(JsonObject o) {
		if (o == null) {
			return null;
		}
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			if (e.getValue().isJsonPrimitive()) {
				map.put(e.getKey(), e.getValue().getAsString());
			}
		}
		return map;
	}

	private static String plain(BigDecimal n) {
		return n.signum() == 0 ? "0" : n.stripTrailingZeros().toPlainString();
	}

	private static BigDecimal number(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static LocalDate date(String s) {
		try {
			return LocalDate.parse(s.trim());
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/** H:m or H:m:s, as the app sends it (minutes not always two digits). */
	private static LocalTime time(String s) {
		String[] parts = s.trim().split(":");
		try {
			return LocalTime.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
					parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
