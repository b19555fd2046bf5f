/*
 * Sends conference entry and exit requests to the native engine, and turns its callbacks into
 * answers for callers and into the module's shared conference state. Each entry gets a fresh
 * token, and the caller's HandlerWrap is parked under it in a static map. Whichever comes first,
 * the engine's OnEnterConfCallback or a timer on the caller's handler, removes the entry and sends
 * the single answer. Conference details the engine pushes are cached so that a later entry answer
 * can carry the name and start time. Member enter and exit events update the ConferenceGroup in
 * GlobalHolder before every registered listener is told.
 */
package com.galvefen.request;

import com.V2.jni.ConfRequest;
import com.V2.jni.callbackInterface.ConfRequestCallback;
import com.V2.jni.ind.BoUserInfoBase;
import com.V2.jni.ind.BoUserInfoShort;
import com.V2.jni.ind.V2Conference;
import com.V2.jni.util.V2Log;
import com.galvefen.request.jni.JNIResponse;
import com.galvefen.request.jni.RequestEnterConfResponse;
import com.galvefen.request.util.HandlerWrap;
import com.galvefen.vc.application.GlobalHolder;
import com.galvefen.vo.Attendee;
import com.galvefen.vo.Conference;
import com.galvefen.vo.ConferenceGroup;
import com.galvefen.vo.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conference requests to the native engine (ConfRequest), and its answers: an entry is answered
 * to the caller's HandlerWrap (TIME_OUT when the engine does not answer in time); members entering
 * and leaving are kept in GlobalHolder's ConferenceGroup and told to the conference listeners.
 */
public class V2ConferenceRequest {
	private static final String TAG = "V2ConferenceRequest";

	/** How long an entry waits for the engine's answer. */
	public static final long ENTER_TIME_OUT = 10000;

	/** Told when the attendees of a conference change. */
	public interface ConferenceListener {
		/**
		 * Called from attendeesChanged on the thread that delivered the engine event, after the
		 * ConferenceGroup has already been updated.
		 */
		void onAttendeesChanged(long confId);
	}

	/**
	 * One engine handle shared by every instance, so the callback registered through it outlives
	 * any single request object.
	 */
	private static final ConfRequest sConfRequest = new ConfRequest();
	private static boolean sInitialized;
	/**
	 * Entry tokens start at 1 and only grow, so they differ from the 0 that an exit sends; guarded
	 * by sPending's lock.
	 */
	private static long sLastToken;
	/**
	 * An entry stays here until either the engine's answer or the timeout removes it, so only one
	 * of the two ever answers.
	 */
	private static final Map<Long, HandlerWrap> sPending = new HashMap<Long, HandlerWrap>();
	private static final Map<Long, V2Conference> sConferences = new HashMap<Long, V2Conference>();
	/**
	 * Copied under its own lock before each notification, so a listener may add or remove
	 * listeners while it is being told.
	 */
	private static final List<ConferenceListener> sListeners = new ArrayList<ConferenceListener>();

	/** The user this client entered a conference as. */
	private long mUserId;

	public V2ConferenceRequest() {
		synchronized (V2ConferenceRequest.class) {
			if (!sInitialized) {
				// If initialize returns false, sInitialized stays false and the next instance
				// built tries again.
				sInitialized = sConfRequest.initialize(new EngineCallback());
			}
		}
	}

	public static void addConferenceListener(ConferenceListener l) {
		synchronized (sListeners) {
			sListeners.add(l);
		}
	}

	public static void removeConferenceListener(ConferenceListener l) {
		synchronized (sListeners) {
			sListeners.remove(l);
		}
	}

