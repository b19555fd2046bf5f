/*
 * Robolectric tests that drive the app's start, login, main menu and home tab screens against the
 * StandInBackend that AppHost hands out. Each test first clears the static state in Constants and
 * MenuActivity, then starts screens through AppHost, waits for the asynchronous answers with
 * waitUntil, and checks the screens, SharedPreferences and what the backend recorded. The static
 * helpers login and loggedInMenu, and the MOBILE and PASSWORD values, are reused by WalletTest to
 * reach a logged-in menu.
 */
package com.telvetra.yogaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.ui.menu.SkipActivity;
import com.telvetra.yogaapp.ui.menu.TabHomeActivity;
import com.telvetra.yogaapp.ui.menu.TabMessageActivity;
import com.telvetra.yogaapp.utils.InfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Start and sign-in: app start, log in, main menu, home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {
	@After
	public void settle() throws InterruptedException {
		// JUnit runs @After methods even when the test fails, so AppHost.settle runs after every
		// test.
		AppHost.settle();
	}

	/**
	 * These values are package-visible so that WalletTest logs in with the same account; the login
	 * tests expect this pair to succeed.
	 */
	static final String MOBILE = "13800000001";
	static final String PASSWORD = "123456";
	private StandInBackend backend;

	@Before
	public void setUp() {
		// The fields below are static, so they keep their values from one test to the next unless
		// they are reset here. The tab-intent test relies on tabmark starting at 1 so that it can
		// see it change.
		backend = AppHost.backend();
		Constants.customerInfo = null;
		Constants.Is_Up_bind = false;
		MenuActivity.tabmark = 1;
	}

	static Activity login(String mobile, String password, boolean save) throws Exception {
		Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		// The empty loop pops every activity the login screen has already started, so that a later
		// peekNextStartedActivity sees only the screen opened by the login tap.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// activities started before this login
		}
		((EditText) login.findViewById(R.id.login_username)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		((CheckBox) login.findViewById(R.id.save_pwd)).setChecked(save);
		// The login request answers asynchronously, so this returns the login screen without
		// waiting and each caller waits for the outcome it expects.
		AppHost.click(login.findViewById(R.id.btn_login_ly));
		return login;
	}

	static Activity loggedInMenu() throws Exception {
		Activity login = login(MOBILE, PASSWORD, false);
		// A successful login starts MenuActivity. The wait is limited to 10000 so a failed login
		// fails the assert instead of hanging.
		assertTrue(AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
		Activity menu = AppHost.next(login);
		// the home tab shows first and keeps the loaded user info (InfoUtil) that other screens read
		assertTrue(AppHost.waitUntil(() -> InfoUtil.existUserInfo(menu), 10000));
		return menu;
	}

	@Test
	public void appStartWithoutSavedAccountBindsPushAndOpensLogin() throws Exception {
		Activity skip = AppHost.launch();
		assertTrue(skip instanceof SkipActivity);
		// Idling lets the push bind broadcast and the splash delay run before the stored ids are
		// read.
		AppHost.idle(2500);
		String userId = skip.getSharedPreferences("BaiduInfor", Context.MODE_PRIVATE).getString("user_id", "");
		// A non-empty user_id in "BaiduInfor" shows that the bind result reached the app and was
		// stored.
		assertTrue(userId.length() > 0);
		Activity next = AppHost.next(skip);
		assertTrue(next instanceof LoginActivity);
	}

	@Test
	public void appStartWithSavedAccountLogsInToMenu() throws Exception {
		// commit writes synchronously, so the saved account is in place before the splash screen
		// reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfor", Context.MODE_PRIVATE).edit()
				.putString("username", MOBILE).putString("password", PASSWORD).commit();
		Activity skip = AppHost.launch();
		assertTrue(AppHost.waitUntil(() -> shadowOf(skip).peekNextStartedActivity() != null, 10000));
		assertEquals(MenuActivity.class.getName(),
				shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
		// With a saved account the splash screen logs in by itself, so customerInfo is filled
		// without the login screen.
		assertNotNull(Constants.customerInfo);
	}

	@Test
	public void loginOpensMenuAndSavesAccount() throws Exception {
		Activity login = login(MOBILE, PASSWORD, true);
		assertTrue(AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
		assertEquals(MenuActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(Constants.customerInfo);
		// The stored token must equal the one the backend issued for this mobile.
		assertEquals(backend.token(MOBILE),
				login.getSharedPreferences("userLogin", Context.MODE_PRIVATE).getString("token", ""));
		assertEquals(MOBILE, login.getSharedPreferences("userinfor", Context.MODE_PRIVATE).getString("username", ""));
	}

	@Test
	public void loginMistakesAreShown() throws Exception {
		Activity login = login(MOBILE, "wrong", false);
		assertTrue(AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null, 10000));
		assertEquals("密码错误,请重新输入", ShadowToast.getTextOfLatestToast());
		// After a failed login the button is enabled again, so the user can retry.
		assertTrue(login.findViewById(R.id.btn_login_ly).isEnabled());

		// An empty mobile is rejected on the field itself, before any request, so no wait is
		// needed.
		Activity empty = login("", PASSWORD, false);
		assertEquals(empty.getString(R.string.login_username_empty),
				((EditText) empty.findViewById(R.id.login_username)).getError().toString());
	}

	@Test
	public void menuShowsHomeTabWithCountsAndUploadsPushIds() throws Exception {
		// The push ids are seeded before login so that the menu uploads these exact values.
		RuntimeEnvironment.getApplication().getSharedPreferences("BaiduInfor", Context.MODE_PRIVATE).edit()
				.putString("user_id", "u-1").putString("channel_id", "c-1").commit();
		MenuActivity menu = (MenuActivity) loggedInMenu();
		Activity home = menu.getLocalActivityManager().getCurrentActivity();
		assertTrue(home instanceof TabHomeActivity);
		assertTrue(AppHost.waitUntil(() -> ((TextView) home.findViewById(R.id.rem_title)).length() > 0, 10000));
		assertTrue(AppHost.waitUntil(() -> ((TextView) home.findViewById(R.id.user_nick_name)).length() > 0, 10000));
		// The count of 3 comes from the orders that the backend holds for this account.
		assertEquals("3个进行中", ((TextView) home.findViewById(R.id.order_count)).getText().toString());
		// Is_Up_bind turns true once the push ids are uploaded; setUp reset it to false.
		assertTrue(AppHost.waitUntil(() -> Constants.Is_Up_bind, 10000));
		assertEquals("u-1", backend.pushIds(MOBILE).get("user_id"));
	}

	@Test
	public void menuOpensTheTabNamedInTheIntent() throws Exception {
		loggedInMenu();
		// The "message" extra selects the message tab, which the menu records as tabmark 3.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("tabmark", "message");
		MenuActivity menu = (MenuActivity) AppHost.start(intent);
		assertTrue(menu.getLocalActivityManager().getCurrentActivity() instanceof TabMessageActivity);
		assertEquals(3, MenuActivity.tabmark);
	}
}
