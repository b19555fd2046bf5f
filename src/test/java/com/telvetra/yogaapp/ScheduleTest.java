/*
 * Covers the 课表 tab: the one-to-one appointment lists by state, an appointment's detail (confirm,
 * cancel, move, rate, enter an online class), booking a new time for an order, and the class
 * timetable. setUp resets static fields on Constants, MenuActivity and TableForOto, since statics
 * outlive a single test within one process. schedule logs in, switches to the tab and waits until
 * the counters hold numbers; the helpers then open rows by position, tap buttons inside rows, pick
 * a week day and set a start time and length. Results are checked on the screens and in the order
 * and appointment records of the backend object from AppHost.
 */
package com.telvetra.yogaapp;

import static com.telvetra.yogaapp.AppHost.text;
import static com.telvetra.yogaapp.OrdersTest.touch;
import static com.telvetra.yogaapp.OrdersTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.data.getinfo.YuekeInfo;
import com.telvetra.yogaapp.order.OrderDetailActivity;
import com.telvetra.yogaapp.order.WriteCreditActivity;
import com.telvetra.yogaapp.ui.activity.ChooseTimeActivity;
import com.telvetra.yogaapp.ui.activity.ClassDetailActivity;
import com.telvetra.yogaapp.ui.activity.StartYuekeActivity;
import com.telvetra.yogaapp.ui.activity.YuekeDetailActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.ui.menu.TabScheduleActivity;
import com.telvetra.yogaapp.ui.menu.TableForOto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import standin.StandInBackend;

