package com.galvefen.request.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.galvefen.request.V2ConferenceRequest;

/**
 * Runs while the user is in a classroom (QuickEnterActivity starts it for an entry and stops it on
 * leaving): relays the conference's changes from the engine to the classroom screens as a local
 * broadcast, ACTION_ATTENDEES_CHANGED with the conference id.
 */
public class ConferencMessageSyncService extends Service {
	public static final String ACTION_ATTENDEES_CHANGED = "com.galvefen.conference.ATTENDEES_CHANGED";
	public static final String EXTRA_CONF_ID = "cid";

	private final V2ConferenceRequest.ConferenceListener mListener = new V2ConferenceRequest.ConferenceListener() {
		@Override
		public void onAttendeesChanged(long confId) {
			// Called on the engine's thread. LocalBroadcastManager delivers only within this
			// process, on the main thread, where ConferenceLibActivity filters by EXTRA_CONF_ID.
			LocalBroadcastManager.getInstance(ConferencMessageSyncService.this).sendBroadcast(
					new Intent(ACTION_ATTENDEES_CHANGED).putExtra(EXTRA_CONF_ID, confId));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Listening starts with the service and ends in onDestroy, so changes before onCreate are
		// not relayed.
		V2ConferenceRequest.addConferenceListener(mListener);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Not restarted if the system kills it, and the listener goes with it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		V2ConferenceRequest.removeConferenceListener(mListener);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started only, never bound.
		return null;
	}
}
