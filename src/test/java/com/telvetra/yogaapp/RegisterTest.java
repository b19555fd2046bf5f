/*
 * Drives the sign-up and forgotten-password screens under Robolectric and checks both what the
 * screens show and the records in the backend object that AppHost hands out. Each flow starts on
 * the login screen through openFromLogin, then asks for a check code with checkCode, which polls
 * the backend for the code sent to that mobile and types it back into the form. The main test goes
 * through register, step one (name, sex, degree, head picture) and step two (identity, email),
 * then logs in with the new account and reads its home tab. The other two tests cover refused
 * input and a password reset.
 */
package com.telvetra.yogaapp;

import static com.telvetra.yogaapp.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.ui.login.ForgetPasswordActivity;
import com.telvetra.yogaapp.ui.login.GetUserDigreeActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.ui.login.LookProtocolActivity;
import com.telvetra.yogaapp.ui.login.RegisterActivity;
import com.telvetra.yogaapp.ui.login.RegisterOneStepActivity;
import com.telvetra.yogaapp.ui.login.RegisterTwoStepActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInBackend;

/** Register with a check code and fill steps one and two; reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	/**
	 * JUnit runs this after every test, failed or not, so AppHost.settle is always reached before
	 * the next test starts.
	 */
	@After
	public void settle() throws InterruptedException {
		AppHost.settle();
	}

	private StandInBackend backend;

	@Before
	public void setUp() {
		// Taken fresh in each setUp; the tests read users, sent check codes and uploaded files
		// from it rather than from the screens.
		backend = AppHost.backend();
		// as in a new app process: the home tab loads the user's info on its first showing
		Constants.Is_UserInfo_Need_Update = true;
	}

	/**
	 * Returns the field's error text, or null when the field has none, so assertEquals against a
	 * string resource passes only when that exact error was set.
	 */
	private static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	/**
	 * Starts LoginActivity, clicks one of its buttons and returns the activity that the click
	 * started, as AppHost.next reports it.
	 */
	private static Activity openFromLogin(int button) throws Exception {
		Activity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		AppHost.click(login.findViewById(button));
		return AppHost.next(login);
	}

	/** Asks for a check code and waits until the screen holds it; returns the code the SMS stand-in sent. */
	private String checkCode(Activity screen, String mobile) throws Exception {
		type(screen, R.id.phone_number, mobile);
		AppHost.click(screen.findViewById(R.id.get_check_code));
		// Polls for up to 10000 ms for a code recorded under this mobile; the test fails here if
		// the request never reached the backend.
		assertTrue(AppHost.waitUntil(() -> backend.lastCheckCode(mobile) != null, 10000));
		// The code is recorded before the screen has handled the reply, so the extra 500 ms lets
		// the screen catch up before the test types into it.
		AppHost.idle(500);
		return backend.lastCheckCode(mobile);
	}

	/** Types into the input dialog that a row of a register step opened, and confirms it. */
	private static void answerInputDialog(String text) throws InterruptedException {
		// Uses whichever dialog was shown last, so this must be called right after the click that
		// opened the wanted dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input)).setText(text);
		// Clicks the dialog's own OK button directly, because the dialog's views are not part of
		// the activity that AppHost.click works with.
		dialog.findViewById(R.id.btn_ok).performClick();
	}

	@Test
	public void registerStepsOneAndTwoThenLogIn() throws Exception {
		// Used by no other test in these files, so any record found under it was made by this
		// test.
		String mobile = "13900000011";
		Activity reg = openFromLogin(R.id.btn_register_ly);
		assertTrue(reg instanceof RegisterActivity);

		// Opens the agreement screen only to check that it shows text; the rest of the flow keeps
		// using reg.
		AppHost.click(reg.findViewById(R.id.look_protocal));
		Activity protocol = AppHost.next(reg);
		assertTrue(protocol instanceof LookProtocolActivity);
		assertTrue(((TextView) protocol.findViewById(R.id.show_protocol)).length() > 0);

		String code = checkCode(reg, mobile);
		type(reg, R.id.check_code_input, code);
		type(reg, R.id.password_input, "654321");
		type(reg, R.id.confirm_input, "654321");
		((CheckBox) reg.findViewById(R.id.agrre_deal)).setChecked(true);
		AppHost.click(reg.findViewById(R.id.btn_register_now));
		// Registration goes through the backend, so the test waits until the reply has started the
		// next screen before taking it with AppHost.next.
		assertTrue(AppHost.waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null, 10000));
		Activity one = AppHost.next(reg);
		assertTrue(one instanceof RegisterOneStepActivity);
		// The account exists as soon as this first screen succeeds, before steps one and two add
		// to it.
		assertNotNull(backend.user(mobile));

		AppHost.click(one.findViewById(R.id.ly_realname));
		answerInputDialog("王芳");
		AppHost.click(one.findViewById(R.id.ly_sex));
		ShadowDialog.getLatestDialog().findViewById(R.id.select_girl).performClick();
		// The sex choice is saved at once; waiting on it also gives the name saved just before it
		// time to reach the backend.
		assertTrue(AppHost.waitUntil(() -> "女".equals(backend.user(mobile).get("sex")), 10000));
		assertEquals("王芳", backend.user(mobile).get("name"));

		AppHost.click(one.findViewById(R.id.ly_xueli));
		// Robolectric records a started activity instead of launching it, so the test starts the
		// degree screen from that intent itself and later feeds its result back to one.
		Intent degreeIntent = shadowOf(one).getNextStartedActivityForResult().intent;
		Activity degree = AppHost.start(degreeIntent);
		assertTrue(degree instanceof GetUserDigreeActivity);
		ListView list = (ListView) degree.findViewById(R.id.digree_listview);
		// Waits for more than two rows so that position 2 exists before it is clicked.
		assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2, 10000));
		// Position 2 is the third degree; the next lines expect it to show as 本科 and to be saved
		// with degree_id "3".
		shadowOf(list).performItemClick(2);
		shadowOf(one).receiveResult(degreeIntent, shadowOf(degree).getResultCode(), shadowOf(degree).getResultIntent());
		assertEquals("本科", ((TextView) one.findViewById(R.id.user_xueli)).getText().toString());
		assertTrue(AppHost.waitUntil(() -> "3".equals(backend.user(mobile).get("degree_id")), 10000));

		AppHost.click(one.findViewById(R.id.head_icon));
		ShadowDialog.getLatestDialog().findViewById(R.id.select_from_phone).performClick();
		Intent album = shadowOf(one).getNextStartedActivityForResult().intent;
		// Writes a real 40 by 40 PNG into the cache folder, so the screen has an actual image to
		// read from the returned Uri and upload.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Hands the picture back as if the album had returned it with RESULT_OK.
		shadowOf(one).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// headpic holds the name of the uploaded file; once it is non-empty the backend must also
		// hold a file under that name.
		assertTrue(AppHost.waitUntil(() -> backend.user(mobile).get("headpic").length() > 0, 10000));
		assertNotNull(backend.uploadedFile(backend.user(mobile).get("headpic")));
		assertTrue(AppHost.waitUntil(() -> one.getString(R.string.headicon_upload_success).equals(ShadowToast.getTextOfLatestToast()), 10000));

		AppHost.click(one.findViewById(R.id.one_next_btn));
		Activity two = AppHost.next(one);
		assertTrue(two instanceof RegisterTwoStepActivity);
		AppHost.click(two.findViewById(R.id.ly_userID));
		ShadowDialog.getLatestDialog().findViewById(R.id.select_teacher).performClick();
		// The identity is stored as the same text the identity_teacher string resource holds.
		assertTrue(AppHost.waitUntil(() -> two.getString(R.string.identity_teacher).equals(backend.user(mobile).get("shenfen")), 10000));
		AppHost.click(two.findViewById(R.id.ly_email));
		// An address without an at sign is refused with a toast before anything is saved.
		answerInputDialog("suyaqin-at-flowyoga");
		assertEquals("请填写您正确的邮箱格式", ShadowToast.getTextOfLatestToast());
		// Settling first means any save the bad address might have started would have finished
		// before the email field is read back.
		AppHost.settle();
		assertEquals("", backend.user(mobile).get("email"));
		AppHost.click(two.findViewById(R.id.ly_email));
		answerInputDialog("suyaqin@flowyoga.example");
		assertTrue(AppHost.waitUntil(() -> "suyaqin@flowyoga.example".equals(backend.user(mobile).get("email")), 10000));
		assertEquals("suyaqin@flowyoga.example", ((TextView) two.findViewById(R.id.email)).getText().toString());

		// Logs the new account in with the password chosen at registration.
		Activity login = StartAndSignInTest.login(mobile, "654321", false);
		assertTrue(AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
		MenuActivity menu = (MenuActivity) AppHost.next(login);
		// the new account's home shows no orders, students or ratings of the seed's
		Activity home = menu.getLocalActivityManager().getCurrentActivity();
		// The counters are filled after the home tab loads, so the test waits until order_count
		// has text.
		assertTrue(AppHost.waitUntil(() -> ((TextView) home.findViewById(R.id.order_count)).length() > 0, 10000));
		assertEquals("0个进行中", ((TextView) home.findViewById(R.id.order_count)).getText().toString());
		assertTrue(((TextView) home.findViewById(R.id.student_count)).getText().toString().startsWith("0"));
	}

	@Test
	public void registerRefusesEmptyMobileAndWrongCode() throws Exception {
		Activity reg = openFromLogin(R.id.btn_register_ly);
		// With the mobile field empty, asking for a code sets an error on the field instead of
		// calling the backend.
		AppHost.click(reg.findViewById(R.id.get_check_code));
		assertEquals(reg.getString(R.string.phone_empty), error(reg, R.id.phone_number));

		String code = checkCode(reg, "13900000012");
		// Picks a code that always differs from the one sent: if the sent code is 000000 it types
		// 111111, otherwise 000000.
		type(reg, R.id.check_code_input, code.equals("000000") ? "111111" : "000000");
		type(reg, R.id.password_input, "654321");
		type(reg, R.id.confirm_input, "654321");
		((CheckBox) reg.findViewById(R.id.agrre_deal)).setChecked(true);
		AppHost.click(reg.findViewById(R.id.btn_register_now));
		assertEquals(reg.getString(R.string.checkcode_wrong), error(reg, R.id.check_code_input));
		// Gives any registration call time to finish before checking that no account was created
		// for the number.
		AppHost.idle(1000);
		assertEquals(null, backend.user("13900000012"));
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		// The account every test logs in with by default; its password is changed here.
		String mobile = StartAndSignInTest.MOBILE;
		Activity forget = openFromLogin(R.id.forget_pwd);
		assertTrue(forget instanceof ForgetPasswordActivity);
		type(forget, R.id.check_code_input, checkCode(forget, mobile));
		type(forget, R.id.password_input, "777888");
		type(forget, R.id.confirm_input, "777888");
		AppHost.click(forget.findViewById(R.id.get_pwd));
		// The reset screen closes itself once the backend accepts the new password.
		assertTrue(AppHost.waitUntil(forget::isFinishing, 10000));
		assertEquals(forget.getString(R.string.update_password_success), ShadowToast.getTextOfLatestToast());
		// The old password must now fail with a toast and start no screen.
		Activity old = StartAndSignInTest.login(mobile, StartAndSignInTest.PASSWORD, false);
		assertTrue(AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast().equals("密码错误,请重新输入"), 10000));
		assertEquals(null, shadowOf(old).peekNextStartedActivity());
		// The new password logs in, which shows the reset reached the account.
		Activity login = StartAndSignInTest.login(mobile, "777888", false);
		assertTrue(AppHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
	}
}