/** Schedule: the one-to-one appointments by state, an appointment's detail, booking a time, the class timetable. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleTest {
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
	public void setUp() throws Exception {
		backend = AppHost.backend();
		// Cleared so the schedule screens load the customer data again instead of reusing another
		// test's.
		Constants.customerInfo = null;
		Constants.Is_Up_bind = true;
		Constants.Is_Need_Refresh_YueKe = false;
		MenuActivity.tabmark = 1;
		// status is a private static field, so it is set through reflection; setInt gets null as
		// the target because no instance is involved.
		Field status = TableForOto.class.getDeclaredField("status");
		status.setAccessible(true);
		status.setInt(null, 1);
	}

	/** Log in, 课表 tab: the one-to-one page with all four lists loaded. */
	private static Activity schedule() throws Exception {
		// Switching to the schedule tab replaces the menu's current child activity, which is read
		// straight after the click.
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		AppHost.click(menu.findViewById(R.id.btnschedule));
		Activity tab = menu.getLocalActivityManager().getCurrentActivity();
		assertTrue(tab instanceof TabScheduleActivity);
		// yueke_credit is null until the tab's layout exists, so it is checked first; each counter
		// must be its label followed by at least one digit, which shows the lists have loaded.
		assertTrue(AppHost.waitUntil(() -> tab.findViewById(R.id.yueke_credit) != null
				&& text(tab, R.id.yueke_credit).matches("待评价\\d+") && text(tab, R.id.yueke_going).matches("待上课\\d+")
				&& text(tab, R.id.yueke_premoney).matches("待确认课酬\\d+"), 10000));
		return tab;
	}

	private static AbsListView list(Activity tab) {
		return (AbsListView) tab.findViewById(R.id.yueke_list);
	}

	/** Taps the button of the n-th row (from 1) of the current list. */
	private static void tapRowButton(Activity tab, int n, int button) throws InterruptedException {
		AbsListView list = list(tab);
		// n goes straight to getView, so position 0 is never used as a row here; getView builds a
		// new row view, and the click reaches whatever listener getView set on the button.
		View row = list.getAdapter().getView(n, null, list);
		AppHost.click(row.findViewById(button));
	}

	private static Activity openRow(Activity tab, int n) throws Exception {
		// Clicking a list item starts a screen from the tab; AppHost.next returns it.
		shadowOf(list(tab)).performItemClick(n);
		return AppHost.next(tab);
	}

	/** Picks a start time and a length (0.5 hour steps from 0.5) as a user does on the time screen. */
	private static void chooseTime(Activity choose, int hour, int minute, int lengthPosition) {
		Spinner spinner = (Spinner) choose.findViewById(R.id.shichang_spinner);
		spinner.setSelection(lengthPosition);
		// setSelection alone does not call the listener until a layout pass, so the listener is
		// called by hand, with the position also passed as the id.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, lengthPosition, lengthPosition);
		((TimePicker) choose.findViewById(R.id.shichang_picker)).setHour(hour);
		((TimePicker) choose.findViewById(R.id.shichang_picker)).setMinute(minute);
	}

	/** From the 待约课 row of an order with no appointment: the booking week screen, then a day. */
	private static Activity chooseDay(Activity tab, LocalDate day) throws Exception {
		// Row 3 of the 待约课 list is an order that has hours left and no pending appointment.
		tapRowButton(tab, 3, R.id.doing_btn);
		Activity start = AppHost.next(tab);
		assertTrue(start instanceof StartYuekeActivity);
		// Counts whole weeks between this week's Monday and the target day's Monday; for a
		// Wednesday of next week that is 1, so next_week is touched once.
		int weeks = (int) ChronoUnit.WEEKS.between(LocalDate.now().with(DayOfWeek.MONDAY), day.with(DayOfWeek.MONDAY));
		for (int i = 0; i < weeks; i++) {
			touch(start.findViewById(R.id.next_week));
		}
		AppHost.idle(500);
		AppHost.snapshot(start, "start-yueke");
		// The grid runs Monday to Sunday, so getValue minus 1 gives its position: Monday 0,
		// Wednesday 2, Sunday 6.
		shadowOf((AdapterView<?>) start.findViewById(R.id.morning_gridview)).performItemClick(day.getDayOfWeek().getValue() - 1);
		Activity choose = AppHost.next(start);
		assertTrue(choose instanceof ChooseTimeActivity);
		// show_date holds the date in ISO form, for example 2024-05-15, the same as
		// LocalDate.toString.
		assertEquals(day.toString(), text(choose, R.id.show_date));
		return choose;
	}

	@Test
	public void scheduleListsEachStateAndConfirmsAStudentsRequest() throws Exception {
		Activity tab = schedule();
		// These four counts come from the backend's seed orders.
		assertEquals("待约课3", text(tab, R.id.yueke_preyueke));
		assertEquals("待上课2", text(tab, R.id.yueke_going));
		assertEquals("待确认课酬2", text(tab, R.id.yueke_premoney));
		assertEquals("待评价2", text(tab, R.id.yueke_credit));
		waitRows(list(tab), 3, 1);
		AppHost.snapshot(tab, "schedule");
		touch(tab.findViewById(R.id.btn_prepingjia));
		// The list is redrawn per state; waitRows checks the row count for the chosen button.
		waitRows(list(tab), 2, 1);
		touch(tab.findViewById(R.id.btn_preyueke));
		waitRows(list(tab), 3, 1);

		// Confirms the student's request in row 1; that row then shows appointment 3005 and
		// appointment 3001 gets status 2.
		tapRowButton(tab, 1, R.id.doing_btn);
		assertTrue(AppHost.waitUntil(() -> "3005".equals(((YuekeInfo) list(tab).getAdapter().getItem(1)).getYueKeId()), 10000));
		assertEquals("2", backend.orders.yueke("3001").get("yueke_status"));
		// the order keeps hours to book and has nothing pending now: it gets a row to book again
		assertEquals("2001", ((YuekeInfo) list(tab).getAdapter().getItem(3)).getOrderId());
	}

	@Test
	public void pendingAppointmentIsCancelled() throws Exception {
		Activity tab = schedule();
		// Row 2 of the 待约课 list is appointment 3005, which is still waiting for confirmation.
		Activity detail = openRow(tab, 2);
		assertTrue(detail instanceof YuekeDetailActivity);
		assertEquals("约课编号:YK3005", text(detail, R.id.yueke_detail_No));
		assertEquals("上课人:刘婷", text(detail, R.id.yueke_detail_stuname));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.yueke_cancel_clss).getVisibility());
		AppHost.snapshot(detail, "yueke-detail");
		AppHost.click(detail.findViewById(R.id.yueke_cancel_clss));
		assertTrue(AppHost.waitUntil(detail::isFinishing, 10000));
		assertEquals(detail.getString(R.string.cancel_class_alert), ShadowToast.getTextOfLatestToast());
		// Cancelling sets status 5 and the order's remaining hours then read 4.
		assertEquals("5", backend.orders.yueke("3005").get("yueke_status"));
		assertEquals("4", backend.orders.order("2003").get("classhour_shengyu"));
	}

	@Test
	public void pendingAppointmentMovesToAnotherTime() throws Exception {
		Activity tab = schedule();
		Activity detail = openRow(tab, 2);
		AppHost.click(detail.findViewById(R.id.yk_detail_btn));
		Activity choose = AppHost.next(detail);
		assertTrue(choose instanceof ChooseTimeActivity);
		assertEquals(choose.getString(R.string.update_classtime), text(choose, R.id.choose_date_title));
		// Length position 1 means one hour, so subject_spantime is saved as 1.
		chooseTime(choose, 16, 30, 1);
		AppHost.click(choose.findViewById(R.id.done_btn));
		assertTrue(AppHost.waitUntil(choose::isFinishing, 10000));
		// Saving a new time also closes the detail screen that started the time picker.
		assertTrue(detail.isFinishing());
		assertEquals("16:30:00", backend.orders.yueke("3005").get("subject_time"));
		assertEquals("1", backend.orders.yueke("3005").get("subject_spantime"));
		assertEquals("2", backend.orders.yueke("3005").get("is_teacher_confirm"));
	}

	@Test
	public void teacherBooksATimeForAnOrder() throws Exception {
		Activity tab = schedule();
		waitRows(list(tab), 3, 1);
		// Wednesday of next week, so the day is always in the future and one next_week touch
		// reaches it.
		LocalDate day = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1).plusDays(2);
		Activity choose = chooseDay(tab, day);
		AppHost.snapshot(choose, "choose-time");
		// 23:00 plus position 2 (1.5 hours) would end at 00:30 the next day, and the screen
		// refuses it.
		chooseTime(choose, 23, 0, 2);
		AppHost.click(choose.findViewById(R.id.done_btn));
		assertEquals(choose.getString(R.string.classtime_date_alert), ShadowToast.getTextOfLatestToast());
		// Clearing the toasts makes the next assertion read a toast from the second try and not
		// the first.
		ShadowToast.reset();
		chooseTime(choose, 22, 30, 0);
		// The length changes from 0 to 3, so the listener sees a real change; 22:30 plus 2 hours
		// also ends at 00:30 and is refused.
		chooseTime(choose, 22, 30, 3);
		AppHost.click(choose.findViewById(R.id.done_btn));
		assertEquals(choose.getString(R.string.classtime_date_alert), ShadowToast.getTextOfLatestToast());

		// 12:30 with 2 hours ends at 14:30 on the same day and is accepted.
		chooseTime(choose, 12, 30, 3);
		AppHost.click(choose.findViewById(R.id.done_btn));
		assertTrue(AppHost.waitUntil(choose::isFinishing, 10000));
		List<Map<String, String>> booked = backend.orders.yuekesOf("2002");
		// The new appointment is the last one stored for order 2002.
		Map<String, String> last = booked.get(booked.size() - 1);
		assertEquals(day.toString(), last.get("subject_date"));
		assertEquals("12:30:00", last.get("subject_time"));
		assertEquals("2", last.get("subject_spantime"));
		assertEquals("1", last.get("yueke_status"));
		// After this booking the order shows 5 remaining hours.
		assertEquals("5", backend.orders.order("2002").get("classhour_shengyu"));
	}

	@Test
	public void finishedAppointmentShowsRatingsAndIsRated() throws Exception {
		Activity tab = schedule();
		// In the 待评价 list, row 2 has already been rated and row 1 has not.
		touch(tab.findViewById(R.id.btn_credit));
		waitRows(list(tab), 2, 1);
		Activity rated = openRow(tab, 2);
		AbsListView ratings = (AbsListView) rated.findViewById(R.id.creditlist);
		waitRows(ratings, 2, 0);
		// A rated appointment shows its ratings and hides the bottom bar with the rating button.
		assertEquals(View.GONE, rated.findViewById(R.id.bottom_rl).getVisibility());

		Activity detail = openRow(tab, 1);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.yueke_cancel_clss).getVisibility());
		// On an unrated finished appointment the same button opens the rating screen instead of
		// cancelling.
		AppHost.click(detail.findViewById(R.id.yueke_cancel_clss));
		Activity rate = AppHost.next(detail);
		assertTrue(rate instanceof WriteCreditActivity);
		AppHost.click(rate.findViewById(R.id.low_credit));
		((android.widget.EditText) rate.findViewById(R.id.content_input)).setText("连续两次迟到，练习也不专心");
		AppHost.click(rate.findViewById(R.id.done_btn));
		assertTrue(AppHost.waitUntil(rate::isFinishing, 10000));
		assertEquals("1", backend.orders.yueke("3007").get("teacher_comment_status"));
		assertEquals("连续两次迟到，练习也不专心", backend.orders.commentsOf("3007").get(0).get("content"));

		// A second rating, of an order (中评); 我对学生的评价 lists both beside the seed's one.
		MenuActivity.tabmark = 1;
		// Rates an order through the orders tab, using helpers from OrdersTest and TeachingTest;
		// tabmark is reset first so the menu opens on the expected tab.
		Activity rateOrder = TeachingTest.open(OrdersTest.openOrder(OrdersTest.orders(), R.id.btn_jude, 1), R.id.change_btn_tv);
		AppHost.click(rateOrder.findViewById(R.id.middle_credit));
		AppHost.type(rateOrder, R.id.content_input, "动作到位，但经常迟到");
		AppHost.click(rateOrder.findViewById(R.id.done_btn));
		assertTrue(AppHost.waitUntil(rateOrder::isFinishing, 10000));
		Activity credit = TeachingTest.open(TeachingTest.tab(R.id.btnhome), R.id.home_credit_ly);
		TeachingTest.touch(credit, R.id.tfor_stu_credit);
		// Three ratings in total: the seed's one plus the two given in this test.
		TeachingTest.until(() -> text(credit, R.id.credit_count).equals("共3人评价"));
		assertEquals("中评1", text(credit, R.id.tv_middle_count));
		assertEquals("差评1", text(credit, R.id.tv_low_count));
		TeachingTest.touch(credit, R.id.credit_low);
		// Position 1 of the 差评 filter is the rating written above for appointment 3007.
		assertEquals("连续两次迟到，练习也不专心", ((TeacherCreditInfo) TeachingTest.rows(credit, R.id.credit_listview, 2).getAdapter().getItem(1)).getContent());
		TeachingTest.touch(credit, R.id.credit_middle);
		assertEquals("动作到位，但经常迟到", ((TeacherCreditInfo) TeachingTest.rows(credit, R.id.credit_listview, 2).getAdapter().getItem(1)).getContent());
	}

	@Test
	public void classTimetableOpensAClass() throws Exception {
		Activity tab = schedule();
		AppHost.click(tab.findViewById(R.id.tv_schedule_clss));
		AbsListView classes = (AbsListView) tab.findViewById(R.id.table_clss_view);
		waitRows(classes, 2, 1);
		// Position 1 of the timetable is the class whose detail the assertions below expect.
		shadowOf(classes).performItemClick(1);
		Activity detail = AppHost.next(tab);
		assertTrue(detail instanceof ClassDetailActivity);
		assertTrue(AppHost.waitUntil(() -> "晨间流瑜伽".equals(text(detail, R.id.class_title)), 10000));
		assertEquals("林静", text(detail, R.id.class_teacher_name));
		assertEquals("四周晨练计划", text(detail, R.id.class_plan));
		AbsListView plan = (AbsListView) detail.findViewById(R.id.class_my_plan_list);
		// The class plan list holds four rows, one per week of the plan.
		assertEquals(4, plan.getAdapter().getCount());
		touch(detail.findViewById(R.id.btn_item_two));
		// The second tab's view is shown as soon as its button is touched.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.include_item_two).getVisibility());
		AppHost.snapshot(detail, "class-detail");
	}

	@Test
	public void onlineAppointmentToTeachEntersTheClassroom() throws Exception {
		Activity tab = schedule();
		touch(tab.findViewById(R.id.btn_preclass));
		waitRows(list(tab), 2, 1);
		Activity detail = openRow(tab, 1);
		assertEquals("约课编号:YK3006", text(detail, R.id.yueke_detail_No));
		// For an online appointment to teach, this button starts a screen outside the app instead
		// of cancelling, so the test checks the started intent by its class name and extra.
		AppHost.click(detail.findViewById(R.id.yueke_cancel_clss));
		android.content.Intent enter = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.galvefen.vc.activity.conference.QuickEnterActivity", enter.getComponent().getClassName());
		assertEquals("153006", enter.getStringExtra("qeconf"));
	}

	// ---- rules the jobs rest on

	@Test
	public void aTimeTakenByAnotherAppointmentIsRefused() throws Exception {
		Activity tab = schedule();
		waitRows(list(tab), 3, 1);
		// Five days ahead may fall in this week or the next; chooseDay works out the number of
		// week touches either way.
		LocalDate day = LocalDate.now().plusDays(5);
		Activity choose = chooseDay(tab, day);
		// 19:30 for one hour on this day overlaps an existing appointment of the seed data, so the
		// backend refuses it.
		chooseTime(choose, 19, 30, 1);
		AppHost.click(choose.findViewById(R.id.done_btn));
		assertTrue(AppHost.waitUntil(() -> "该时间段已有约课，请选择其他时间".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// After a refusal the screen stays open with its done button, so another time can be
		// chosen.
		assertEquals(View.VISIBLE, choose.findViewById(R.id.done_btn).getVisibility());
		// Order 2002 still has just its one earlier appointment.
		assertEquals(1, backend.orders.yuekesOf("2002").size());
	}

	@Test
	public void runningOrderWithoutAppointmentOpensItsOrder() throws Exception {
		Activity tab = schedule();
		waitRows(list(tab), 3, 1);
		// Row 3 has no appointment yet, so opening it shows the order itself rather than an
		// appointment detail.
		Activity order = openRow(tab, 3);
		assertTrue(order instanceof OrderDetailActivity);
		assertTrue(AppHost.waitUntil(() -> "流瑜伽基础".equals(text(order, R.id.subject_name)), 10000));
	}

	@Test
	public void aRequestWaitingForTheStudentCannotBeConfirmedByTheTeacher() throws Exception {
		Activity tab = schedule();
		waitRows(list(tab), 3, 1);
		View row = list(tab).getAdapter().getView(2, null, list(tab));
		// Row 2 waits for the student, so its button is disabled and shows pre_stu_confirm.
		assertTrue(!row.findViewById(R.id.doing_btn).isEnabled());
		assertEquals(tab.getString(R.string.pre_stu_confirm), ((android.widget.TextView) row.findViewById(R.id.doing_btn)).getText().toString());
	}
}
