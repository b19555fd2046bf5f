package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInBackend.Answer;
import standin.StandInBackend.Call;
import standin.StandInBackend.User;

/**
 * Stand-in backend routes (see StandInBackend). Profile: personal info, teaching area, addresses,
 * experience classes, shares.
 *
 * State: the caller's record fields (tedian; class_city_id, class_area_ids, class_subway_ids for
 * the teaching area) and the caller's saved lists "address", "experience" and "share". Places
 * (countries, provinces, cities, their areas and subway lines) come from the seed's "profile" key.
 */
public final class ProfileRoutes {
	/** Most teaching features a teacher can list, and the longest one. */
	private static final int MAX_TEDIAN = 5;
	private static final int MAX_TEDIAN_LENGTH = 7;
	/** Shortest text of an experience or a share; longest share title. */
	private static final int MIN_TEXT = 50;
	private static final int MAX_TITLE = 20;

	private final StandInBackend backend;
	private final JsonObject places;
	private int lastId;

	ProfileRoutes(StandInBackend backend) {
		this.backend = backend;
		this.places = backend.seed.getAsJsonObject("profile");
		backend.routes.put("app/register/get_teacherPersonalDocumnet", this::personalDocument);
		backend.routes.put("app/register/read_teacherTedian", this::readTedian);
		backend.routes.put("app/register/save_teacherTedian", this::saveTedian);
		backend.routes.put("app/register/countryList", this::countries);
		backend.routes.put("app/register/get_provinceList", this::provinces);
		backend.routes.put("app/register/get_cityList", this::cities);
		backend.routes.put("app/register/get_classAaddress", this::classArea);
		backend.routes.put("app/register/save_classAaddress", this::saveClassArea);
		backend.routes.put("app/register/get_addressList", c -> list(c, "address"));
		backend.routes.put("app/register/regist_user32", this::saveAddress);
		backend.routes.put("app/register/regist_user32_del", c -> delete(c, "address", "该地址不存在"));
		backend.routes.put("app/register/get_texperienceList", c -> list(c, "experience"));
		backend.routes.put("app/register/regist_user31", this::saveExperience);
		backend.routes.put("app/register/regist_user31_del",
				c -> delete(c, "experience", "该经历不存在"));
		backend.routes.put("app/register/get_shareList", c -> list(c, "share"));
		backend.routes.put("app/register/regist_user33", this::saveShare);
		backend.routes.put("app/register/regist_user33_del", c -> delete(c, "share", "该分享不存在"));
	}

	// ---- personal info

	/** 老师个人资料: data = the record, degree name, area names, usual address, experiences, shares. */
	private Answer personalDocument(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		User u = c.caller;
		JsonObject d = new JsonObject();
		for (String key : new String[] { "id", "usertypeid", "name", "username", "mobile",
				"website", "school", "professional", "shenfen", "company", "introduce", "tedian",
				"headpic", "zhuangtai" }) {
			d.addProperty(key, u.get(key));
		}
		// Unset values as the server stores them: no birthday, no sex (null), teaching age 0.
		d.addProperty("dob", u.get("dob").isEmpty() ? "0000-00-00" : u.get("dob"));
		if (u.get("sex").isEmpty()) {
			d.add("sex", JsonNull.INSTANCE);
		} else {
			d.addProperty("sex", u.get("sex"));
		}
		d.addProperty("jiaoling", u.get("jiaoling").isEmpty() ? "0" : u.get("jiaoling"));
		d.addProperty("degree_name", degreeName(u.get("degree_id")));
		StringBuilder area = new StringBuilder();
		for (JsonObject a : byIds("areas", u.get("class_area_ids"))) {
			area.append(a.get("name").getAsString()).append(',');
		}
		d.addProperty("class_area", area.toString());
		JsonObject address = new JsonObject();
		address.addProperty("address", usualAddress(u));
		d.add("class_address", address);
		d.add("experience", u.list("experience").deepCopy());
		d.add("share", u.list("share").deepCopy());
		return StandInBackend.ok("", d);
	}

