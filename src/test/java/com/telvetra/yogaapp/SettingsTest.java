/*
 * Covers the 我的 tab and the screens it opens: login password change, mobile number change,
 * feedback, sharing to WeChat, about, and log out, plus the help pages reached from the home tab.
 * myTab logs in, waits for the home tab to load and switches to the setting tab; fromTab taps a
 * row of the current tab and returns the screen it started, open does the same from an ordinary
 * screen, and press sends raw touches for views that react to touch rather than click. Results are
 * checked on the screens, in toasts, in shared preferences and in the users, feedback and WeChat
 * requests that the test objects record.
 */
package com.telvetra.yogaapp;

import static com.telvetra.yogaapp.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.ui.activity.ChangeLoginPasswordActivity;
import com.telvetra.yogaapp.ui.activity.ChangePhoneNumberActivity;
import com.telvetra.yogaapp.ui.activity.MyAboutUsActivity;
import com.telvetra.yogaapp.ui.activity.MyFeedbackActivity;
import com.telvetra.yogaapp.ui.activity.MySafeSetActivity;
import com.telvetra.yogaapp.ui.activity.MySettingActivity;
import com.telvetra.yogaapp.ui.activity.ShowShareDialogActivity;
import com.telvetra.yogaapp.ui.activity.UserHelpActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.ui.menu.TabSettingActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.StandInWeChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Me and settings: the my tab, settings (about, share, log out), safety, login password, mobile, feedback, help. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	/**
	 * JUnit runs this after every test, failed or not, so AppHost.settle is reached before the
	 * next test.
	 */
	@After
	public void settle() throws InterruptedException {
		AppHost.settle();
	}

	private StandInBackend backend;

	@Before
	public void setUp() {
		backend = AppHost.backend();
		// Reset before each login so the menu starts on the same tab in every test.
		MenuActivity.tabmark = 1;
	}

	/**
	 * Returns the field's error text, or null when the field has none, so a null result means the
	 * field was accepted.
	 */
	private static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	/** Logs in, waits for the home tab, opens the 我的 tab. */
	private static MenuActivity myTab() throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		Activity home = menu.getLocalActivityManager().getCurrentActivity();
		// Waiting for the nick name shows that the home tab has loaded before the test switches
		// tabs.
		assertTrue(AppHost.waitUntil(() -> ((TextView) home.findViewById(R.id.user_nick_name)).length() > 0, 10000));
		AppHost.click(menu.findViewById(R.id.btnsetting));
		// The tab switch is done by the time click returns, so the new child activity is checked
		// straight away.
		assertTrue(menu.getLocalActivityManager().getCurrentActivity() instanceof TabSettingActivity);
		return menu;
	}

	/** Taps a row of the menu's current tab; the screen it opens. */
	private static Activity fromTab(MenuActivity menu, int row) throws Exception {
		// The tab screens are children of the menu, and a child's startActivity goes through its
		// parent, so the started screen is taken from the menu.
		AppHost.click(menu.getLocalActivityManager().getCurrentActivity().findViewById(row));
		return AppHost.next(menu);
	}

	private static Activity open(Activity from, int row) throws Exception {
		AppHost.click(from.findViewById(row));
		return AppHost.next(from);
	}

	/** A finger down and up on a view (screens that act on touch rather than click). */
	private static void press(View v) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Down and up share one timestamp and hit the point (5, 5) inside the view; each event
			// is recycled once dispatched.
			MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void myTabShowsTheTeacherAndChangesTheLoginPassword() throws Exception {
		MenuActivity menu = myTab();
		Activity tab = menu.getLocalActivityManager().getCurrentActivity();
		assertEquals("静心瑜伽", ((TextView) tab.findViewById(R.id.teacher_name)).getText().toString());
		Activity safe = fromTab(menu, R.id.user_safesetting);
		assertTrue(safe instanceof MySafeSetActivity);
		press(safe.findViewById(R.id.changeloginpwd_ly));
		Activity change = AppHost.next(safe);
		assertTrue(change instanceof ChangeLoginPasswordActivity);

		type(change, R.id.oldpassword_input, "123456");
		// Three digits is too short, and the error is set on the new password field before the old
		// password is checked.
		type(change, R.id.newpassword_input, "654");
		AppHost.click(change.findViewById(R.id.btn_change));
		assertEquals(change.getString(R.string.password_length_alert), error(change, R.id.newpassword_input));

		type(change, R.id.oldpassword_input, "111111");
		type(change, R.id.newpassword_input, "654321");
		// All fields are now valid except the old password, which is wrong, so the backend must
		// refuse.
		type(change, R.id.repassword_input, "654321");
		AppHost.click(change.findViewById(R.id.btn_change));
		assertTrue(AppHost.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// The refusal leaves the stored password at its seed value.
		assertEquals("123456", backend.user(StartAndSignInTest.MOBILE).get("password"));

		// Only the old password is corrected; the new and repeated fields still hold 654321.
		type(change, R.id.oldpassword_input, "123456");
		AppHost.click(change.findViewById(R.id.btn_change));
		assertTrue(AppHost.waitUntil(change::isFinishing, 10000));
		assertEquals(change.getString(R.string.change_success), ShadowToast.getTextOfLatestToast());
		// Logging in with the new password shows the change reached the account.
		Activity login = StartAndSignInTest.login(StartAndSignInTest.MOBILE, "654321", false);
		assertTrue(AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
	}

	@Test
	public void mobileNumberIsChangedWithACheckCode() throws Exception {
		String mobile = "13900000021";
		Activity change = open(fromTab(myTab(), R.id.user_setting), R.id.genghuan_mobilenumber);
		assertTrue(change instanceof ChangePhoneNumberActivity);
		AppHost.click(change.findViewById(R.id.get_check_code));
		// With the mobile field empty the check code is not requested and the field shows
		// phone_empty.
		assertEquals(change.getString(R.string.phone_empty), error(change, R.id.phone_number));
		type(change, R.id.phone_number, mobile);
		AppHost.click(change.findViewById(R.id.get_check_code));
		assertTrue(AppHost.waitUntil(() -> backend.lastCheckCode(mobile) != null, 10000));
		AppHost.idle(500);
		String code = backend.lastCheckCode(mobile);

		// Picks a code that always differs from the one sent: if the sent code is 000000 it types
		// 111111, otherwise 000000.
		type(change, R.id.check_code_input, code.equals("000000") ? "111111" : "000000");
		AppHost.click(change.findViewById(R.id.btn_change));
		assertEquals(change.getString(R.string.checkcode_wrong), error(change, R.id.check_code_input));
		type(change, R.id.check_code_input, code);
		AppHost.click(change.findViewById(R.id.btn_change));
		assertTrue(AppHost.waitUntil(change::isFinishing, 10000));
		assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
		// The account moves to the new number: the old number has no record and the new one keeps
		// id 1.
		assertEquals(null, backend.user(StartAndSignInTest.MOBILE));
		assertEquals("1", backend.user(mobile).get("id"));
		Activity login = StartAndSignInTest.login(mobile, StartAndSignInTest.PASSWORD, false);
		assertTrue(AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
	}

	@Test
	public void mobileNumberInUseIsRefusedByTheServer() throws Exception {
		Activity change = open(fromTab(myTab(), R.id.user_setting), R.id.genghuan_mobilenumber);
		// The current number of the account is entered as the new one, so the backend refuses the
		// change.
		type(change, R.id.phone_number, StartAndSignInTest.MOBILE);
		AppHost.click(change.findViewById(R.id.get_check_code));
		assertTrue(AppHost.waitUntil(() -> backend.lastCheckCode(StartAndSignInTest.MOBILE) != null, 10000));
		AppHost.idle(500);
		type(change, R.id.check_code_input, backend.lastCheckCode(StartAndSignInTest.MOBILE));
		AppHost.click(change.findViewById(R.id.btn_change));
		assertTrue(AppHost.waitUntil(() -> "新手机号与原手机号相同".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// After the refusal the account is still stored under its old number.
		assertNotNull(backend.user(StartAndSignInTest.MOBILE));
	}

	@Test
	public void feedbackIsSent() throws Exception {
		Activity feedback = open(fromTab(myTab(), R.id.user_setting), R.id.suggest_feedback);
		assertTrue(feedback instanceof MyFeedbackActivity);
		type(feedback, R.id.qqemail_input, "linjing@yoga-mail.example");
		AppHost.click(feedback.findViewById(R.id.send_feedback));
		// Without content the screen only shows a toast and stays open.
		assertEquals(feedback.getString(R.string.feedback_content_alert), ShadowToast.getTextOfLatestToast());
		assertTrue(!feedback.isFinishing());

		type(feedback, R.id.content_input, "希望课表能按周显示。");
		AppHost.click(feedback.findViewById(R.id.send_feedback));
		// The screen closes as soon as it sends, before the reply; the thank-you toast comes
		// later, so the test waits for it.
		assertTrue(feedback.isFinishing());
		assertTrue(AppHost.waitUntil(() -> "感谢您的反馈，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals("希望课表能按周显示。", backend.settings.feedback(StartAndSignInTest.MOBILE).get(0).get("content"));
		assertEquals("linjing@yoga-mail.example", backend.settings.feedback(StartAndSignInTest.MOBILE).get(0).get("contact"));
	}

	@Test
	public void aboutAndShareToWeChat() throws Exception {
		Activity settings = fromTab(myTab(), R.id.user_setting);
		assertTrue(settings instanceof MySettingActivity);
		Activity share = open(settings, R.id.yaoqing_jiaolian);
		assertTrue(share instanceof ShowShareDialogActivity);
		// The share screen shows its choices in a dialog, so the buttons are found in the last
		// dialog shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		AppHost.screen("share-dialog");
		AppHost.click(dialog.findViewById(R.id.wechat));
		// With no WeChat package installed the screen shows no_wechat and stays open.
		assertEquals(share.getString(R.string.no_wechat), ShadowToast.getTextOfLatestToast());
		assertTrue(!share.isFinishing());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = weChat.packageName;
		// Installing a package under the WeChat name makes the app see WeChat as present.
		shadowOf(share.getPackageManager()).installPackage(weChat);
		// Counting first means the request read below is the one this click sent, even if earlier
		// tests left requests in the list.
		int before = StandInWeChat.receivedRequests().size();
		AppHost.click(dialog.findViewById(R.id.wefriend));
		assertTrue(share.isFinishing());
		SendMessageToWX.Req req = StandInWeChat.receivedRequests().get(before);
		// The wefriend button shares to the timeline scene.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(share.getString(R.string.share_title), req.message.title);
		assertEquals("http://www.share-site.example/index.php/", req.message.mediaObject.webpageUrl);

		Activity about = open(settings, R.id.about_us);
		assertTrue(about instanceof MyAboutUsActivity);
		assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
	}

	@Test
	public void logOutClearsTheLoginAndOpensLogin() throws Exception {
		MenuActivity menu = myTab();
		Activity settings = fromTab(menu, R.id.user_setting);
		AppHost.click(settings.findViewById(R.id.btn_exit_app));
		// Log out starts the login screen and closes both the settings screen and the menu behind
		// it.
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
		assertTrue(menu.isFinishing());
		// The saved token is now empty; the default is also empty, so a removed key passes too.
		assertEquals("", settings.getSharedPreferences("userLogin", Context.MODE_PRIVATE).getString("token", ""));
		// Log out leaves tabmark at 1, so the next login opens the first tab.
		assertEquals(1, MenuActivity.tabmark);
	}

	@Test
	public void helpOpensFromTheHomeTabAndEndsOnItsLastPage() throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		// The help row is on the home tab, which is the menu's current tab right after login.
		Activity help = fromTab(menu, R.id.help_ly);
		assertTrue(help instanceof UserHelpActivity);
		View done = help.findViewById(R.id.ly_done);
		assertEquals(View.GONE, done.getVisibility());
		ViewPager pager = (ViewPager) help.findViewById(R.id.viewpaper);
		// The help pager has eight pages, at positions 0 to 7.
		assertEquals(8, pager.getAdapter().getCount());
		pager.setCurrentItem(7);
		// The done button appears only on the last page, position 7.
		assertEquals(View.VISIBLE, done.getVisibility());
		// The done view reacts to touch, so it gets raw touch events through press; it then closes
		// the help screen.
		press(done);
		assertTrue(help.isFinishing());
	}
}
