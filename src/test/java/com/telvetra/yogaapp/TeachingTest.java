/*
 * Robolectric tests for the teacher's teaching setup: subjects, discount packs, weekly teaching
 * time, confirmations with pictures, pictures and videos, the home page and ratings, run against a
 * test backend. tab() logs in and switches the menu tab, and open() and touch() tap a view and
 * return the screen it starts. until() asserts a condition within ten seconds, and rows() waits
 * for a list's adapter to reach a count. pickPicture and takePhoto answer the album and camera
 * requests with real files, and addSubject walks the subject popup. Tests check the backend's
 * saved lists and uploaded bytes as well as the screens.
 */
package com.telvetra.yogaapp;

import static com.telvetra.yogaapp.AppHost.text;
import static com.telvetra.yogaapp.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.HomeOTOList;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.ui.activity.CameraActivity;
import com.telvetra.yogaapp.ui.activity.PlayVedioDetailActivity;
import com.telvetra.yogaapp.ui.login.RegisterTwoStepActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInBackend;

/** Teaching setup: subjects, discounts, teaching time, confirmations, pictures, videos, home page, ratings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeachingTest {
	@After
	public void settle() throws InterruptedException {
		AppHost.settle();
	}

	private StandInBackend backend;

	@Before
	public void setUp() {
		backend = AppHost.backend();
		MenuActivity.tabmark = 1;
	}

	static Activity tab(int button) throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		AppHost.click(menu.findViewById(button));
		return menu.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * The edit page is reached from the home tab's settings button.
	 */
	static Activity editPage() throws Exception { return open(tab(R.id.btnhome), R.id.home_setting_btn); }

	static Activity open(Activity from, int view) throws Exception {
		AppHost.click(from.findViewById(view));
		return AppHost.next(from);
	}

	/** Taps a view that acts through its OnTouchListener, as some of these screens' buttons do. */
	static Activity touch(Activity from, int view) throws Exception {
		// Returns whatever screen was started, or null when none was, which the last discount test
		// relies on.
		OrdersTest.touch(from.findViewById(view));
		return AppHost.next(from);
	}

	/**
	 * Unlike ProfileTest's version this asserts directly, so a timeout fails the test here.
	 */
	static void until(BooleanSupplier condition) throws InterruptedException { assertTrue(AppHost.waitUntil(condition, 10000)); }

	static void toast(String text) throws InterruptedException { until(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

	static String error(Activity a, int id) { return String.valueOf(((EditText) a.findViewById(id)).getError()); }

	static void clickItem(Activity a, int list, int position) throws InterruptedException {
		// Waits 550 ms, then clicks by position only, passing no row view.
		Thread.sleep(550);
		((AdapterView<?>) a.findViewById(list)).performItemClick(null, position, position);
	}

	/** Waits until the list shows {@code count} rows (a pull-down list counts its header). */
	static AdapterView<?> rows(Activity a, int list, int count) throws InterruptedException {
		AdapterView<?> v = (AdapterView<?>) a.findViewById(list);
		// A pull-down list counts its header, e.g. two subjects give 3.
		until(() -> v.getAdapter() != null && v.getAdapter().getCount() == count);
		return v;
	}

	static void dialog(int option) { ShadowDialog.getLatestDialog().findViewById(option).performClick(); }

	static void pickPicture(Activity a, String name) throws Exception {
		dialog(R.id.select_from_phone);
		Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// Copies a seed picture from the project into the app cache under the caller's name, so
		// each caller uploads a real PNG.
		Files.copy(new File("stubs/seed/teacher1.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** The camera answers with a 960 x 1280 photo, written where the screen asked it to be. */
	static void takePhoto(Activity a) throws Exception {
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// FileProvider keeps the cache folder of the first test that used it; each test has its own.
		java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		// take_pic is chosen only after storage is marked mounted and the provider cache is
		// cleared.
		dialog(R.id.take_pic);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		// The photo is written to the Uri the screen passed as EXTRA_OUTPUT, so the screen finds
		// it in its own camera file.
		try (OutputStream photo = a.getContentResolver().openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
			Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		}
		// The result carries no data, as a camera that was given EXTRA_OUTPUT answers; the screen
		// reads the file it named.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
	}

	static int width(byte[] picture) {
		// Decoding the uploaded bytes shows whether the picture was shrunk, e.g. 960 means a
		// 960x1280 photo kept its width.
		return BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth();
	}

	List<Map<String, String>> saved(String kind) {
		return backend.saved(StartAndSignInTest.MOBILE, kind);
	}

	/** Picks a subject (positions down the tree) and one way's price on the add screen, and taps 完成. */
	static Activity addSubject(Activity list, int[] path, int priceView, String price) throws Exception {
		Activity add = open(list, R.id.oto_subject_add);
		AppHost.click(add.findViewById(R.id.select_subject));
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// path sets the depth: {0,0,1} taps three levels, {2} only the first.
		int[] levels = { R.id.subject_first_item, R.id.subject_second_item, R.id.subject_third_item };
		for (int i = 0; i < path.length; i++) {
			ListView level = (ListView) popup.findViewById(levels[i]);
			until(() -> level.getAdapter() != null);
			Thread.sleep(550);
			shadowOf(level).performItemClick(path[i]);
		}
		// priceView chooses which way of teaching gets the price entered in the dialog.
		AppHost.click(add.findViewById(priceView));
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText(price);
		dialog(R.id.btn_ok);
		AppHost.click(add.findViewById(R.id.done_btn));
		return add;
	}

	@Test
	public void oneToOneSubjectsAreAddedListedAndDeleted() throws Exception {
		Activity edit = editPage();
		Activity list = open(edit, R.id.kmszrl);
		Activity add = open(list, R.id.oto_subject_add);
		AppHost.click(add.findViewById(R.id.done_btn));
		assertEquals(add.getString(R.string.choose_subject), ShadowToast.getTextOfLatestToast());

		// until() polls isFinishing on the screen addSubject returned.
		until(addSubject(list, new int[] { 0, 0, 1 }, R.id.teach_price, "200")::isFinishing);
		until(addSubject(list, new int[] { 2 }, R.id.online_price, "120")::isFinishing);
		// Adding subject {2} again with another price is refused with a toast and the add screen
		// stays open.
		Activity twice = addSubject(list, new int[] { 2 }, R.id.video_price, "80");
		toast("该科目已设置，请勿重复添加");
		assertTrue(!twice.isFinishing());
		assertEquals("哈他瑜伽进阶", saved("oto_subjects").get(0).get("subjectInfo_name"));
		// The online price is stored under tm_4.
		assertEquals("120", saved("oto_subjects").get(1).get("tm_4"));

		Activity again = open(edit, R.id.kmszrl);
		// Three rows are the header and two subjects; row 2 is the second subject, and deleting it
		// leaves one.
		rows(again, R.id.oto_subject_listview, 3);
		clickItem(again, R.id.oto_subject_listview, 2);
		dialog(R.id.delete_ly);
		until(() -> saved("oto_subjects").size() == 1);
	}

	static Activity saveDiscount(Activity add, String hours, String discount, String note) throws Exception {
		type(add, R.id.in_keshi, hours);
		type(add, R.id.in_zhekou, discount);
		type(add, R.id.in_shuoming, note);
		AppHost.click(add.findViewById(R.id.done_btn));
		return add;
	}

	@Test
	public void discountsAreAddedChangedAndDeleted() throws Exception {
		Activity my = tab(R.id.btnsetting);
		Activity list = open(my, R.id.user_youhuibao);
		Activity add = touch(list, R.id.ly_add_new);
		AppHost.click(add.findViewById(R.id.done_btn));
		// An empty hours field is refused with classhour_length_empty_alert.
		assertEquals(add.getString(R.string.classhour_length_empty_alert), error(add, R.id.in_keshi));
		until(saveDiscount(add, "10", "8.5", "买十课时打八五折")::isFinishing);
		until(saveDiscount(touch(list, R.id.ly_add_new), "20", "8", "买二十课时打八折")::isFinishing);

		Activity again = open(my, R.id.user_youhuibao);
		rows(again, R.id.discount_listview, 3);
		// Row 1 is the first pack (8.5), changed to 9; row 2, the second pack, is then deleted, so
		// the one left has zhekou "9".
		clickItem(again, R.id.discount_listview, 1);
		dialog(R.id.change_ly);
		Activity change = AppHost.next(again);
		assertEquals("8.5", text(change, R.id.in_zhekou));
		until(saveDiscount(change, "10", "9", "买十课时打九折")::isFinishing);
		clickItem(again, R.id.discount_listview, 2);
		dialog(R.id.delete_ly);
		until(() -> saved("discounts").size() == 1);
		assertEquals("9", saved("discounts").get(0).get("zhekou"));
	}

	@Test
	public void teachingTimeIsSavedAndShownAgain() throws Exception {
		Activity edit = editPage();
		Activity time = open(edit, R.id.sksjrl);
		// Gives the time grids a second to load before they are tapped.
		AppHost.idle(1000);
		clickItem(time, R.id.morning_gridview, 0);
		clickItem(time, R.id.evening_gridview, 2);
		AppHost.click(time.findViewById(R.id.done_btn));
		// One entry per day of the week, each holding morning|afternoon|evening with unchosen
		// slots empty; grid position is the day, so evening item 2 gives "||evening" on day 2.
		until(() -> saved("teach_time").size() == 7);
		assertEquals("morning||", saved("teach_time").get(0).get("content"));

		Activity again = open(edit, R.id.sksjrl);
		AppHost.idle(1000);
		clickItem(again, R.id.afternoon_gridview, 0);
		// next_week also saves, so day 0 gains afternoon.
		AppHost.click(again.findViewById(R.id.next_week));
		until(() -> saved("teach_time").get(0).get("content").equals("morning|afternoon|"));
		assertEquals("||evening", saved("teach_time").get(2).get("content"));
	}

	@Test
	public void confirmationsAreSubmittedWithPictures() throws Exception {
		Activity my = tab(R.id.btnsetting);
		Activity list = open(my, R.id.user_confirm);
		// Four kinds of confirmation; row 3 is already done and only toasts check_done.
		rows(list, R.id.confirmListview, 4);
		clickItem(list, R.id.confirmListview, 3);
		assertEquals(list.getString(R.string.check_done), ShadowToast.getTextOfLatestToast());

		clickItem(list, R.id.confirmListview, 0);
		Activity id = AppHost.next(list);
		AppHost.click(id.findViewById(R.id.confirm_updata));
		assertEquals(id.getString(R.string.realname_empty_alert), error(id, R.id.user_name));
		type(id, R.id.user_name, "林静");
		type(id, R.id.user_number, "11010519880512");
		AppHost.click(id.findViewById(R.id.confirm_updata));
		assertEquals(id.getString(R.string.choose_pic_alert), ShadowToast.getTextOfLatestToast());
		AppHost.click(id.findViewById(R.id.updata_pic));
		// Once a photo is present, the 14-digit number is refused with a format toast, and the
		// 18-digit one below is accepted.
		takePhoto(id);
		AppHost.click(id.findViewById(R.id.confirm_updata));
		toast("证件号码格式不正确");
		type(id, R.id.user_number, "110105198805121226");
		AppHost.click(id.findViewById(R.id.confirm_updata));
		until(id::isFinishing);

		clickItem(list, R.id.confirmListview, 1);
		Activity other = AppHost.next(list);
		assertTrue(text(other, R.id.confirm_introduce).contains("教练资格证书"));
		AppHost.click(other.findViewById(R.id.other_pic));
		pickPicture(other, "coach.png");
		AppHost.click(other.findViewById(R.id.update_now));
		until(other::isFinishing);

		Activity again = open(my, R.id.user_confirm);
		rows(again, R.id.confirmListview, 4);
		// The identity row now shows as required and under review.
		assertTrue(AppHost.texts(again).contains("身份认证\n必填\n审核中"));
		assertEquals("身份证", saved("authentications").get(0).get("filetype"));
		// The ID photo is stored at the camera photo's full 960 width.
		assertEquals(960, width(backend.uploadedFile(saved("authentications").get(0).get("fileurl"))));
		assertTrue(backend.uploadedFile(saved("authentications").get(1).get("fileurl")).length > 0);
	}

	@Test
	public void picturesAreUploadedShownAndDeleted() throws Exception {
		Activity pics = open(tab(R.id.btnsetting), R.id.user_pic);
		// The one cell before any upload is the cell used to add a picture.
		rows(pics, R.id.my_pic_gridview, 1);
		clickItem(pics, R.id.my_pic_gridview, 0);
		pickPicture(pics, "1.png");
		// The counter reads (uploaded/10).
		until(() -> text(pics, R.id.pic_count_tv).equals("(1/10)"));
		clickItem(pics, R.id.my_pic_gridview, 1);
		takePhoto(pics);
		until(() -> text(pics, R.id.pic_count_tv).equals("(2/10)"));
		assertEquals(960, width(backend.uploadedFile(saved("media").get(1).get("fileurl"))));
		AppHost.snapshot(pics, "my-pictures");
		clickItem(pics, R.id.my_pic_gridview, 0);
		// On an existing picture the dialog's take_pic id opens CameraActivity with the picture's
		// fileurl, and select_from_phone removes the picture, taking the counter back to (1/10).
		dialog(R.id.take_pic);
		Activity big = AppHost.next(pics);
		assertTrue(big instanceof CameraActivity);
		assertEquals(saved("media").get(0).get("fileurl"), big.getIntent().getStringExtra("camera"));
		clickItem(pics, R.id.my_pic_gridview, 1);
		dialog(R.id.select_from_phone);
		until(() -> text(pics, R.id.pic_count_tv).equals("(1/10)"));
	}

	/** The phone's media store: a picked video's file path. */
	public static class MediaStore extends ContentProvider {
		static String path;
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(c);
			cursor.addRow(new Object[] { path });
			return cursor;
		}
		public String getType(Uri u) { return "video/mp4"; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void videosAreUploadedPlayedAndDeleted() throws Exception {
		File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
		// A 2048-byte clip of zeros, whose length is checked after upload.
		Files.write(clip.toPath(), new byte[2048]);
		MediaStore.path = clip.getPath();
		Robolectric.setupContentProvider(MediaStore.class, "media");
		Activity my = tab(R.id.btnsetting);
		Activity videos = open(my, R.id.user_video);
		touch(videos, R.id.add_video);
		dialog(R.id.select_from_phone);
		Intent album = shadowOf(videos).getNextStartedActivityForResult().intent;
		// This Uri's authority is "media", so the screen's lookup reaches the provider above.
		shadowOf(videos).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
		Activity detail = AppHost.next(videos);
		type(detail, R.id.video_title, "流瑜伽进阶示范");
		AppHost.click(detail.findViewById(R.id.video_update_btn));
		// A title without a tag is refused with add_videolabel_alert; the tag counts only after
		// btn_input_ok.
		assertEquals(detail.getString(R.string.add_videolabel_alert), ShadowToast.getTextOfLatestToast());
		type(detail, R.id.video_tags, "流瑜伽");
		AppHost.click(detail.findViewById(R.id.btn_input_ok));
		AppHost.click(detail.findViewById(R.id.video_update_btn));
		until(detail::isFinishing);
		assertEquals("流瑜伽", saved("media").get(0).get("tags"));
		assertEquals(2048, backend.uploadedFile(saved("media").get(0).get("fileurl")).length);

		Activity again = open(my, R.id.user_video);
		// Two rows are the header and the uploaded video.
		ListView list = (ListView) rows(again, R.id.video_listview, 2);
		clickItem(again, R.id.video_listview, 1);
		Activity play = AppHost.next(again);
		assertTrue(play instanceof PlayVedioDetailActivity);
		assertEquals("自我介绍", text(play, R.id.video_type));
		// The long-click listener is called directly with position 1 to open the delete dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		dialog(R.id.delete_ly);
		until(() -> saved("media").isEmpty());
	}

	@Test
	public void homePageShowsProfileSubjectsAndRatings() throws Exception {
		Activity list = open(editPage(), R.id.kmszrl);
		// Subject {1,1} priced for students is the first one-to-one item on the home page.
		until(addSubject(list, new int[] { 1, 1 }, R.id.student_price, "300")::isFinishing);
		Activity page = open(tab(R.id.btnhome), R.id.home_page);
		until(() -> text(page, R.id.teacher_name).equals("林静"));
		assertEquals("6年教龄 | 1项认证 | 6条评价", text(page, R.id.teacher_info));
		ListView oto = (ListView) page.findViewById(R.id.teacher_otolist);
		assertEquals("产后修复", ((HomeOTOList) oto.getAdapter().getItem(0)).getSubjectName());
		assertEquals(6, ((ListView) page.findViewById(R.id.home_page_creditlist)).getAdapter().getCount());
		assertEquals(2, ((ListView) page.findViewById(R.id.teacher_classlist)).getAdapter().getCount());
		touch(page, R.id.teacher_jingli);
		assertEquals(View.VISIBLE, page.findViewById(R.id.include_ly_two).getVisibility());
		assertEquals("83.3%", text(page, R.id.teacher_good_jude));
		assertEquals("8", text(page, R.id.teacher_stu_count));
	}

	@Test
	public void ratingsBothWaysAreCountedAndFiltered() throws Exception {
		Activity credit = open(tab(R.id.btnhome), R.id.home_credit_ly);
		until(() -> text(credit, R.id.credit_count).equals("共6人评价"));
		AppHost.snapshot(credit, "ratings");
		assertEquals("好评4", text(credit, R.id.tv_good_count));
		assertEquals("好评率:83.3%", text(credit, R.id.credit_precent));
		touch(credit, R.id.credit_low);
		// The low-rating filter leaves the header and one rating.
		AdapterView<?> low = rows(credit, R.id.credit_listview, 2);
		assertEquals("网络不好，中途断了两次。", ((TeacherCreditInfo) low.getAdapter().getItem(1)).getContent());
		// Switching to the ratings given to students shows a single rating.
		touch(credit, R.id.tfor_stu_credit);
		until(() -> text(credit, R.id.credit_count).equals("共1人评价"));
		touch(credit, R.id.credit_all);
		AdapterView<?> mine = rows(credit, R.id.credit_listview, 2);
		assertEquals("王小雨", ((TeacherCreditInfo) mine.getAdapter().getItem(1)).getUsername());
	}

	@Test
	public void newTeacherSetupRunsFromSubjectsToTheMenu() throws Exception {
		StartAndSignInTest.loggedInMenu();
		// The second registration step is started directly on top of a logged-in session.
		Activity two = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RegisterTwoStepActivity.class));
		Activity oto = open(two, R.id.btn_twostep_next);
		Activity confirm = open(oto, R.id.next_one);
		Activity discount = open(confirm, R.id.next_one);
		Activity time = open(discount, R.id.next_one);
		assertEquals(View.VISIBLE, time.findViewById(R.id.tip_layout).getVisibility());
		assertTrue(open(time, R.id.done_btn) instanceof MenuActivity);
		// Finishing the last step opens the menu and finishes the three earlier steps.
		assertTrue(oto.isFinishing() && confirm.isFinishing() && discount.isFinishing());
		until(() -> saved("teach_time").size() == 7);
	}

	@Test
	public void discountsAreAtMostTenAndFiveAtMost() throws Exception {
		Activity my = tab(R.id.btnsetting);
		Activity list = open(my, R.id.user_youhuibao);
		// 8.55 is refused with discount_illegal_alert and 12 with discount_length_alert, both on
		// the discount field.
		Activity add = saveDiscount(touch(list, R.id.ly_add_new), "10", "8.55", "八五五折");
		assertEquals(add.getString(R.string.discount_illegal_alert), error(add, R.id.in_zhekou));
		saveDiscount(add, "10", "12", "十二折");
		assertEquals(add.getString(R.string.discount_length_alert), error(add, R.id.in_zhekou));
		// Six packs of 10 to 60 hours are tried; each try waits for either a finished screen or
		// the five-pack limit toast.
		for (int n = 1; n <= 6; n++) {
			Activity bag = saveDiscount(n == 1 ? add : touch(list, R.id.ly_add_new), n + "0", "9", "九折");
			until(() -> bag.isFinishing() || "最多只能添加5个折扣包".equals(ShadowToast.getTextOfLatestToast()));
		}
		assertEquals(5, saved("discounts").size());
		Activity full = open(my, R.id.user_youhuibao);
		// Six rows are the header and five packs; at that point tapping add starts no screen.
		rows(full, R.id.discount_listview, 6);
		assertEquals(null, touch(full, R.id.ly_add_new));
	}

	@Test
	public void aStaleLoginIsRefused() throws Exception {
		Activity my = tab(R.id.btnsetting);
		// The token is replaced in the userLogin preferences, so the next request is refused with
		// the server's message.
		my.getSharedPreferences("userLogin", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
		open(my, R.id.user_oto_subject);
		toast("登录已失效,请重新登录");
	}
}
