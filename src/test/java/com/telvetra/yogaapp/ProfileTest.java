/*
 * Robolectric tests that drive the teacher's profile screens against a test backend. Each test
 * logs in through StartAndSignInTest.loggedInMenu and walks from the home or the My tab into
 * CustomerInfoActivity. It then edits something on a child screen and checks two things: the
 * backend's stored user fields or saved lists, and what the profile shows once back() has replayed
 * a return to it. open() taps a row and asserts the started screen's class name, and until() polls
 * for up to ten seconds because the screens load and save asynchronously. setUp fixes
 * MenuActivity.tabmark before every login.
 */
package com.telvetra.yogaapp;

import static com.telvetra.yogaapp.AppHost.text;
import static com.telvetra.yogaapp.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.ui.menu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInBackend;

/** Profile: personal info, teaching features, teaching area, addresses, experiences, shares. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
	@After
	public void settle() throws InterruptedException {
		AppHost.settle();
	}

	static final String MOBILE = StartAndSignInTest.MOBILE;
	static final String LONG_TEXT = "在社区瑜伽馆带领晨练班两年，学员以上班族为主，课程包括体式、呼吸与放松，"
			+ "每周三次，注重循序渐进与安全。";
	private StandInBackend backend;

	@Before
	public void setUp() {
		backend = AppHost.backend();
		// A static field, so it is set before each test to give every test's menu the same
		// starting value.
		MenuActivity.tabmark = 1;
	}

	/** The profile, opened from the home tab's 编辑资料 and the edit page's 个人资料 row. */
	static Activity profile() throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		Activity home = menu.getLocalActivityManager().getCurrentActivity();
		Activity edit = open(home, R.id.home_setting_btn, "EditMainPageActivity");
		Activity info = open(edit, R.id.grzlrl, "CustomerInfoActivity");
		// Waits for the user's name to load from the backend, so callers get a screen already
		// filled with the seeded profile.
		assertTrue(until(() -> text(info, R.id.user_name).equals("林静")));
		return info;
	}

	/** Opens the screen that a row of {@code from} starts, checking which screen it is. */
	static Activity open(Activity from, int row, String screen) throws Exception {
		AppHost.click(from.findViewById(row));
		Activity next = AppHost.next(from);
		assertEquals(screen, next.getClass().getSimpleName());
		return next;
	}

	/** The user comes back to a screen that another one covered. */
	static void back(Activity a) {
		// Runs onPause then onResume on the same instance, the lifecycle a real return goes
		// through, without creating a new activity.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
	}

	static String error(Activity a, int id) {
		// String.valueOf turns a missing error into the text "null", which tests compare against
		// to mean the input was accepted.
		return String.valueOf(((EditText) a.findViewById(id)).getError());
	}

	static boolean until(BooleanSupplier condition) throws InterruptedException {
		return AppHost.waitUntil(condition, 10000);
	}

	static boolean toast(String s) throws InterruptedException {
		// Only the latest toast is compared, so a matching toast that a later one replaced does
		// not count.
		return until(() -> s.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps a row of the list, then the given button of the dialog it opens. */
	static void tapItemAndDialog(Activity a, int list, int position, int button) throws InterruptedException {
		tapItem(a, list, position);
		// The dialog opened by the tap is the latest one, so its button is found there.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	List<Map<String, String>> saved(String kind) {
		return backend.saved(MOBILE, kind);
	}

	String field(String key) {
		return backend.user(MOBILE).get(key);
	}

	static void tapItem(Activity a, int id, int position) throws InterruptedException {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
		Thread.sleep(550);
		// A fresh row view is built from the adapter to stand as the clicked view, and the
		// position doubles as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static boolean listed(Activity a, int id, int count) throws InterruptedException {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
		// The adapter check comes first so that a count of 0 means a loaded empty list, not a list
		// whose adapter is not set yet.
		return until(() -> list.getAdapter() != null && list.getCount() == count);
	}

	/** Taps the date row and picks the date in the dialog it opens. */
	static void pickDate(Activity a, int row, int year, int month, int day) throws InterruptedException {
		AppHost.click(a.findViewById(row));
		Dialog d = ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.birday_picker)).updateDate(year, month - 1, day);
		// The DatePicker takes 0-based months, hence month - 1: pickDate(..., 1989, 10, 3) selects
		// October and the screen saves "1989-10-03".
		d.findViewById(R.id.confirm_btn).performClick();
	}

	@Test
	public void personalInfoIsShownAndEdited() throws Exception {
		Activity info = profile();
		// These two values are the seeded profile's, read before any edit.
		assertEquals("本科", text(info, R.id.xueli_txt));
		assertEquals("6", text(info, R.id.teach_age));

		AppHost.click(info.findViewById(R.id.ly_company));
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.input)).setText("静心瑜伽馆");
		input.findViewById(R.id.btn_ok).performClick();
		assertTrue(until(() -> "静心瑜伽馆".equals(field("company"))));

		pickDate(info, R.id.ly_birthday, 1989, 10, 3);
		assertTrue(until(() -> "1989-10-03".equals(field("dob"))));

		Activity degree = open(info, R.id.ly_xueli, "GetUserDigreeActivity");
		assertTrue(listed(degree, R.id.digree_listview, 5));
		// Position 3 of the five degrees is saved as degree_id "4" and shown as 硕士, and picking
		// finishes the degree screen at once.
		tapItem(degree, R.id.digree_listview, 3);
		assertTrue(degree.isFinishing());
		assertTrue(until(() -> "4".equals(field("degree_id"))));
		// The profile only shows the new degree after the simulated return, while company and
		// birthday were already saved from its own dialogs.
		back(info);
		assertTrue(until(() -> text(info, R.id.xueli_txt).equals("硕士")));
		assertEquals("静心瑜伽馆", text(info, R.id.company));
		assertEquals("1989-10-03", text(info, R.id.birthday));

		AppHost.click(info.findViewById(R.id.customer_head_icon));
		ShadowDialog.getLatestDialog().findViewById(R.id.select_from_phone).performClick();
		// The album request is captured and answered directly with a file Uri, as the system
		// picker would.
		Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
		File picture = new File(info.getCacheDir(), "new-head.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertTrue(toast(info.getString(R.string.upload_success)));
		// The stored head picture is the server path of the uploaded file, not the local file.
		assertTrue(field("headpic").contains("/uploads/"));

		String fromAlbum = field("headpic");
		AppHost.click(info.findViewById(R.id.customer_head_icon));
		// The second head picture comes from the camera path; the assertions then require a new
		// stored value and an uploaded width of 960, the width of the photo takePhoto writes.
		TeachingTest.takePhoto(info);
		assertTrue(until(() -> !fromAlbum.equals(field("headpic"))));
		assertEquals(960, TeachingTest.width(backend.uploadedFile(field("headpic"))));
	}


	@Test
	public void introduceAndTeachingFeaturesFromTheMyTab() throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		// This test enters the profile from the My tab's teacher_home row rather than through
		// profile(), so that route is covered too.
		AppHost.click(menu.findViewById(R.id.btnsetting));
		Activity my = menu.getLocalActivityManager().getCurrentActivity();
		Activity info = open(my, R.id.teacher_home, "CustomerInfoActivity");

		Activity intro = open(info, R.id.ly_introduce, "MyIntroduceActivity");
		type(intro, R.id.content_input, "瑜伽老师");
		AppHost.click(intro.findViewById(R.id.save));
		// The short text is rejected with introduce_length_alert on the input, and nothing is
		// saved until the longer text below.
		assertEquals(intro.getString(R.string.introduce_length_alert),
				error(intro, R.id.content_input));
		type(intro, R.id.content_input, "教哈他瑜伽和阴瑜伽，课堂节奏舒缓，适合久坐的上班族。");
		AppHost.click(intro.findViewById(R.id.save));
		assertTrue(until(intro::isFinishing));
		assertEquals("教哈他瑜伽和阴瑜伽，课堂节奏舒缓，适合久坐的上班族。", field("introduce"));

		Activity features = open(info, R.id.ly_tedian, "TeachCharisterActivity");
		assertTrue(listed(features, R.id.tedian_gridview, 0));
		// tries and alerts pair by index, where 0 means the entry is accepted: two valid features,
		// then an empty one, a too-long one and one containing '#', each rejected with its own
		// error.
		String[] tries = { "耐心细致", "注重呼吸", "", "非常非常有耐心的", "耐心#" };
		int[] alerts = { 0, 0, R.string.character_empty_alert, R.string.character_length_alert,
				R.string.character_check_alert };
		for (int i = 0; i < tries.length; i++) {
			type(features, R.id.charister_input, tries[i]);
			AppHost.click(features.findViewById(R.id.btn_input_Ok));
			assertEquals(alerts[i] == 0 ? "null" : features.getString(alerts[i]), error(features, R.id.charister_input));
		}
		// Only the two accepted entries reach the grid.
		assertEquals(2, ((AdapterView<?>) features.findViewById(R.id.tedian_gridview)).getCount());
		AppHost.click(features.findViewById(R.id.save));
		assertTrue(until(features::isFinishing));
		// Features are stored joined with '|' in the order they were added.
		assertEquals("耐心细致|注重呼吸", field("tedian"));
		back(info);
		assertTrue(until(() -> text(info, R.id.user_tedian).equals("耐心细致|注重呼吸")));
	}

	@Test
	public void teachingAreaIsChosenInAnotherCity() throws Exception {
		Activity info = profile();
		Activity area = open(info, R.id.ly_quyu, "TeachAreaActivity");
		// The area screen opens on the user's city with five counties listed.
		assertTrue(listed(area, R.id.county_view, 5));
		assertEquals("北京市", text(area, R.id.show_city));
		AppHost.click(area.findViewById(R.id.done_btn));
		// Done with nothing chosen toasts instead of saving.
		assertTrue(toast("请至少选择一个授课区域"));

		AppHost.click(area.findViewById(R.id.show_city_rl));
		Intent pick = shadowOf(area).getNextStartedActivityForResult().intent;
		// The city list is started by hand from the recorded intent, because the shadow only
		// records a started activity.
		Activity cities = AppHost.start(pick);
		assertEquals("CityListActivity", cities.getClass().getSimpleName());
		// Three levels are walked: one row at the top, four after the first tap, and position 2
		// gives 广东省 with two cities, of which position 1 is picked.
		assertTrue(listed(cities, R.id.user_city_list, 1));
		tapItem(cities, R.id.user_city_list, 0);
		assertTrue(listed(cities, R.id.user_city_list, 4));
		tapItem(cities, R.id.user_city_list, 2);
		assertTrue(listed(cities, R.id.user_city_list, 2));
		assertEquals("广东省", text(cities, R.id.choose_city));
		tapItem(cities, R.id.user_city_list, 1);
		assertTrue(cities.isFinishing());
		// The city screen's result is handed back to the area screen, which then lists the new
		// city's three counties.
		shadowOf(area).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("深圳市", text(area, R.id.show_city));
		assertTrue(listed(area, R.id.county_view, 3));
		// Counties 0 and 2 and subway item 1 are saved as "440303|440305" and "32", and the
		// profile shows the two county names joined by a comma.
		tapItem(area, R.id.county_view, 0);
		tapItem(area, R.id.county_view, 2);
		tapItem(area, R.id.subway_view, 1);
		AppHost.click(area.findViewById(R.id.done_btn));
		assertTrue(until(area::isFinishing));
		assertEquals("440303|440305", field("class_area_ids"));
		assertEquals("32", field("class_subway_ids"));
		back(info);
		assertTrue(until(() -> text(info, R.id.teach_quyu).equals("罗湖区,南山区")));

		Activity again = open(info, R.id.ly_quyu, "TeachAreaActivity");
		assertEquals("深圳市", text(again, R.id.show_city));
		assertTrue(listed(again, R.id.county_view, 3));
		// Waits before tapping Done on the reopened screen; the ids saved the first time must then
		// be saved again unchanged, so the earlier choice is loaded back as the selection.
		AppHost.idle(500);
		AppHost.click(again.findViewById(R.id.done_btn));
		assertTrue(until(again::isFinishing));
		assertEquals("440303|440305", field("class_area_ids"));
	}

	@Test
	public void addressesAreFoundOnTheMapSavedAndDeleted() throws Exception {
		Activity info = profile();
		Activity book = open(info, R.id.ly_loction, "AddressBookActivity");
		assertTrue(listed(book, R.id.address_listview, 1));

		Activity map = open(book, R.id.add_address, "BMapActivity");
		assertTrue(until(() -> text(map, R.id.ads_area_detail).equals("北京市东城区")));
		// a drag of the map saves the point under the pin, the map view's centre
		com.baidu.mapapi.map.MapView view = (com.baidu.mapapi.map.MapView) map.findViewById(R.id.bmapView);
		// A drag from (100,100) to (160,40) moves the map, and the latitude of the map's centre
		// afterwards is what the screen must save as x.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 40, 0));
		double pinLat = view.getMap().getMapStatus().target.latitude;
		AppHost.idle(500);
		AppHost.click(map.findViewById(R.id.done_btn));
		assertTrue(until(map::isFinishing));
		assertEquals(pinLat, Double.parseDouble(saved("address").get(0).get("x")), 1e-9);

		Activity map2 = open(book, R.id.add_address, "BMapActivity");
		AppHost.idle(500);
		EditText search = (EditText) map2.findViewById(R.id.address_input);
		search.setText("上海市徐汇区");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// This search is expected to fail with address_search_failed, and the next one to fill the
		// detail line.
		assertTrue(toast(map2.getString(R.string.address_search_failed)));
		search.setText("北京市东城区东单北大街1号");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(until(() -> text(map2, R.id.ads_area_detail).equals("北京市东城区东单北大街1号")));
		((CheckBox) map2.findViewById(R.id.check_always_setting)).setChecked(true);
		AppHost.click(map2.findViewById(R.id.done_btn));
		assertTrue(until(map2::isFinishing));

		back(book);
		assertTrue(listed(book, R.id.address_listview, 3));
		List<Map<String, String>> saved = saved("address");
		assertEquals("0", saved.get(0).get("is_often"));
		assertEquals("1", saved.get(1).get("is_often"));
		// After deleting list row 1 one address remains, and the profile shows the searched
		// address.
		tapItemAndDialog(book, R.id.address_listview, 1, R.id.delete_ly);
		assertTrue(toast(book.getString(R.string.delete_success)));
		assertEquals(1, saved("address").size());
		back(info);
		assertTrue(until(() -> text(info, R.id.teach_location).equals("北京市东城区东单北大街1号")));
	}

	@Test
	public void experiencesAreAddedEditedAndDeleted() throws Exception {
		Activity info = profile();
		Activity book = open(info, R.id.ly_exprience, "ExperienceBookActivity");
		// Each row is start year, end year and a prefix put before LONG_TEXT.
		String[][] rows = { { "2012", "2014", "社区瑜伽馆：" }, { "2015", "2019", "连锁瑜伽会所：" } };
		for (String[] r : rows) {
			Activity add = open(book, R.id.add_experience, "AddNewExperienceActivity");
			// Only the first pass checks validation: no start date, an end before the start, and
			// too short a text are each refused, and nothing is saved.
			if (r == rows[0]) {
				AppHost.click(add.findViewById(R.id.done_btn));
				assertEquals(add.getString(R.string.choose_start_time), ShadowToast.getTextOfLatestToast());
				pickDate(add, R.id.start_date, 2016, 9, 1);
				pickDate(add, R.id.end_date, 2014, 6, 30);
				AppHost.click(add.findViewById(R.id.done_btn));
				assertEquals(add.getString(R.string.experience_time_alert), ShadowToast.getTextOfLatestToast());
				pickDate(add, R.id.end_date, 2017, 6, 30);
				type(add, R.id.exprerience_input, "太短");
				AppHost.click(add.findViewById(R.id.done_btn));
				assertEquals(add.getString(R.string.experience_length_alert), error(add, R.id.exprerience_input));
				assertEquals(0, saved("experience").size());
			}
			// Each experience runs from March 1 to June 30, so the first is stored with startdate
			// "2012-03-01".
			pickDate(add, R.id.start_date, Integer.parseInt(r[0]), 3, 1);
			pickDate(add, R.id.end_date, Integer.parseInt(r[1]), 6, 30);
			type(add, R.id.exprerience_input, r[2] + LONG_TEXT);
			AppHost.click(add.findViewById(R.id.done_btn));
			assertTrue(until(add::isFinishing));
		}
		back(book);
		assertTrue(listed(book, R.id.experience_listview, 3));
		assertEquals("2012-03-01", saved("experience").get(0).get("startdate"));

		// List row 2 opens the second experience, 2015-03-01, for editing, and the change is
		// stored on saved entry 1.
		tapItemAndDialog(book, R.id.experience_listview, 2, R.id.change_ly);
		Activity edit = AppHost.next(book);
		assertEquals("2015-03-01", text(edit, R.id.start_date));
		type(edit, R.id.exprerience_input, "瑜伽会所主教练：" + LONG_TEXT);
		AppHost.click(edit.findViewById(R.id.done_btn));
		assertTrue(until(edit::isFinishing));
		assertTrue(saved("experience").get(1).get("shuoming").startsWith("瑜伽会所主教练"));

		back(book);
		assertTrue(listed(book, R.id.experience_listview, 3));
		// Deleting row 1 leaves one experience, the edited one, which the profile then shows.
		tapItemAndDialog(book, R.id.experience_listview, 1, R.id.delete_ly);
		assertTrue(toast(book.getString(R.string.delete_success)));
		assertEquals(1, saved("experience").size());
		back(info);
		assertTrue(until(() -> text(info, R.id.user_exprience).startsWith("瑜伽会所主教练")));
	}

	@Test
	public void sharesAreAddedAndListed() throws Exception {
		Activity info = profile();
		Activity list = open(info, R.id.ly_share, "GetShareListActivity");
		String[] titles = { "如何开始冥想", "肩颈放松小练习" };
		for (String title : titles) {
			Activity add = open(list, R.id.add_achevie, "AddShareActivity");
			type(add, R.id.share_msg_input, LONG_TEXT);
			// Only the first pass taps Done without a title and gets share_title_input.
			if (title == titles[0]) {
				AppHost.click(add.findViewById(R.id.done_btn));
				assertEquals(add.getString(R.string.share_title_input), ShadowToast.getTextOfLatestToast());
			}
			type(add, R.id.share_title, title);
			pickDate(add, R.id.share_date, 2015, 5, 20);
			AppHost.click(add.findViewById(R.id.done_btn));
			assertTrue(until(add::isFinishing));
		}
		back(list);
		assertTrue(listed(list, R.id.achevie_list, 3));
		assertEquals("2015-05-20", saved("share").get(1).get("date"));
		back(info);
		// The profile shows each share's message, joined by a newline.
		assertTrue(until(() -> text(info, R.id.user_share).equals(LONG_TEXT + "\n" + LONG_TEXT)));
	}


	@Test
	public void anExpiredLoginShowsTheServersMessage() throws Exception {
		Activity info = profile();
		// The stored token is replaced, so the reload on return is refused and the server's
		// message is shown as the toast.
		info.getSharedPreferences(Constants.UserToken, 0).edit().putString("token", "stale").commit();
		back(info);
		assertTrue(toast("登录已失效,请重新登录"));
	}
}
