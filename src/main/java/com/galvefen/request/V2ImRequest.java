package com.galvefen.request;

import com.V2.jni.ImRequest;
import com.V2.jni.callbackInterface.ImRequestCallback;
import com.V2.jni.ind.BoUserInfoBase;
import com.V2.jni.util.V2Log;
import com.galvefen.vc.application.GlobalHolder;

import java.util.List;

/**
 * The native engine's user side (ImRequest): users' base information it reports is kept in
 * GlobalHolder, which gives the classroom the names of the people in it.
 */
public class V2ImRequest {
	private static final String TAG = "V2ImRequest";
	/**
	 * True only after a successful initialize, so a failed one is tried again by the next
	 * constructor.
	 */
	private static boolean sInitialized;

	public V2ImRequest() {
		// Class lock, so two threads cannot both register a callback.
		synchronized (V2ImRequest.class) {
			if (!sInitialized) {
				sInitialized = new ImRequest().initialize(new EngineCallback());
			}
		}
	}

	/** The engine's user events (on the engine's thread). */
	private static class EngineCallback implements ImRequestCallback {

		@Override
		public void OnUpdateBaseInfoCallback(BoUserInfoBase uif) {
			// getUser creates an unnamed user when none exists, so a name that arrives before the
			// user enters a conference is kept. setName turns null into an empty name.
			GlobalHolder.getInstance().getUser(uif.mId).setName(uif.mNickName);
		}

		@Override
		public void OnLoginCallback(long lToken, int nCode, int nStatus, long lHeartInterval,
				String szServerTime) {
		}

		@Override
		public void OnUserStatusUpdatedCallback(long lToken, int nCode, int nFinish,
				String szServerTime) {
		}

		@Override
		public void OnConnectResponseCallback(int nCode) {
			V2Log.d(TAG, "connect response " + nCode);
		}

		@Override
		public void OnLogoutCallback(int nCode) {
		}

		@Override
		public void OnOfflineStart() {
		}

		@Override
		public void OnGroupsLoaded() {
		}

		@Override
		public void OnOfflineEnd() {
		}

		@Override
		public void OnChangeAvatarCallback(int isSelf, long lUserID, String szFileID) {
		}

		@Override
		public void OnModifyCommentNameCallback(long lUserID, String nickName) {
		}

		@Override
		public void OnSearchUserCallback(List<BoUserInfoBase> uifs) {
		}
	}
}
