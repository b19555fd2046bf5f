/*
 * Tests the order and class screens reached after login: the order lists, the detail screens for
 * each order state, price changes, cancelling, chat and map links, appeals and ratings, class
 * orders with their students, and the teacher's own classes. The helpers chain together. orders()
 * opens OrderMainActivity from the home tab and waits for its counts. openOrder then taps a tab
 * with touch(), picks a row and waits for the detail to load. waitRows covers lists that fill
 * asynchronously. Actions that change an order are checked both on screen and in backend.orders,
 * and successful actions finish their detail screen. Static flags in Constants are reset before
 * each test because they outlive it.
 */
package com.telvetra.yogaapp;

import static com.telvetra.yogaapp.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.chat.data.ChatRoomInfo;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.order.MyClassDetailActivity;
import com.telvetra.yogaapp.order.MyClassSettingActivity;
import com.telvetra.yogaapp.order.OrderDetailActivity;
import com.telvetra.yogaapp.order.OrderMainActivity;
import com.telvetra.yogaapp.order.PrePayOrderDetailActivity;
import com.telvetra.yogaapp.order.ShowMapActivity;
import com.telvetra.yogaapp.order.StudentListActivity;
import com.telvetra.yogaapp.order.WriteCreditActivity;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;
import com.telvetra.yogaapp.ui.activity.ShensuActivity;
import com.telvetra.yogaapp.ui.menu.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Orders and classes: the order lists, an order's detail (price, chat, map, appeal, rating), class orders and my classes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {
	/**
	 * Each test, whether it passes or fails, ends with AppHost.settle.
	 */
	@After
	public void settle() throws InterruptedException {
		AppHost.settle();
	}

	/**
	 * Kept so tests can read the stored fields of orders by id.
	 */
	private StandInBackend backend;

	@Before
	public void setUp() {
		backend = AppHost.backend();
		// Clearing the customer means no earlier login carries over, so each test's login starts
		// fresh.
		Constants.customerInfo = null;
		Constants.Is_Up_bind = true;
		// Starts false so that unpaidOrderGetsADiscountedPrice can check that a price change sets
		// it.
		Constants.Is_Need_Refresh_Order = false;
		MenuActivity.tabmark = 1;
	}

	/** A user's tap on a view with an OnTouchListener: the finger goes down, moves a little and lifts; as on a device, the rest reaches the view only if it took the press. */
	static void touch(View v) throws InterruptedException {
		Thread.sleep(550);
		// Events use down and event times of 0. The finger moves one pixel between down and up,
		// staying close enough to count as a tap.
		if (v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0))) {
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
		}
	}

	/** Waits until the list shows n rows (not counting a pull-down header). */
	static void waitRows(AbsListView list, int n, int header) throws InterruptedException {
		// When the wait times out, the message shows the last row count, or "none" without an
		// adapter. For example, waitRows(list, 9, 1) waits for an adapter count of 10.
		assertTrue("rows: " + (list.getAdapter() == null ? "none" : list.getAdapter().getCount() - header),
				AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - header == n, 10000));
	}

	/** Log in, home tab, 订单 row: the order screen on its one-to-one page, loaded. */
	static Activity orders() throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		Activity home = menu.getLocalActivityManager().getCurrentActivity();
		AppHost.click(home.findViewById(R.id.home_order));
		Activity main = AppHost.next(home);
		assertTrue(main instanceof OrderMainActivity);
		// The counts arrive asynchronously, and "全部(" appears only once they have loaded.
		AppHost.waitUntil(() -> text(main, R.id.order_all_count).startsWith("全部("), 10000);
		return main;
	}

	/** Opens the n-th order (from 1) of the one-to-one page's tab, and waits for its details. */
	static Activity openOrder(Activity main, int tab, int n) throws Exception {
		// Selects the given tab (btn_prepay, btn_goingon, btn_jude) with touch, since these tabs
		// react to touch events.
		touch(main.findViewById(tab));
		AbsListView list = (AbsListView) main.findViewById(R.id.oto_oder_list);
		// Position 0 is the list's header, so n counts orders from 1.
		shadowOf(list).performItemClick(n);
		Activity detail = AppHost.next(main);
		// An order number on screen means the detail has finished loading.
		assertTrue(AppHost.waitUntil(() -> text(detail, R.id.order_number).length() > 0, 10000));
		return detail;
	}

	@Test
	public void orderListsShowEachStateAndOpenTheirDetails() throws Exception {
		Activity main = orders();
		// The counts come from the backend's orders for this teacher: 9 in all, of which 2 are
		// unpaid, 3 running and 1 waiting for a rating.
		assertEquals("全部(9)", text(main, R.id.order_all_count));
		assertEquals("待支付(2)", text(main, R.id.order_prepay_count));
		assertEquals("进行中(3)", text(main, R.id.order_going_count));
		assertEquals("待评价(1)", text(main, R.id.order_cedit_count));
		AbsListView list = (AbsListView) main.findViewById(R.id.oto_oder_list);
		// The list first shows all 9 orders. Switching to the running tab reduces it to 3.
		waitRows(list, 9, 1);
		touch(main.findViewById(R.id.btn_goingon));
		waitRows(list, 3, 1);
		AppHost.snapshot(main, "orders-list");

		Activity unpaid = openOrder(main, R.id.btn_prepay, 1);
		assertTrue(unpaid instanceof PrePayOrderDetailActivity);
		assertEquals("孙悦的妈妈", text(unpaid, R.id.stu_name));
		// Both the list price and the current price are shown for the first unpaid order.
		assertEquals("￥1320", text(unpaid, R.id.old_price));
		assertEquals("￥1200", text(unpaid, R.id.new_price));
		AppHost.snapshot(unpaid, "order-unpaid");

		Activity going = openOrder(main, R.id.btn_goingon, 3);
		assertTrue(going instanceof OrderDetailActivity);
		assertEquals("进行中的订单", text(going, R.id.order_status_name));
		assertEquals("王小雨", text(going, R.id.student_phone));
		// The running order lists four entries in yuke_info_list.
		assertEquals(4, ((AbsListView) going.findViewById(R.id.yuke_info_list)).getAdapter().getCount());
		AppHost.snapshot(going, "order-detail");
	}

	@Test
	public void unpaidOrderGetsADiscountedPrice() throws Exception {
		Activity detail = openOrder(orders(), R.id.btn_prepay, 2);
		assertEquals("￥2160", text(detail, R.id.order_money));
		AppHost.click(detail.findViewById(R.id.btn_order_change));
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.input);
		// An empty price sets an error on the input, and the dialog stays open.
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals(detail.getString(R.string.price_empty_alert), input.getError().toString());
		// After this input the backend stores 1800 as the payable amount of order 2004, down from
		// 2160, and the detail screen closes.
		input.setText("150");
		dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(AppHost.waitUntil(detail::isFinishing, 10000));
		assertEquals(detail.getString(R.string.chang_price_success), ShadowToast.getTextOfLatestToast());
		assertEquals("1800", backend.orders.order("2004").get("yingfu_money"));
		// Set by the successful change, so the order list reloads when it is shown again.
		assertTrue(Constants.Is_Need_Refresh_Order);
	}

	@Test
	public void unpaidOrderIsCancelled() throws Exception {
		Activity main = orders();
		Activity detail = openOrder(main, R.id.btn_prepay, 1);
		AppHost.click(detail.findViewById(R.id.btn_order_cancel));
		assertTrue(AppHost.waitUntil(detail::isFinishing, 10000));
		assertEquals("订单已取消！", ShadowToast.getTextOfLatestToast());
		// Cancelling stores state "5" for order 2005.
		assertEquals("5", backend.orders.order("2005").get("zhuangtai"));
		// Back on the main screen, the unpaid count drops from 2 to 1, and the still-selected
		// unpaid tab lists one row.
		ProfileTest.back(main);
		assertTrue(AppHost.waitUntil(() -> "待支付(1)".equals(text(main, R.id.order_prepay_count)), 10000));
		waitRows((AbsListView) main.findViewById(R.id.oto_oder_list), 1, 1);
	}

	@Test
	public void runningOrderOpensChatAndMap() throws Exception {
		Activity detail = openOrder(orders(), R.id.btn_goingon, 3);
		AppHost.click(detail.findViewById(R.id.lianxita_btn));
		// The chat intent carries a room from this teacher, user 1, to the order's student, user
		// 101.
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
		ChatRoomInfo room = (ChatRoomInfo) chat.getSerializableExtra("roomInfo");
		assertEquals("1:101", room.getRoom());

		AppHost.click(detail.findViewById(R.id.check_map));
		Activity map = AppHost.next(detail);
		// The map screen gets its location through string extras only.
		assertTrue(map instanceof ShowMapActivity);
		assertEquals("39.9087", map.getIntent().getStringExtra("lat"));
		assertEquals("北京市朝阳区建国路88号 静心瑜伽工作室", map.getIntent().getStringExtra("address"));
		AppHost.snapshot(map, "order-map");
	}

	@Test
	public void appealNeedsAnExplanation() throws Exception {
		Activity detail = openOrder(orders(), R.id.btn_jude, 1);
		AppHost.click(detail.findViewById(R.id.iwant_shenshu));
		Activity appeal = AppHost.next(detail);
		assertTrue(appeal instanceof ShensuActivity);
		AbsListView causes = (AbsListView) appeal.findViewById(R.id.listview_cause);
		// The list of five causes has no header, and clicking position 2 is stored as cause "3".
		assertEquals(5, causes.getAdapter().getCount());
		shadowOf(causes).performItemClick(2);
		AppHost.snapshot(appeal, "order-appeal");
		AppHost.click(appeal.findViewById(R.id.btn_subcommit));
		// Submitting without an explanation only shows a toast. The appeal screen closes only
		// after text is entered and submitted again.
		assertTrue(AppHost.waitUntil(() -> "请填写申诉说明".equals(ShadowToast.getTextOfLatestToast()), 10000));
		((EditText) appeal.findViewById(R.id.content_input)).setText("学员连续两次临时取消，课时却被扣除");
		AppHost.click(appeal.findViewById(R.id.btn_subcommit));
		assertTrue(AppHost.waitUntil(appeal::isFinishing, 10000));
		// Order 2006 is the first order on the rate tab, and the tests below expect the same order
		// there.
		assertEquals("1", backend.orders.order("2006").get("appeal_status"));
		assertEquals("3", backend.orders.order("2006").get("appeal_cause"));
	}

	@Test
	public void teacherRatesAnOrderWaitingForRatings() throws Exception {
		Activity detail = openOrder(orders(), R.id.btn_jude, 1);
		assertEquals("待评价的订单", text(detail, R.id.order_status_name));
		AppHost.click(detail.findViewById(R.id.change_btn_tv));
		Activity rate = AppHost.next(detail);
		assertTrue(rate instanceof WriteCreditActivity);
		// An empty rating is refused with an error on the input.
		AppHost.click(rate.findViewById(R.id.done_btn));
		assertEquals(rate.getString(R.string.credit_content_empty_alert),
				((EditText) rate.findViewById(R.id.content_input)).getError().toString());
		AppHost.click(rate.findViewById(R.id.middle_credit));
		((EditText) rate.findViewById(R.id.content_input)).setText("动作到位，但经常迟到");
		AppHost.snapshot(rate, "order-rate");
		AppHost.click(rate.findViewById(R.id.done_btn));
		assertTrue(AppHost.waitUntil(rate::isFinishing, 10000));
		// Rating stores the teacher's comment flag and moves the order to state "3".
		assertEquals("1", backend.orders.order("2006").get("teacher_comment_status"));
		assertEquals("3", backend.orders.order("2006").get("zhuangtai"));
	}

	@Test
	public void classOrdersListTheirStudents() throws Exception {
		Activity main = orders();
		touch(main.findViewById(R.id.btn_clss_order));
		AbsListView classes = (AbsListView) main.findViewById(R.id.class_listview);
		// The class list has a header, while the students grid checked below has none, hence the
		// header arguments 1 and 0.
		waitRows(classes, 2, 1);
		AppHost.snapshot(main, "class-orders");
		shadowOf(classes).performItemClick(1);
		Activity students = AppHost.next(main);
		assertTrue(students instanceof StudentListActivity);
		GridView grid = (GridView) students.findViewById(R.id.stu_list_gridview);
		waitRows(grid, 4, 0);
		// The label shows 4 students signed up out of 10 places.
		assertEquals("已报名:(4/10)", text(students, R.id.stu_list_info));
		AppHost.snapshot(students, "class-students");
	}

	@Test
	public void myClassesOpenTheirDetail() throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		// My classes are reached from the settings tab, not from the order screen.
		AppHost.click(menu.findViewById(R.id.btnsetting));
		Activity me = menu.getLocalActivityManager().getCurrentActivity();
		AppHost.click(me.findViewById(R.id.user_class_subject));
		Activity mine = AppHost.next(me);
		assertTrue(mine instanceof MyClassSettingActivity);
		AbsListView list = (AbsListView) mine.findViewById(R.id.setting_class_listview);
		waitRows(list, 4, 1);
		AppHost.snapshot(mine, "my-classes");
		shadowOf(list).performItemClick(2);
		Activity detail = AppHost.next(mine);
		assertTrue(detail instanceof MyClassDetailActivity);
		// Row 2 opens class 4002, passed as the classId extra.
		assertEquals("4002", detail.getIntent().getStringExtra("classId"));
		android.view.ViewGroup container = (android.view.ViewGroup) detail.findViewById(R.id.my_class_container);
		// The container holds exactly one page at a time. Showing the plan swaps the page, so the
		// count stays at 1.
		assertTrue(AppHost.waitUntil(() -> container.getChildCount() == 1, 10000));
		assertEquals("每周六下午在工作室上课，小班教学，老师逐一纠正体式。", text(detail, R.id.class_introduce));
		assertEquals("有一定基础、想改善体态的学员", text(detail, R.id.class_fit_people));
		AppHost.snapshot(detail, "my-class-detail");
		AppHost.click(detail.findViewById(R.id.my_ly_plan));
		AppHost.idle(200);
		assertEquals(1, container.getChildCount());
		assertEquals("塑形八课时", text(detail, R.id.class_plan));
		assertEquals("8课时", text(detail, R.id.class_hour));
		AppHost.snapshot(detail, "my-class-plan");

		// Returning to the list opens a second class, whose introduction and plan differ from the
		// first.
		shadowOf(list).performItemClick(1);
		Activity other = AppHost.next(mine);
		assertTrue(AppHost.waitUntil(() -> other.findViewById(R.id.class_introduce) != null, 10000));
		assertTrue(text(other, R.id.class_introduce).startsWith("每周二、四早上七点在线开课"));
		AppHost.click(other.findViewById(R.id.my_ly_plan));
		AppHost.idle(200);
		assertEquals("四周晨练计划", text(other, R.id.class_plan));
	}

	// ---- rules the jobs rest on

	@Test
	public void anotherTeachersOrderIsNotShown() throws Exception {
		// Order 2010 is opened directly by id. The server's "订单不存在" toast comes back, and the
		// appeal button stays disabled.
		Activity main = orders();
		Intent intent = new Intent(main, OrderDetailActivity.class).putExtra("orderid", "2010");
		Activity detail = AppHost.start(intent);
		assertTrue(AppHost.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertTrue(!detail.findViewById(R.id.iwant_shenshu).isEnabled());
	}

	@Test
	public void aDiscountAboveTheListPriceIsRefused() throws Exception {
		Activity detail = openOrder(orders(), R.id.btn_prepay, 2);
		AppHost.click(detail.findViewById(R.id.btn_order_change));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.input)).setText("200");
		dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(AppHost.waitUntil(() -> "优惠后的价格不能高于原价".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals("2160", backend.orders.order("2004").get("yingfu_money"));
		assertTrue(!detail.isFinishing());
	}

	@Test
	public void anOrderIsAppealedOnlyOnce() throws Exception {
		Activity main = orders();
		Activity detail = openOrder(main, R.id.btn_jude, 1);
		AppHost.click(detail.findViewById(R.id.iwant_shenshu));
		Activity appeal = AppHost.next(detail);
		((EditText) appeal.findViewById(R.id.content_input)).setText("课时记录有误");
		AppHost.click(appeal.findViewById(R.id.btn_subcommit));
		assertTrue(AppHost.waitUntil(appeal::isFinishing, 10000));
		assertTrue(detail.isFinishing());
		Activity again = openOrder(main, R.id.btn_jude, 1);
		assertEquals("申诉处理中", text(again, R.id.iwant_shenshu));
		AppHost.click(again.findViewById(R.id.iwant_shenshu));
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}
}
