/*
 * Shows one classroom, the Conference passed in the launching intent under "conf": its title, nick
 * name, mode, start time and the role the subclass supplies through roleName(), plus a list of who
 * is in it. The attendee rows are rebuilt from the conference group held by GlobalHolder, once at
 * the end of onCreate and again whenever a local attendees-changed broadcast names this
 * conference's id. onCreate registers the receiver and onDestroy unregisters it. The exit button
 * and the back key both finish with the same result code.
 */
package com.galvefen.vc.activity.conference;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvefen.request.util.ConferencMessageSyncService;
import com.galvefen.vc.application.GlobalHolder;
import com.galvefen.vo.Attendee;
import com.galvefen.vo.Conference;
import com.galvefen.vo.ConferenceGroup;
import com.galvefen.vo.Group;
import com.v2tech.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 教室: the classroom entered (QuickEnterActivity opens it with the conference "conf", the nick
 * name, the mode and the role): its name, teacher and start time, who is in it now (refreshed while
 * ConferencMessageSyncService relays changes), and 退出, which hands back to QuickEnterActivity to
 * leave the conference. The teacher's and the student's classrooms differ in the role they show.
 */
public abstract class ConferenceLibActivity extends Activity {
	private Conference mConf;
	private TextView mTeacher;
	private TextView mMemberCount;
	private LinearLayout mMembers;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the id extra reads as 0, so it only matches a conference whose
			// id is 0; mConf is already set when this runs because the receiver is registered in
			// onCreate after it is read.
			if (intent.getLongExtra(ConferencMessageSyncService.EXTRA_CONF_ID, 0) == mConf.getId()) {
				showAttendees();
			}
		}
	};

	/** The role the user has here, as a string id. */
	protected abstract int roleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conference_lib);
		Intent intent = getIntent();
		// mConf must be read before the receiver is registered and before showAttendees, since
		// both dereference it.
		mConf = (Conference) intent.getSerializableExtra("conf");
		((TextView) findViewById(R.id.conf_title)).setText(getString(R.string.classroom_title, mConf.getName()));
		((TextView) findViewById(R.id.conf_nick)).setText(intent.getStringExtra("quickEnterNick"));
		((TextView) findViewById(R.id.conf_role)).setText(roleName());
		((TextView) findViewById(R.id.conf_mode)).setText(intent.getIntExtra("mode", 1) == 1
				? R.string.classroom_mode_one : R.string.classroom_mode_more);
		// Without a start time the view keeps whatever text the layout gives it.
		if (mConf.getStartTime() != null) {
			((TextView) findViewById(R.id.conf_start_time)).setText(
					new SimpleDateFormat("HH:mm", Locale.CHINA).format(mConf.getStartTime()));
		}
		mTeacher = (TextView) findViewById(R.id.conf_teacher);
		mMemberCount = (TextView) findViewById(R.id.conf_member_count);
		mMembers = (LinearLayout) findViewById(R.id.conf_members);
		findViewById(R.id.conf_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leave();
			}
		});
		// Registered only after the three views are found, because a broadcast leads straight into
		// showAttendees, which writes to them.
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
				new IntentFilter(ConferencMessageSyncService.ACTION_ATTENDEES_CHANGED));
		// If the group is not yet in GlobalHolder this draws nothing, and the list first appears
		// on the next matching broadcast.
		showAttendees();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is routed through leave() so both ways out report the same result code to the
		// caller.
		leave();
	}

	/** Back to QuickEnterActivity, which leaves the conference. */
	private void leave() {
		setResult(QuickEnterActivity.CONFERENCE_ENTER_CODE);
		finish();
	}

	private void showAttendees() {
		ConferenceGroup group = (ConferenceGroup) GlobalHolder.getInstance()
				.findGroupById(Group.GroupType.CONFERENCE.intValue(), mConf.getId());
		// An unknown group leaves the teacher, the rows and the count exactly as they were.
		if (group == null) {
			return;
		}
		if (group.getOwnerUser() != null) {
			mTeacher.setText(group.getOwnerUser().getName());
		}
		List<Attendee> attendees = group.getAttendees();
		// Cleared before each rebuild so repeated broadcasts replace the rows instead of appending
		// duplicates.
		mMembers.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (Attendee at : attendees) {
			// Mixed-video attendees get no row and so are not counted.
			if (at.getType() == Attendee.TYPE_MIXED_VIDEO) {
				continue;
			}
			View row = inflater.inflate(R.layout.conference_member_item, mMembers, false);
			((TextView) row.findViewById(R.id.member_name)).setText(at.getAttName());
			((TextView) row.findViewById(R.id.member_role)).setText(
					at.isTeacher() ? R.string.classroom_role_teacher : R.string.classroom_role_student);
			mMembers.addView(row);
		}
		// The count comes from the rows actually added, e.g. four attendees with one mixed-video
		// entry shows 3.
		mMemberCount.setText(getString(R.string.classroom_members, mMembers.getChildCount()));
	}
}
