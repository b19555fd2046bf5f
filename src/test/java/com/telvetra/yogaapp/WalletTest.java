/*
 * Robolectric tests for the wallet screens: balance and details, binding a bank card, setting and
 * changing the pay password, withdrawing, and unbinding a card. Each test logs in through
 * StartAndSignInTest.loggedInMenu, reaches a wallet screen from the "my" tab, and often first puts
 * the backend wallet into a known state with backend.wallet.prepare. Which screen the wallet's
 * withdraw button opens depends on that state: with no card it opens ChooseBankActivity, with a
 * card but an empty pay password it opens SetPayPasswordActivity, and with both it opens
 * WithdrawToCardActivity. Results are checked on screen, in toasts and in the backend wallet.
 */
package com.telvetra.yogaapp;

import static com.telvetra.yogaapp.AppHost.text;
import static com.telvetra.yogaapp.AppHost.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.moneybag.BankCardInfoActivity;
import com.telvetra.iyoga.moneybag.BankCityListActivity;
import com.telvetra.iyoga.moneybag.CardNumberInputActivity;
import com.telvetra.iyoga.moneybag.ChangePayPasswordActivity;
import com.telvetra.iyoga.moneybag.ChooseBankActivity;
import com.telvetra.iyoga.moneybag.ConfirmPayPasswordActivity;
import com.telvetra.iyoga.moneybag.DelBankInfoActivity;
import com.telvetra.iyoga.moneybag.MoneyBagActivity;
import com.telvetra.iyoga.moneybag.SetPayPasswordActivity;
import com.telvetra.iyoga.moneybag.WithdrawResultActivity;
import com.telvetra.iyoga.moneybag.WithdrawToCardActivity;
import com.telvetra.iyoga.pay.pwd.GridPasswordView;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.ui.menu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Wallet: balance and details, bank card binding and unbinding, pay password, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	@After
	public void settle() throws InterruptedException {
		// Runs after every test, even a failing one.
		AppHost.settle();
	}

	private static final String MOBILE = StartAndSignInTest.MOBILE;
	/**
	 * The last four digits, 4321, are what the withdraw screen shows as "招商银行 尾号4321".
	 */
	private static final String CARD = "6225880187654321";
	private StandInBackend backend;

	@Before
	public void setUp() {
		backend = AppHost.backend();
		Constants.customerInfo = null;
		// Is_Set_PayPwd is static, so a value left by an earlier test would otherwise carry over.
		Constants.Is_Set_PayPwd = false;
		MenuActivity.tabmark = 1;
	}

	/** Logs in, opens the my tab and taps one of its rows; returns the screen it opened. */
	private static Activity fromMyTab(int row) throws Exception {
		// Each call logs in anew, so every test starts from a fresh menu.
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		// btnsetting switches the menu to the "my" tab, which then becomes the current activity of
		// the LocalActivityManager.
		AppHost.click(menu.findViewById(R.id.btnsetting));
		Activity my = menu.getLocalActivityManager().getCurrentActivity();
		AppHost.click(my.findViewById(row));
		// The row's screen opens synchronously, so AppHost.next takes it without waiting.
		return AppHost.next(my);
	}

	private static MoneyBagActivity openWallet() throws Exception {
		MoneyBagActivity bag = (MoneyBagActivity) fromMyTab(R.id.user_money_bag);
		ListView details = (ListView) bag.findViewById(R.id.money_detail_view);
		// The detail list gets its adapter only when the wallet request answers, so this wait
		// marks the wallet as loaded.
		assertTrue(AppHost.waitUntil(() -> details.getAdapter() != null, 10000));
		return bag;
	}

	/** Taps a button and returns the screen it opened once its task has answered. */
	private static Activity tapAndWait(Activity a, int id) throws Exception {
		AppHost.click(a.findViewById(id));
		// Waiting on peekNextStartedActivity, which does not consume the intent, leaves it for
		// AppHost.next to take.
		assertTrue(AppHost.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000));
		return AppHost.next(a);
	}

	/** Taps a view that acts through the wallet's onTouch listeners. */
	private static void press(View v) throws InterruptedException {
		// These buttons react to touch events rather than clicks, so the touch helper in
		// OrdersTest is used.
		OrdersTest.touch(v);
	}

	private static void grid(Activity a, int id, String password) {
		GridPasswordView g = (GridPasswordView) a.findViewById(id);
		// Clearing first makes a second call replace the password instead of appending to it, as
		// the confirm step needs when it retries with 135790 after 135791.
		g.clearPassword();
		g.setPassword(password);
	}

	/** Types the pay password into the dialog that a wallet screen opened. */
	private static void payPasswordDialog(String password) {
		// Only the most recent dialog is used, so the pay-password dialog must be the last one
		// opened.
		Dialog d = ShadowDialog.getLatestDialog();
		((GridPasswordView) d.findViewById(R.id.change_password)).setPassword(password);
	}

	private static boolean toast(String s) throws InterruptedException {
		// Polls until the latest toast has exactly this text, with a limit of 10000, because such
		// toasts follow a backend answer.
		return AppHost.waitUntil(() -> s.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	@Test
	public void walletShowsBalanceIncomesAndDetails() throws Exception {
		MoneyBagActivity bag = openWallet();
		// These amounts are the ones the backend holds for this account.
		assertEquals("1280.00", text(bag, R.id.bag_yue_big));
		assertEquals("360.00", text(bag, R.id.not_pay_money));
		assertEquals("1780.00", text(bag, R.id.total_money));
		assertEquals("380.00", text(bag, R.id.seven_day_money));
		assertEquals("1280.00", text(bag, R.id.month_money));
		ListView details = (ListView) bag.findViewById(R.id.money_detail_view);
		assertEquals(5, details.getAdapter().getCount());
		AppHost.snapshot(bag, "wallet");
		String texts = AppHost.texts(bag);
		// The collected screen text is the assert message, so a failure shows what the screen
		// displayed.
		assertTrue(texts, texts.contains("详情：一对一《哈他瑜伽入门》课时费") && texts.contains("课时费到账"));
	}

	@Test
	public void bindBankCardFromWallet() throws Exception {
		// No card is bound yet, so the withdraw button leads to choosing a bank.
		Activity choose = tapAndWait(openWallet(), R.id.tixian_btn);
		assertTrue(choose instanceof ChooseBankActivity);
		ListView banks = (ListView) choose.findViewById(R.id.card_list);
		assertTrue(AppHost.waitUntil(() -> banks.getAdapter() != null, 10000));
		assertEquals(6, banks.getAdapter().getCount());
		// Item 4 is the bank named in the hint checked below.
		shadowOf(banks).performItemClick(4);
		Activity number = AppHost.next(choose);
		assertTrue(number instanceof CardNumberInputActivity);
		assertEquals("请填写招商银行卡号", ((EditText) number.findViewById(R.id.cardnumber_input)).getHint().toString());
		type(number, R.id.cardnumber_input, "6225");
		press(number.findViewById(R.id.btn_nextstep));
		// A 4-digit number is too short: a toast is shown and, as the next line checks, no screen
		// opens.
		assertEquals(number.getString(R.string.card_number_length_alert), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(number).peekNextStartedActivity());
		type(number, R.id.cardnumber_input, CARD);
		press(number.findViewById(R.id.btn_nextstep));
		Activity info = AppHost.next(number);
		assertTrue(info instanceof BankCardInfoActivity);
		assertNull(shadowOf(number).peekNextStartedActivity());
		assertEquals("招商银行", text(info, R.id.cardname_text));

		// The empty real-name field is flagged first, before any other field is checked.
		AppHost.click(info.findViewById(R.id.btn_bind));
		assertEquals(info.getString(R.string.realname_empty_alert), ((EditText) info.findViewById(R.id.name_input)).getError().toString());
		type(info, R.id.name_input, "林静");
		type(info, R.id.idnumber_input, "11010119880512002X");
		type(info, R.id.phone_input, MOBILE);
		AppHost.click(info.findViewById(R.id.rl_city));
		// The city picker is started for a result, so the test starts that intent itself and later
		// feeds the result back by hand.
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		Activity city = AppHost.start(pick);
		assertTrue(city instanceof BankCityListActivity);
		ListView places = (ListView) city.findViewById(R.id.user_city_list);
		// The first level lists 5 provinces. Tapping item 2 replaces them with that province's 3
		// cities, and tapping city 1 sets the result read back as "广东省,深圳市".
		assertTrue(AppHost.waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() == 5, 10000));
		shadowOf(places).performItemClick(2);
		assertTrue(AppHost.waitUntil(() -> places.getAdapter().getCount() == 3, 10000));
		shadowOf(places).performItemClick(1);
		shadowOf(info).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		// the city screen has answered: its intent is no longer one to wait for
		shadowOf(info).clearNextStartedActivities();
		assertEquals("广东省,深圳市", text(info, R.id.city_name));

		Activity setPwd = tapAndWait(info, R.id.btn_bind);
		assertTrue(setPwd instanceof SetPayPasswordActivity);
		// Binding stores the card in the backend and, since there is no pay password yet, leads on
		// to setting one.
		assertArrayEquals(new String[] { CARD }, backend.wallet.cardNumbers(MOBILE));
	}

	@Test
	public void payPasswordIsSetAndConfirmedThenWithdrawShowsCard() throws Exception {
		// Prepared with an empty pay password and a bound card, so the withdraw button leads to
		// setting the password.
		backend.wallet.prepare(MOBILE, "", "5", CARD);
		Activity set = tapAndWait(openWallet(), R.id.tixian_btn);
		assertTrue(set instanceof SetPayPasswordActivity);
		grid(set, R.id.password, "135790");
		// Filling all six digits moves on to the confirm screen without any button tap.
		Activity confirm = AppHost.next(set);
		assertTrue(confirm instanceof ConfirmPayPasswordActivity);
		grid(confirm, R.id.change_password, "135791");
		// The mismatch is reported as soon as the grid is full, and the confirm button stays
		// disabled.
		assertEquals(confirm.getString(R.string.password_different), ShadowToast.getTextOfLatestToast());
		assertFalse(confirm.findViewById(R.id.confirm_btn).isEnabled());
		grid(confirm, R.id.change_password, "135790");
		Activity withdraw = tapAndWait(confirm, R.id.confirm_btn);
		// The password reaches the backend only after the matching confirm.
		assertEquals("135790", backend.wallet.payPassword(MOBILE));
		assertTrue(withdraw instanceof WithdrawToCardActivity);
		assertTrue(AppHost.waitUntil(() -> text(withdraw, R.id.card_name).equals("招商银行 尾号4321"), 10000));
	}

	@Test
	public void payPasswordIsChangedFromSafeSettings() throws Exception {
		// A pay password is already set, so it can be changed.
		backend.wallet.prepare(MOBILE, "135790", "5", CARD);
		Activity safe = fromMyTab(R.id.user_safesetting);
		press(safe.findViewById(R.id.changepaypwd_ly));
		Activity change = AppHost.next(safe);
		assertTrue(change instanceof ChangePayPasswordActivity);
		type(change, R.id.pay_old_password, "1357");
		AppHost.click(change.findViewById(R.id.change_next_btn));
		// The toast is read right after the tap with no wait, so a too-short old password is
		// refused on the screen without a backend call.
		assertEquals(change.getString(R.string.input_original_paypassword), ShadowToast.getTextOfLatestToast());
		type(change, R.id.pay_old_password, "135790");
		AppHost.click(change.findViewById(R.id.change_next_btn));
		assertEquals(View.VISIBLE, change.findViewById(R.id.second_step_ly).getVisibility());
		// The update button stays disabled until a full new password is entered.
		assertFalse(change.findViewById(R.id.update_now).isEnabled());
		grid(change, R.id.change_password, "246802");
		AppHost.click(change.findViewById(R.id.update_now));
		// The screen closes once the backend accepts the change.
		assertTrue(AppHost.waitUntil(change::isFinishing, 10000));
		assertEquals(change.getString(R.string.change_success), ShadowToast.getTextOfLatestToast());
		assertEquals("246802", backend.wallet.payPassword(MOBILE));
	}

	@Test
	public void withdrawToCard() throws Exception {
		backend.wallet.prepare(MOBILE, "135790", "5", CARD);
		Activity withdraw = tapAndWait(openWallet(), R.id.tixian_btn);
		assertTrue(withdraw instanceof WithdrawToCardActivity);
		assertEquals("招商银行 尾号4321", text(withdraw, R.id.card_name));
		// A lone "." counts as no amount.
		type(withdraw, R.id.money_input, ".");
		AppHost.click(withdraw.findViewById(R.id.btn_confirm));
		assertEquals(withdraw.getString(R.string.input_withdraw_money), ((EditText) withdraw.findViewById(R.id.money_input)).getError().toString());
		type(withdraw, R.id.money_input, "2000");
		AppHost.click(withdraw.findViewById(R.id.btn_confirm));
		// 2000 is more than the balance of 1280.00.
		assertEquals(withdraw.getString(R.string.balance_not_enough), ((EditText) withdraw.findViewById(R.id.money_input)).getError().toString());
		type(withdraw, R.id.money_input, "300.50");
		AppHost.click(withdraw.findViewById(R.id.btn_confirm));
		// A valid amount opens the pay-password dialog; entering the password sends the
		// withdrawal.
		payPasswordDialog("135790");
		assertTrue(AppHost.waitUntil(() -> shadowOf(withdraw).peekNextStartedActivity() != null, 10000));
		Activity result = AppHost.next(withdraw);
		assertTrue(result instanceof WithdrawResultActivity);
		// 1280.00 − 300.50 = 979.50.
		assertEquals("979.50", backend.wallet.balance(MOBILE));
		assertEquals("tixian", backend.wallet.lastDetail(MOBILE).get("type"));
		assertEquals("300.50", backend.wallet.lastDetail(MOBILE).get("money"));
		AppHost.click(result.findViewById(R.id.btn_tomoneybag));
		// The back-to-wallet button closes both the result screen and the withdraw screen.
		assertTrue(result.isFinishing() && withdraw.isFinishing());
	}

	@Test
	public void bankCardIsUnboundWithThePayPassword() throws Exception {
		backend.wallet.prepare(MOBILE, "135790", "5", CARD);
		Activity withdraw = tapAndWait(openWallet(), R.id.tixian_btn);
		// The card row opens the unbind screen.
		press(withdraw.findViewById(R.id.rl_choose_card));
		Activity del = AppHost.next(withdraw);
		assertTrue(del instanceof DelBankInfoActivity);
		assertEquals(CARD, text(del, R.id.cardnumber_text));
		AppHost.click(del.findViewById(R.id.del_bank_info));
		payPasswordDialog("000000");
		assertTrue(toast("支付密码错误"));
		// A wrong pay password leaves the one bound card in place.
		assertEquals(1, backend.wallet.cardNumbers(MOBILE).length);
		AppHost.click(del.findViewById(R.id.del_bank_info));
		payPasswordDialog("135790");
		assertTrue(toast(del.getString(R.string.unbinding_done)));
		assertEquals(0, backend.wallet.cardNumbers(MOBILE).length);
		// A successful unbind closes both the unbind screen and the withdraw screen.
		assertTrue(del.isFinishing() && withdraw.isFinishing());
	}

	@Test
	public void withdrawWithWrongPayPasswordKeepsTheBalance() throws Exception {
		backend.wallet.prepare(MOBILE, "135790", "5", CARD);
		Activity withdraw = tapAndWait(openWallet(), R.id.tixian_btn);
		type(withdraw, R.id.money_input, "100");
		AppHost.click(withdraw.findViewById(R.id.btn_confirm));
		payPasswordDialog("111111");
		assertTrue(toast("支付密码错误"));
		// After the refusal the confirm button is enabled again and the balance is unchanged.
		assertTrue(withdraw.findViewById(R.id.btn_confirm).isEnabled());
		assertEquals("1280.00", backend.wallet.balance(MOBILE));
		assertNull(shadowOf(withdraw).peekNextStartedActivity());
	}

	@Test
	public void changeRefusesAWrongOldPayPassword() throws Exception {
		backend.wallet.prepare(MOBILE, "135790", "5", CARD);
		Activity safe = fromMyTab(R.id.user_safesetting);
		press(safe.findViewById(R.id.changepaypwd_ly));
		Activity change = AppHost.next(safe);
		// 999999 has the right length, so step one lets it through and only the backend refuses it
		// at update_now.
		type(change, R.id.pay_old_password, "999999");
		AppHost.click(change.findViewById(R.id.change_next_btn));
		grid(change, R.id.change_password, "246802");
		AppHost.click(change.findViewById(R.id.update_now));
		assertTrue(toast("支付密码错误"));
		assertFalse(change.isFinishing());
		// The back key on the second step returns to the first step instead of closing the screen.
		change.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, change.findViewById(R.id.first_step_ly).getVisibility());
		assertEquals("135790", backend.wallet.payPassword(MOBILE));
	}

	@Test
	public void bindingRefusesABadIdNumber() throws Exception {
		Activity choose = tapAndWait(openWallet(), R.id.tixian_btn);
		ListView banks = (ListView) choose.findViewById(R.id.card_list);
		assertTrue(AppHost.waitUntil(() -> banks.getAdapter() != null, 10000));
		// Bank 0 accepts the 19-digit number typed below.
		shadowOf(banks).performItemClick(0);
		Activity number = AppHost.next(choose);
		type(number, R.id.cardnumber_input, "6222021234567890123");
		press(number.findViewById(R.id.btn_nextstep));
		Activity info = AppHost.next(number);
		type(info, R.id.name_input, "林静");
		// A 10-digit ID number gets past the screen's checks and is refused only after the bind
		// tap.
		type(info, R.id.idnumber_input, "1101011988");
		type(info, R.id.phone_input, MOBILE);
		AppHost.click(info.findViewById(R.id.rl_city));
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		Activity city = AppHost.start(pick);
		ListView places = (ListView) city.findViewById(R.id.user_city_list);
		assertTrue(AppHost.waitUntil(() -> places.getAdapter() != null, 10000));
		shadowOf(places).performItemClick(0);
		// The first province has a single city.
		assertTrue(AppHost.waitUntil(() -> places.getAdapter().getCount() == 1, 10000));
		shadowOf(places).performItemClick(0);
		shadowOf(info).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		AppHost.click(info.findViewById(R.id.btn_bind));
		// The bad ID is refused, so no card is bound.
		assertTrue(toast("身份证号码不正确"));
		assertEquals(0, backend.wallet.cardNumbers(MOBILE).length);
	}
}