	/**
	 * Enters conference groupId as userId (client type ueType, role 1 teacher or 2 student); the
	 * answer, a RequestEnterConfResponse, goes to caller.
	 */
	public void requestQuickEnterConference(int ueType, String nickName, long userId, long groupId,
			int role, final HandlerWrap caller) {
		// Kept for requestExitConference; the last entry made through this instance wins.
		mUserId = userId;
		final long token;
		synchronized (sPending) {
			// The token is taken and the caller parked under one lock, so entries made on
			// different threads get distinct tokens.
			token = ++sLastToken;
			sPending.put(token, caller);
		}
		// Runs on the caller's handler after 10000 ms, even when an answer already came; in that
		// case takePending finds nothing and the timer does nothing.
		caller.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (takePending(token) != null) {
					V2Log.e("No answer to conference entry " + token);
					caller.send(new RequestEnterConfResponse(null, JNIResponse.Result.TIME_OUT));
				}
			}
		}, ENTER_TIME_OUT);
		// Called last, so the pending entry and its timer exist before the engine can answer.
		sConfRequest.quickEnterConf(token, ueType, nickName, userId, groupId, role);
	}

	/** Leaves the conference; caller (may be null) gets a JNIResponse. */
	public void requestExitConference(Conference conf, HandlerWrap caller) {
		// Token 0 is not tracked; the caller is answered SUCCESS at once, without waiting for the
		// engine.
		sConfRequest.exitConf(0, conf.getId(), mUserId);
		// With the flag false, setMeetingState also resets the meeting id to 0.
		GlobalHolder.getInstance().setMeetingState(false, 0);
		if (caller != null) {
			caller.send(new JNIResponse(JNIResponse.Result.SUCCESS));
		}
	}

	/**
	 * Removing and returning under one lock makes the answer and the timeout exclusive: whichever
	 * calls first gets the HandlerWrap, and the other gets null.
	 */
	private static HandlerWrap takePending(long token) {
		synchronized (sPending) {
			return sPending.remove(token);
		}
	}

	/**
	 * Creates an empty, unnamed group when none exists yet, so member events that arrive before
	 * OnConfNotify still have a group to land in.
	 */
	private static ConferenceGroup group(long cid) {
		GlobalHolder holder = GlobalHolder.getInstance();
		int type = Group.GroupType.CONFERENCE.intValue();
		// The cast holds as long as only ConferenceGroup objects are filed under the conference
		// type.
		ConferenceGroup g = (ConferenceGroup) holder.findGroupById(type, cid);
		if (g == null) {
			g = new ConferenceGroup(cid, "", null, null, null);
			holder.addGroupToList(type, g);
		}
		return g;
	}

	private static void attendeesChanged(long cid) {
		List<ConferenceListener> listeners;
		synchronized (sListeners) {
			listeners = new ArrayList<ConferenceListener>(sListeners);
		}
		for (ConferenceListener l : listeners) {
			l.onAttendeesChanged(cid);
		}
	}

	/** The engine's conference events (on the engine's thread). */
	private static class EngineCallback implements ConfRequestCallback {

		@Override
		public void OnEnterConfCallback(long lToken, long lResult, String szId, int nCode) {
			HandlerWrap caller = takePending(lToken);
			if (caller == null) {
				V2Log.e("Answer to an entry no longer waited for: " + lToken);
				return;
			}
			// Unknown codes map to FAILED: for example, 3 gives ERR_CONF_NO_EXIST, while 7 gives
			// FAILED.
			JNIResponse.Result result = JNIResponse.Result.fromInt(lResult);
			Conference conf = null;
			if (result == JNIResponse.Result.SUCCESS) {
				// On success, szId must be the conference id as decimal text, or Long.parseLong
				// throws.
				long cid = Long.parseLong(szId);
				V2Conference v2c;
				synchronized (sConferences) {
					v2c = sConferences.get(cid);
				}
				// Without an earlier OnConfNotify, the name falls back to the id text and the
				// start time is null.
				conf = v2c == null ? new Conference(cid, szId, null)
						: new Conference(cid, v2c.name, v2c.startTime);
			}
			// conf stays null for every result other than SUCCESS.
			caller.send(new RequestEnterConfResponse(conf, result));
		}

		@Override
		public void OnConfNotify(V2Conference cf, BoUserInfoBase ui) {
			synchronized (sConferences) {
				// A later notice for the same conference replaces the earlier one.
				sConferences.put(cf.cid, cf);
			}
			ConferenceGroup g = group(cf.cid);
			g.setName(cf.name);
			g.setCreateDate(cf.startTime);
			if (cf.creator != null) {
				// getUser creates a nameless user for an unknown creator; V2ImRequest fills in the
				// name when OnUpdateBaseInfoCallback arrives.
				g.setOwnerUser(GlobalHolder.getInstance().getUser(cf.creator.mId));
			}
		}

		@Override
		public void OnConfMemberEnterCallback(long token, long cid, BoUserInfoShort uifs) {
			// A user who enters again replaces their own Attendee in place and keeps their
			// position.
			group(cid).addAttendee(new Attendee(GlobalHolder.getInstance().getUser(uifs.mId), uifs.mRole));
			attendeesChanged(cid);
		}

		@Override
		public void OnConfMemberExitCallback(long token, long cid, long uid) {
			// Removing a user who is not present changes nothing, but listeners are still told.
			group(cid).removeAttendee(uid);
			attendeesChanged(cid);
		}

		@Override
		public void OnKickConfCallback(int nCode) {
			V2Log.d(TAG, "kicked out of the conference, code " + nCode);
		}

		@Override
		public void OnChangeSyncConfOpenVideoPos(long lToken, String szUserID, String szPos) {
		}

		@Override
		public void OnConfHostRequest(BoUserInfoBase uif, int type) {
		}

		@Override
		public void OnGrantPermissionCallback(long token, int result, int permission) {
		}

		@Override
		public void OnConfChairChanged(long token, long chairman) {
		}

		@Override
		public void OnGetConfVodList(long cid, String json) {
		}

		@Override
		public void OnConfSyncOpenVideo(String szUserID) {
		}

		@Override
		public void OnConfSyncCloseVideo(long cid, String szUserID) {
		}

		@Override
		public void OnConfSyncOpenVideoToMobile(String mobileUserID) {
		}

		@Override
		public void OnConfSyncCloseVideoToMobile(long cid, String mobileUserID) {
		}
	}
}