	private String degreeName(String id) {
		for (JsonElement e : backend.seed.getAsJsonArray("degrees")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject().get("name").getAsString();
			}
		}
		return "";
	}

	/** The address marked as usual, else the first saved one, else "". */
	private static String usualAddress(User u) {
		JsonArray addresses = u.list("address");
		for (JsonElement e : addresses) {
			if (e.getAsJsonObject().get("is_often").getAsInt() == 1) {
				return e.getAsJsonObject().get("address").getAsString();
			}
		}
		return addresses.size() == 0 ? ""
				: addresses.get(0).getAsJsonObject().get("address").getAsString();
	}

	/** 教学特点: data.tedian, features joined by "|". */
	private Answer readTedian(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonObject d = new JsonObject();
		d.addProperty("tedian", c.caller.get("tedian"));
		return StandInBackend.ok("", d);
	}

	/** 保存教学特点: at most five features of up to seven characters each; "" clears them. */
	private Answer saveTedian(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		String tedian = c.str("tedian").trim();
		if (!tedian.isEmpty()) {
			String[] items = tedian.split("\\|");
			if (items.length > MAX_TEDIAN) {
				return StandInBackend.fail(1, "教学特点最多" + MAX_TEDIAN + "个");
			}
			for (String item : items) {
				if (item.trim().isEmpty() || item.length() > MAX_TEDIAN_LENGTH) {
					return StandInBackend.fail(2, "每个教学特点1到" + MAX_TEDIAN_LENGTH + "个字");
				}
			}
		}
		c.caller.fields.put("tedian", tedian);
		return StandInBackend.ok("保存成功", null);
	}

	// ---- places

	/** 国家列表: data = the seed's countries. */
	private Answer countries(Call c) {
		return StandInBackend.ok("", places.getAsJsonArray("countries").deepCopy());
	}

	/** 省份列表, by country name: data = [{province_id, name}]. */
	private Answer provinces(Call c) {
		JsonObject country = find("countries", "name", c.str("name"));
		if (country == null) {
			return StandInBackend.fail(1, "暂不支持该国家");
		}
		JsonArray list = new JsonArray();
		for (JsonObject p : where("provinces", "country_id", country.get("id").getAsString())) {
			JsonObject row = new JsonObject();
			row.add("province_id", p.get("province_id"));
			row.add("name", p.get("name"));
			list.add(row);
		}
		return StandInBackend.ok("", list);
	}

	/** 城市列表, by province id: data = [{city_id, name}]. */
	private Answer cities(Call c) {
		if (find("provinces", "province_id", c.str("province_id")) == null) {
			return StandInBackend.fail(1, "该省份不存在");
		}
		JsonArray list = new JsonArray();
		for (JsonObject city : where("cities", "province_id", c.str("province_id"))) {
			JsonObject row = new JsonObject();
			row.add("city_id", city.get("city_id"));
			row.add("name", city.get("name"));
			list.add(row);
		}
		return StandInBackend.ok("", list);
	}

	// ---- teaching area

	/**
	 * 授课区域: the city (by city_id, else by province and city name), with its areas and subway
	 * lines, sign "1" on those the caller chose for that city.
	 */
	private Answer classArea(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonObject city = find("cities", "city_id", c.str("city_id"));
		if (city == null) {
			JsonObject province = find("provinces", "name", c.str("province"));
			if (province != null) {
				for (JsonObject x : where("cities", "province_id",
						province.get("province_id").getAsString())) {
					if (x.get("name").getAsString().equals(c.str("city"))) {
						city = x;
					}
				}
			}
		}
		if (city == null) {
			return StandInBackend.fail(1, "暂未开通该城市");
		}
		String cityId = city.get("city_id").getAsString();
		JsonObject province = find("provinces", "province_id", city.get("province_id").getAsString());
		JsonObject country = find("countries", "id", province.get("country_id").getAsString());
		boolean chosenCity = cityId.equals(c.caller.get("class_city_id"));
		JsonObject info = new JsonObject();
		info.add("areaInfo", signed(where("areas", "city_id", cityId),
				chosenCity ? c.caller.get("class_area_ids") : ""));
		info.add("subwayInfo", signed(where("subways", "city_id", cityId),
				chosenCity ? c.caller.get("class_subway_ids") : ""));
		JsonObject d = new JsonObject();
		d.add("country_id", country.get("id"));
		d.add("country", country.get("name"));
		d.add("province_id", province.get("province_id"));
		d.add("province", province.get("name"));
		d.add("city_id", city.get("city_id"));
		d.add("city", city.get("name"));
		d.add("Info", info);
		return StandInBackend.ok("", d);
	}

	private static JsonArray signed(List<JsonObject> rows, String chosenIds) {
		List<String> chosen = Arrays.asList(chosenIds.split("\\|"));
		JsonArray list = new JsonArray();
		for (JsonObject r : rows) {
			JsonObject row = new JsonObject();
			row.add("id", r.get("id"));
			row.add("name", r.get("name"));
			row.addProperty("sign", chosen.contains(r.get("id").getAsString()) ? "1" : "0");
			list.add(row);
		}
		return list;
	}

	/** 保存授课区域: city_id, area and subway ids ("|"-joined) of that city; one area at least. */
	private Answer saveClassArea(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		String cityId = c.str("city_id");
		if (find("cities", "city_id", cityId) == null) {
			return StandInBackend.fail(1, "请选择所在城市");
		}
		String area = c.str("area");
		String subway = c.str("subway");
		if (area.isEmpty()) {
			return StandInBackend.fail(2, "请至少选择一个授课区域");
		}
		if (!belongs("areas", area, cityId) || !belongs("subways", subway, cityId)) {
			return StandInBackend.fail(3, "所选区域不在该城市");
		}
		c.caller.fields.put("class_city_id", cityId);
		c.caller.fields.put("class_area_ids", area);
		c.caller.fields.put("class_subway_ids", subway);
		return StandInBackend.ok("保存成功", null);
	}

	/** Whether every id of "a|b|c" names a row of the kind in that city ("" is fine). */
	private boolean belongs(String kind, String ids, String cityId) {
		if (ids.isEmpty()) {
			return true;
		}
		for (String id : ids.split("\\|")) {
			JsonObject row = find(kind, "id", id);
			if (row == null || !row.get("city_id").getAsString().equals(cityId)) {
				return false;
			}
		}
		return true;
	}

	private List<JsonObject> byIds(String kind, String ids) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String id : ids.split("\\|")) {
			JsonObject row = find(kind, "id", id);
			if (row != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	private JsonObject find(String kind, String key, String value) {
		for (JsonElement e : places.getAsJsonArray(kind)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private List<JsonObject> where(String kind, String key, String value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : places.getAsJsonArray(kind)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				rows.add(e.getAsJsonObject());
			}
		}
		return rows;
	}

	// ---- the caller's lists: addresses, experiences, shares

	/** data = the caller's saved rows of the kind. */
	private Answer list(Call c, String kind) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		return StandInBackend.ok("", c.caller.list(kind).deepCopy());
	}

	/** Deletes the caller's row with the payload's id. */
	private Answer delete(Call c, String kind, String missing) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonArray rows = c.caller.list(kind);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getAsJsonObject().get("id").getAsString().equals(c.str("id"))) {
				rows.remove(i);
				return StandInBackend.ok("删除成功", null);
			}
		}
		return StandInBackend.fail(1, missing);
	}

	/**
	 * The row to write: the caller's row with the payload's id (null when there is none), or a new
	 * row with a new id when the payload has no id.
	 */
	private JsonObject rowToSave(Call c, String kind) {
		JsonArray rows = c.caller.list(kind);
		if (c.str("id").isEmpty()) {
			JsonObject row = new JsonObject();
			row.addProperty("id", String.valueOf(++lastId));
			rows.add(row);
			return row;
		}
		for (JsonElement e : rows) {
			if (e.getAsJsonObject().get("id").getAsString().equals(c.str("id"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 保存教学地点 (new, or the one with id): x, y, address, is_often; one usual address. */
	private Answer saveAddress(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		if (c.str("address").trim().isEmpty()) {
			return StandInBackend.fail(1, "请在地图上选择教学地点");
		}
		try {
			Double.parseDouble(c.str("x"));
			Double.parseDouble(c.str("y"));
		} catch (NumberFormatException e) {
			return StandInBackend.fail(2, "教学地点的坐标不正确");
		}
		int often = "1".equals(c.str("is_often")) ? 1 : 0;
		JsonObject row = rowToSave(c, "address");
		if (row == null) {
			return StandInBackend.fail(3, "该地址不存在");
		}
		if (often == 1) {
			for (JsonElement e : c.caller.list("address")) {
				e.getAsJsonObject().addProperty("is_often", 0);
			}
		}
		row.addProperty("x", c.str("x"));
		row.addProperty("y", c.str("y"));
		row.addProperty("address", c.str("address").trim());
		row.addProperty("province", c.str("province"));
		row.addProperty("city", c.str("city_id"));
		row.addProperty("district", c.str("district"));
		row.addProperty("is_often", often);
		return StandInBackend.ok("保存成功", null);
	}

	/** 保存教学经历 (new, or the one with id): startdate <= enddate, shuoming of 50 characters. */
	private Answer saveExperience(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		LocalDate start = date(c.str("startdate"));
		LocalDate end = date(c.str("enddate"));
		if (start == null || end == null) {
			return StandInBackend.fail(1, "请选择开始和结束日期");
		}
		if (start.isAfter(end)) {
			return StandInBackend.fail(2, "开始日期不能晚于结束日期");
		}
		String text = c.str("shuoming").trim();
		if (text.length() < MIN_TEXT) {
			return StandInBackend.fail(3, "经历内容不能少于" + MIN_TEXT + "个字");
		}
		JsonObject row = rowToSave(c, "experience");
		if (row == null) {
			return StandInBackend.fail(4, "该经历不存在");
		}
		row.addProperty("startdate", start.toString());
		row.addProperty("enddate", end.toString());
		row.addProperty("shuoming", text);
		return StandInBackend.ok("保存成功", null);
	}

	/** 保存分享 (new, or the one with id): title of 1-20 characters, date, shuoming of 50. */
	private Answer saveShare(Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		String title = c.str("title").trim();
		if (title.isEmpty() || title.length() > MAX_TITLE) {
			return StandInBackend.fail(1, "分享标题需1到" + MAX_TITLE + "个字");
		}
		LocalDate date = date(c.str("date"));
		if (date == null) {
			return StandInBackend.fail(2, "请选择分享日期");
		}
		String text = c.str("shuoming").trim();
		if (text.length() < MIN_TEXT) {
			return StandInBackend.fail(3, "分享内容不能少于" + MIN_TEXT + "个字");
		}
		JsonObject row = rowToSave(c, "share");
		if (row == null) {
			return StandInBackend.fail(4, "该分享不存在");
		}
		row.addProperty("title", title);
		row.addProperty("date", date.toString());
		row.addProperty("shuoming", text);
		return StandInBackend.ok("保存成功", null);
	}

	private static LocalDate date(String s) {
		try {
			return LocalDate.parse(s);
		} catch (DateTimeParseException e) {
			return null;
		}
	}
}
