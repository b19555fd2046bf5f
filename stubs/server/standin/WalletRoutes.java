package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in backend routes (see StandInBackend). Wallet: balance and details, bank cards, pay password, withdrawals.
 *
 * Each user has an account: balance (yue), money not yet settled (NotConsumed), the pay password and the
 * money details, started from the seed's wallet.accounts (a seed detail's days_ago/time become its
 * create_time counted back from today). Bank cards are the user's saved list "bankcard". Banks and the
 * provinces/cities a card is opened in come from the seed's wallet.banks and wallet.provinces.
 */
public final class WalletRoutes {
	private final StandInBackend backend;
	private final JsonObject seed;
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private int lastCardId;
	private int lastDetailId;

	/** One user's money. */
	private static final class Account {
		BigDecimal yue = BigDecimal.ZERO;
		BigDecimal notConsumed = BigDecimal.ZERO;
		String payPass = "";
		JsonArray detail = new JsonArray();
	}

	WalletRoutes(StandInBackend backend) {
		this.backend = backend;
		this.seed = backend.seed.getAsJsonObject("wallet");
		backend.routes.put("usermoney/get_myWallet", this::wallet);
		backend.routes.put("usermoney/check_userbank", this::checkBank);
		backend.routes.put("usermoney/list_bank", this::banks);
		backend.routes.put("usermoney/list_porvince", this::provinces);
		backend.routes.put("usermoney/list_city", this::cities);
		backend.routes.put("usermoney/add_bankInfo", this::addBank);
		backend.routes.put("usermoney/delete_userbank", this::deleteBank);
		backend.routes.put("usermoney/add_zhifutixianpass", this::setPayPass);
		backend.routes.put("usermoney/modify_zhifutixianpass", this::modifyPayPass);
		backend.routes.put("usermoney/user_tixian", this::withdraw);
	}

	// ---- accessors for tests

	/** The user's balance, e.g. "1280.00". */
	public String balance(String mobile) {
		synchronized (backend) {
			return account(backend.usersByMobile.get(mobile)).yue.toPlainString();
		}
	}

	/** The user's pay password, "" when none is set. */
	public String payPassword(String mobile) {
		synchronized (backend) {
			return account(backend.usersByMobile.get(mobile)).payPass;
		}
	}

	/** The numbers of the user's bound cards, in binding order. */
	public String[] cardNumbers(String mobile) {
		synchronized (backend) {
			JsonArray cards = backend.usersByMobile.get(mobile).list("bankcard");
			String[] numbers = new String[cards.size()];
			for (int i = 0; i < numbers.length; i++) {
				numbers[i] = cards.get(i).getAsJsonObject().get("bankNO").getAsString();
			}
			return numbers;
		}
	}

	/** The user's newest money detail (type, money, status, ...), or null. */
	public Map<String, String> lastDetail(String mobile) {
		synchronized (backend) {
			JsonArray detail = account(backend.usersByMobile.get(mobile)).detail;
			if (detail.size() == 0) {
				return null;
			}
			Map<String, String> row = new HashMap<String, String>();
			for (Map.Entry<String, JsonElement> e : detail.get(0).getAsJsonObject().entrySet()) {
				row.put(e.getKey(), e.getValue().getAsString());
			}
			return row;
		}
	}

	/** Puts the user where a finished bank card binding and pay password setup leave them. */
	public void prepare(String mobile, String payPass, String adbankId, String bankNo) {
		synchronized (backend) {
			StandInBackend.User u = backend.usersByMobile.get(mobile);
			account(u).payPass = payPass;
			JsonObject bank = byKey(seed.getAsJsonArray("banks"), "adbank_id", adbankId);
			JsonObject province = seed.getAsJsonArray("provinces").get(0).getAsJsonObject();
			JsonObject city = province.getAsJsonArray("cities").get(0).getAsJsonObject();
			JsonObject card = new JsonObject();
			card.addProperty("id", String.valueOf(++lastCardId));
			card.addProperty("userid", u.get("id"));
			card.addProperty("cardname", u.get("name"));
			card.add("adbank_id", bank.get("adbank_id"));
			card.add("bank_name", bank.get("bank_name"));
			card.addProperty("bankNO", bankNo);
			card.add("province_id", province.get("id"));
			card.add("province_name", province.get("name"));
			card.add("city_id", city.get("id"));
			card.add("city_name", city.get("name"));
			u.list("bankcard").add(card);
		}
	}

