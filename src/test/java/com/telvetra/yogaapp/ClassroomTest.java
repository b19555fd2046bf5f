/*
 * Tests entering and leaving a classroom through QuickEnterActivity under Robolectric, against the
 * backend that AppHost.backend() sets up before each test. QuickEnterActivity is reached in three
 * ways: from the home tab, from TestQuickEnterActivity's button, or from an intent built directly.
 * enter() starts it, idles briefly, and then starts whatever classroom it requested for a result.
 * leave() clicks exit and hands the classroom's result back by hand, so that QuickEnterActivity
 * can close. Assertions read classroom texts and member rows, toasts, the shared GlobalHolder
 * conference group and meeting flag, and the starts and stops of ConferencMessageSyncService that
 * the application recorded.
 */
package com.telvetra.yogaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvefen.request.util.ConferencMessageSyncService;
import com.galvefen.util.QuickEnterUtil;
import com.galvefen.vc.activity.conference.QuickEnterActivity;
import com.galvefen.vc.activity.conference.StudentConferenceLibActivity;
import com.galvefen.vc.activity.conference.TeacherConferenceLibActivity;
import com.galvefen.vc.activity.conference.TestQuickEnterActivity;
import com.galvefen.vc.application.GlobalHolder;
import com.galvefen.vo.ConferenceGroup;
import com.galvefen.vo.Group;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.ui.menu.MenuActivity;
import com.telvetra.yogaapp.utils.InfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Classroom: enter a class (home tab → QuickEnterActivity → classroom → 退出) and the quick-enter screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassroomTest {
	/**
	 * Each test, whether it passes or fails, ends with AppHost.settle before the next test's setup
	 * runs.
	 */
	@After
	public void settle() throws InterruptedException {
		AppHost.settle();
	}

	/** The seeded recommended class 1001 as a conference id ("15" + class id). */
	private static final long CLASS_CONF = 151001L;
	/** The conference TestQuickEnterActivity enters. */
	private static final long QUICK_CONF = 1514390204163L;

	/**
	 * Static fields keep their values between tests in one JVM, so every test starts from the
	 * backend again and resets this shared state.
	 */
	@Before
	public void setUp() {
		AppHost.backend();
		// With no customer left over from an earlier test, only a test that logs in through
		// homeTab has a signed-in user.
		Constants.customerInfo = null;
		// The menu then opens on tab 1, which homeTab reads as the current tab and expects to show
		// the recommended class.
		MenuActivity.tabmark = 1;
	}

	/** An entry under way: QuickEnterActivity, and the classroom it opened (null when refused). */
	static class Entry {
		/**
		 * The QuickEnterActivity that enter started by hand.
		 */
		QuickEnterActivity quickEnter;
		/**
		 * The start-for-result that QuickEnterActivity made; leave passes its intent back as the
		 * request. It is null when nothing was started.
		 */
		IntentForResult started;
		/**
		 * Null exactly when started is null, as for a refusal or a timeout.
		 */
		Activity classroom;
	}

	/** Starts the QuickEnterActivity that the screen started last, and the classroom it opens. */
	private static Entry enter(Activity from) throws Exception {
		// The result is popped, so later reads of the same list no longer see it.
		Intent quickEnter = shadowOf(from).getNextStartedActivity(); // the last one started
		// The empty loop drains both of the activity's start lists by side effect, so the next
		// enter(from) sees only starts made after this point.
		while (shadowOf(from).getNextStartedActivity() != null
				|| shadowOf(from).getNextStartedActivityForResult() != null) {
			// earlier starts, and the same starts kept in a second list
		}
		// Fails early if the screen started something other than QuickEnterActivity.
		assertEquals(QuickEnterActivity.class.getName(), quickEnter.getComponent().getClassName());
		return enter(quickEnter);
	}

	/**
	 * Starts QuickEnterActivity from the intent and idles 300 ms so it can ask the backend and
	 * decide. The classroom is started only if QuickEnterActivity asked for one.
	 */
	private static Entry enter(Intent quickEnter) throws Exception {
		Entry e = new Entry();
		e.quickEnter = (QuickEnterActivity) AppHost.start(quickEnter);
		AppHost.idle(300);
		e.started = shadowOf(e.quickEnter).getNextStartedActivityForResult();
		if (e.started != null) {
			// The classroom must have been requested with QuickEnterActivity's enter code.
			assertEquals(QuickEnterActivity.CONFERENCE_ENTER_CODE, e.started.requestCode);
			// The classroom starts from the very intent QuickEnterActivity built, so it sees the
			// same extras.
			e.classroom = AppHost.start(e.started.intent);
		}
		return e;
	}

	/** 退出 in the classroom; QuickEnterActivity gets the result, leaves the conference and closes. */
	private static void leave(Entry e) throws Exception {
		// The classroom must finish itself on exit, and its result code and intent are read from
		// it afterwards.
		AppHost.click(e.classroom.findViewById(R.id.conf_exit));
		assertTrue(e.classroom.isFinishing());
		// Activities started by hand get no results delivered between them, so the test gives
		// QuickEnterActivity the classroom's result itself, keyed by the intent it started.
		shadowOf(e.quickEnter).receiveResult(e.started.intent, shadowOf(e.classroom).getResultCode(),
				shadowOf(e.classroom).getResultIntent());
		assertTrue(e.quickEnter.isFinishing());
	}

	/** The classroom's member rows, "name role" each. */
	private static List<String> members(Activity classroom) {
		// Each child of conf_members is one row, for example "name 老师" for a teacher.
		LinearLayout list = (LinearLayout) classroom.findViewById(R.id.conf_members);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(text(list.getChildAt(i), R.id.member_name) + " " + text(list.getChildAt(i), R.id.member_role));
		}
		return rows;
	}

	private static String text(Activity a, int id) {
		return AppHost.text(a, id);
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the conference group straight from the GlobalHolder singleton, which lets tests check
	 * the attendee list after everyone has left.
	 */
	private static ConferenceGroup group(long cid) {
		return (ConferenceGroup) GlobalHolder.getInstance().findGroupById(Group.GroupType.CONFERENCE.intValue(), cid);
	}

	/** The home tab after logging in as the seeded teacher, its recommended class shown. */
	private static Activity homeTab() throws Exception {
		MenuActivity menu = (MenuActivity) StartAndSignInTest.loggedInMenu();
		// MenuActivity hosts its tabs through a LocalActivityManager, so the home tab is its
		// current child activity.
		Activity home = menu.getLocalActivityManager().getCurrentActivity();
		// The recommended class loads asynchronously, so the test waits up to 10 s for its title
		// before clicking anything.
		assertTrue(AppHost.waitUntil(() -> ((TextView) home.findViewById(R.id.rem_title)).length() > 0, 10000));
		// Drains the starts made during login, so enter(home) finds the one the test's click
		// makes.
		while (shadowOf(home).getNextStartedActivity() != null) {
			// activities started before
		}
		return home;
	}

	@Test
	public void teacherEntersRecommendedClassFromHomeTabAndLeaves() throws Exception {
		Activity home = homeTab();
		AppHost.click(home.findViewById(R.id.play_online_clss));
		// peek leaves the intent in place for enter(home), which pops it. This path passes role 1
		// and leads to the teacher classroom.
		assertEquals(1, shadowOf(home).peekNextStartedActivity().getIntExtra("role", 0));
		Entry e = enter(home);
		assertTrue(ShadowToast.showedToast("您现在正在进入教室..."));
		assertEquals(ConferencMessageSyncService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		assertTrue(e.classroom instanceof TeacherConferenceLibActivity);
		assertEquals("教室 151001", text(e.classroom, R.id.conf_title));
		assertEquals("林静", text(e.classroom, R.id.conf_teacher));
		assertEquals("老师", text(e.classroom, R.id.conf_role));
		assertEquals("多人课堂", text(e.classroom, R.id.conf_mode));
		assertEquals("在线成员（1人）", text(e.classroom, R.id.conf_member_count));
		assertEquals(List.of("林静 老师"), members(e.classroom));
		assertTrue(GlobalHolder.getInstance().isInMeeting());
		AppHost.snapshot(e.classroom, "classroom-teacher");

		leave(e);
		// After leaving, the shared conference group has no attendees left, and the meeting flag
		// and sync service are both cleared.
		assertTrue(group(CLASS_CONF).getAttendees().isEmpty());
		assertFalse(GlobalHolder.getInstance().isInMeeting());
		assertEquals(ConferencMessageSyncService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void quickEnterScreenEntersGuestsIntoOneClassroom() throws Exception {
		Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TestQuickEnterActivity.class));
		assertEquals("1514390204163", ((EditText) screen.findViewById(R.id.qeconf)).getHint().toString());
		AppHost.snapshot(screen, "quick-enter");
		// Both clicks enter the same conference. The first guest is shown as the teacher in the
		// second classroom, and members are listed in entry order.
		AppHost.click(screen.findViewById(R.id.qbutton1));
		Entry first = enter(screen);
		AppHost.click(screen.findViewById(R.id.qbutton1));
		Entry second = enter(screen);

		String firstNick = text(first.classroom, R.id.conf_nick);
		String secondNick = text(second.classroom, R.id.conf_nick);
		assertTrue(firstNick.startsWith("guest"));
		assertEquals("教室 1514390204163", text(second.classroom, R.id.conf_title));
		assertEquals(firstNick, text(second.classroom, R.id.conf_teacher));
		assertEquals(List.of(firstNick + " 老师", secondNick + " 老师"), members(second.classroom));

		// Each leave delivers its result to its own QuickEnterActivity, so entries can be left in
		// any order.
		leave(second);
		leave(first);
		assertTrue(group(QUICK_CONF).getAttendees().isEmpty());
	}

	@Test
	public void studentJoinsOnlyAClassItsTeacherOpened() throws Exception {
		Activity home = homeTab();
		// what the home tab starts for someone who is not the class's teacher
		InfoUtil.startMeeting(home, "小王", "7", "1001", 2, 2);
		// Before the class's teacher has opened it, the entry is refused. QuickEnterActivity stays
		// open, and a stop of the sync service is recorded.
		Entry refused = enter(home);
		assertNull(refused.classroom);
		assertEquals("课堂不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.quickEnter.isFinishing());
		AppHost.snapshot(refused.quickEnter, "classroom-refused");
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());

		AppHost.click(home.findViewById(R.id.play_online_clss));
		// The teacher's entry records a start of the sync service, which the next statement builds
		// from.
		Entry teacher = enter(home);
		// the sync service runs while the teacher is in class, as Android would run it
		ServiceController<ConferencMessageSyncService> sync = Robolectric.buildService(
				ConferencMessageSyncService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
				.create().startCommand(0, 1);

		// The same call that was refused earlier now leads to the student classroom.
		InfoUtil.startMeeting(home, "小王", "7", "1001", 2, 2);
		Entry student = enter(home);
		assertTrue(student.classroom instanceof StudentConferenceLibActivity);
		assertEquals("学生", text(student.classroom, R.id.conf_role));
		assertEquals("林静", text(student.classroom, R.id.conf_teacher));
		assertEquals(List.of("林静 老师", "小王 学生"), members(student.classroom));
		AppHost.snapshot(student.classroom, "classroom-student");
		// Gives the running sync service time to carry the student's arrival to the teacher's
		// member list.
		AppHost.idle(200);
		assertEquals(List.of("林静 老师", "小王 学生"), members(teacher.classroom));

		leave(student);
		AppHost.idle(200);
		assertEquals(List.of("林静 老师"), members(teacher.classroom));
		// The service is destroyed before the teacher leaves, so it does not outlive the class in
		// this test.
		sync.destroy();
		leave(teacher);
	}

	@Test
	public void fullClassroomRefusesOneMore() throws Exception {
		Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TestQuickEnterActivity.class));
		List<Entry> inClass = new ArrayList<Entry>();
		// Six entries fill the classroom. The seventh is refused with a toast, and after one entry
		// leaves, another entry succeeds.
		for (int i = 0; i < 6; i++) {
			AppHost.click(screen.findViewById(R.id.qbutton1));
			inClass.add(enter(screen));
			assertNotNull(inClass.get(i).classroom);
		}
		assertEquals("在线成员（6人）", text(inClass.get(5).classroom, R.id.conf_member_count));

		AppHost.click(screen.findViewById(R.id.qbutton1));
		Entry seventh = enter(screen);
		assertNull(seventh.classroom);
		assertEquals("课堂资源不足，暂时无法进入", ShadowToast.getTextOfLatestToast());

		leave(inClass.remove(0));
		AppHost.click(screen.findViewById(R.id.qbutton1));
		Entry again = enter(screen);
		assertNotNull(again.classroom);
		inClass.add(again);
		// Leaving every remaining entry empties the conference group.
		for (Entry e : inClass) {
			leave(e);
		}
		assertTrue(group(QUICK_CONF).getAttendees().isEmpty());
	}

	@Test
	public void entryWithoutServerTimesOut() throws Exception {
		// Built directly instead of from a screen. No classroom is started within enter's 300 ms.
		Intent intent = QuickEnterUtil.getQuickEnterIntent(RuntimeEnvironment.getApplication(), "", "5123",
				"林静", "111", "151001", 1, 2);
		Entry e = enter(intent);
		assertNull(e.classroom);
		// Idles 10.5 s, long enough for QuickEnterActivity's timeout toast to appear.
		AppHost.idle(10500);
		assertEquals("进入课堂超时，请稍后再试", ShadowToast.getTextOfLatestToast());
		// No classroom is started even after the timeout.
		assertNull(shadowOf(e.quickEnter).getNextStartedActivityForResult());
	}
}