	// ---- routes

	/** 我的钱包: data = balance, incomes (all, last 7 and 30 days, from the details), pay password set, details. */
	private StandInBackend.Answer wallet(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		Account a = account(c.caller);
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal seven = BigDecimal.ZERO;
		BigDecimal thirty = BigDecimal.ZERO;
		LocalDate today = LocalDate.now();
		for (JsonElement e : a.detail) {
			JsonObject d = e.getAsJsonObject();
			if (!d.get("type").getAsString().equals("yueke") || !d.get("status").getAsString().equals("1")) {
				continue;
			}
			BigDecimal money = new BigDecimal(d.get("money").getAsString());
			LocalDate day = LocalDate.parse(d.get("create_time").getAsString().substring(0, 10));
			total = total.add(money);
			if (day.isAfter(today.minusDays(7))) {
				seven = seven.add(money);
			}
			if (day.isAfter(today.minusDays(30))) {
				thirty = thirty.add(money);
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("yue", a.yue.toPlainString());
		data.addProperty("totalIncome", total.toPlainString());
		data.addProperty("NotConsumed", a.notConsumed.toPlainString());
		data.addProperty("sevenDayIncome", seven.toPlainString());
		data.addProperty("thirtyDayIncome", thirty.toPlainString());
		data.addProperty("isset_zhifutixianpass", a.payPass.isEmpty() ? 0 : 1);
		data.add("detail", a.detail.deepCopy());
		return StandInBackend.ok("", data);
	}

	/** 检查银行卡: data = balance, pay password set, the bound cards as bankinfo ([] when none). */
	private StandInBackend.Answer checkBank(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		Account a = account(c.caller);
		JsonObject data = new JsonObject();
		data.addProperty("yue", a.yue.toPlainString());
		data.addProperty("isset_zhifutixianpass", a.payPass.isEmpty() ? 0 : 1);
		data.add("bankinfo", c.caller.list("bankcard").deepCopy());
		return StandInBackend.ok("", data);
	}

	/** 可绑定的银行: data = the seed's banks. */
	private StandInBackend.Answer banks(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		return StandInBackend.ok("", seed.getAsJsonArray("banks"));
	}

	/** 开户省份: data = the seed's provinces (id, name). */
	private StandInBackend.Answer provinces(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("provinces")) {
			JsonObject p = new JsonObject();
			p.add("id", e.getAsJsonObject().get("id"));
			p.add("name", e.getAsJsonObject().get("name"));
			list.add(p);
		}
		return StandInBackend.ok("", list);
	}

	/** 开户城市: data = the cities (id, name) of province_id. */
	private StandInBackend.Answer cities(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonObject province = byKey(seed.getAsJsonArray("provinces"), "id", c.str("province_id"));
		if (province == null) {
			return StandInBackend.fail(1, "省份不存在");
		}
		return StandInBackend.ok("", province.getAsJsonArray("cities"));
	}

	/** 绑定银行卡: checks the card, the holder's name, ID number, mobile and city; keeps the card. */
	private StandInBackend.Answer addBank(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		JsonObject bank = byKey(seed.getAsJsonArray("banks"), "adbank_id", c.str("adbank_id"));
		String bankNo = c.str("bankNO");
		JsonObject province = byKey(seed.getAsJsonArray("provinces"), "id", c.str("province_id"));
		JsonObject city = province == null ? null
				: byKey(province.getAsJsonArray("cities"), "id", c.str("city_id"));
		if (bank == null) {
			return StandInBackend.fail(1, "请选择银行");
		}
		if (!bankNo.matches("\\d{12,19}")) {
			return StandInBackend.fail(2, "银行卡号不正确");
		}
		if (byKey(c.caller.list("bankcard"), "bankNO", bankNo) != null) {
			return StandInBackend.fail(3, "该银行卡已绑定");
		}
		if (c.str("cardname").trim().isEmpty()) {
			return StandInBackend.fail(4, "请填写持卡人姓名");
		}
		if (!c.str("CA_NO").matches("\\d{17}[\\dXx]")) {
			return StandInBackend.fail(5, "身份证号码不正确");
		}
		if (!c.str("mobile").matches("1\\d{10}")) {
			return StandInBackend.fail(6, "手机号码不正确");
		}
		if (city == null) {
			return StandInBackend.fail(7, "请选择开户城市");
		}
		JsonObject card = new JsonObject();
		card.addProperty("id", String.valueOf(++lastCardId));
		card.addProperty("userid", c.caller.get("id"));
		card.addProperty("cardname", c.str("cardname").trim());
		card.addProperty("CA_NO", c.str("CA_NO"));
		card.addProperty("mobile", c.str("mobile"));
		card.add("adbank_id", bank.get("adbank_id"));
		card.add("bank_name", bank.get("bank_name"));
		card.addProperty("bankNO", bankNo);
		card.addProperty("banktype", c.str("banktype"));
		card.addProperty("country_id", c.str("country_id"));
		card.add("province_id", province.get("id"));
		card.add("province_name", province.get("name"));
		card.add("city_id", city.get("id"));
		card.add("city_name", city.get("name"));
		c.caller.list("bankcard").add(card);
		StandInBackend.log("绑定银行卡 " + c.caller.get("mobile") + ": " + bank.get("bank_name").getAsString() + " " + bankNo);
		return StandInBackend.ok("绑定成功", null);
	}

	/** 解绑银行卡: the caller's card bank_id, with the pay password. */
	private StandInBackend.Answer deleteBank(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		StandInBackend.Answer refused = checkPayPass(account(c.caller), c.str("pass"));
		if (refused != null) {
			return refused;
		}
		JsonArray cards = c.caller.list("bankcard");
		JsonObject card = byKey(cards, "id", c.str("bank_id"));
		if (card == null) {
			return StandInBackend.fail(3, "银行卡不存在");
		}
		cards.remove(card);
		return StandInBackend.ok("解绑成功", null);
	}

	/** 设置支付密码: 6 digits, once; later changes go through modify. */
	private StandInBackend.Answer setPayPass(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		Account a = account(c.caller);
		if (!a.payPass.isEmpty()) {
			return StandInBackend.fail(1, "已设置过支付密码,请在安全设置中修改");
		}
		if (!c.str("pass").matches("\\d{6}")) {
			return StandInBackend.fail(2, "支付密码须为6位数字");
		}
		a.payPass = c.str("pass");
		return StandInBackend.ok("设置成功", null);
	}

	/** 修改支付密码: oldpass must be the current one, newpass 6 digits. */
	private StandInBackend.Answer modifyPayPass(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		Account a = account(c.caller);
		StandInBackend.Answer refused = checkPayPass(a, c.str("oldpass"));
		if (refused != null) {
			return refused;
		}
		if (!c.str("newpass").matches("\\d{6}")) {
			return StandInBackend.fail(4, "新支付密码须为6位数字");
		}
		a.payPass = c.str("newpass");
		return StandInBackend.ok("修改成功", null);
	}

	/** 提现: to a bound card (bankNO), checking the pay password and the balance; adds a detail. */
	private StandInBackend.Answer withdraw(StandInBackend.Call c) {
		if (c.caller == null) {
			return StandInBackend.notLoggedIn();
		}
		Account a = account(c.caller);
		StandInBackend.Answer refused = checkPayPass(a, c.str("pass"));
		if (refused != null) {
			return refused;
		}
		JsonObject card = byKey(c.caller.list("bankcard"), "bankNO", c.str("bankNO"));
		if (card == null) {
			return StandInBackend.fail(4, "请先绑定银行卡");
		}
		BigDecimal money;
		try {
			money = new BigDecimal(c.str("money"));
		} catch (NumberFormatException e) {
			money = BigDecimal.ZERO;
		}
		if (money.signum() <= 0 || money.scale() > 2) {
			return StandInBackend.fail(5, "提现金额不正确");
		}
		if (money.compareTo(a.yue) > 0) {
			return StandInBackend.fail(6, "余额不足");
		}
		a.yue = a.yue.subtract(money).setScale(2);
		String bankNo = card.get("bankNO").getAsString();
		JsonObject d = detail(c.caller.get("id"), "tixian", money.setScale(2).toPlainString(), "0",
				"提现到" + card.get("bank_name").getAsString() + " 尾号" + bankNo.substring(bankNo.length() - 4),
				LocalDate.now() + " " + java.time.LocalTime.now().withNano(0));
		d.add("bankname", card.get("bank_name"));
		d.addProperty("bankNO", bankNo);
		JsonArray newestFirst = new JsonArray();
		newestFirst.add(d);
		newestFirst.addAll(a.detail);
		a.detail = newestFirst;
		StandInBackend.log("提现 " + c.caller.get("mobile") + ": " + money + " 余额 " + a.yue);
		return StandInBackend.ok("提现申请已提交", null);
	}

	// ---- helpers

	/** null when the account has a pay password and pass is it; else the refusal. */
	private static StandInBackend.Answer checkPayPass(Account a, String pass) {
		if (a.payPass.isEmpty()) {
			return StandInBackend.fail(1, "请先设置支付密码");
		}
		if (!a.payPass.equals(pass)) {
			return StandInBackend.fail(2, "支付密码错误");
		}
		return null;
	}

	/** The user's account, made on first use from the seed's account for the user, if any. */
	private Account account(StandInBackend.User u) {
		String id = u.get("id");
		Account a = accounts.get(id);
		if (a == null) {
			a = new Account();
			JsonObject s = byKey(seed.getAsJsonArray("accounts"), "user_id", id);
			if (s != null) {
				a.yue = new BigDecimal(s.get("yue").getAsString());
				a.notConsumed = new BigDecimal(s.get("NotConsumed").getAsString());
				for (JsonElement e : s.getAsJsonArray("detail")) {
					JsonObject row = e.getAsJsonObject();
					String time = LocalDate.now().minusDays(row.get("days_ago").getAsInt()) + " "
							+ row.get("time").getAsString();
					JsonObject d = detail(id, row.get("type").getAsString(), row.get("money").getAsString(),
							row.get("status").getAsString(), row.get("description").getAsString(), time);
					for (String key : new String[] { "bankname", "bankNO", "pay_type", "payid" }) {
						if (row.has(key)) {
							d.add(key, row.get(key));
						}
					}
					a.detail.add(d);
				}
			}
			accounts.put(id, a);
		}
		return a;
	}

	/** A money detail with every field the app reads. */
	private JsonObject detail(String userId, String type, String money, String status, String description,
			String createTime) {
		JsonObject d = new JsonObject();
		d.addProperty("id", String.valueOf(++lastDetailId));
		d.addProperty("type", type);
		d.addProperty("money", money);
		d.addProperty("userid", userId);
		d.addProperty("bankname", "");
		d.addProperty("bankNO", "");
		d.addProperty("pay_type", "");
		d.addProperty("status", status);
		d.addProperty("payid", "");
		d.addProperty("create_time", createTime);
		d.addProperty("description", description);
		return d;
	}

	private static JsonObject byKey(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}
}
