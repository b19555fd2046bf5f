package com.galvefen.request.util;

import android.os.Handler;
import android.os.Message;

/** Where a request's answer goes: a handler, the message's what, and an object of the caller's. */
public class HandlerWrap {
	private final Handler mHandler;
	private final int mWhat;
	private final Object mObject;

	public HandlerWrap(Handler handler, int what, Object obj) {
		this.mHandler = handler;
		this.mWhat = what;
		this.mObject = obj;
	}

	public Handler getHandler() {
		return mHandler;
	}

	/** Sends the answer to the handler (from any thread) as the message's obj. */
	public void send(Object answer) {
		// The answer arrives on the handler's thread as obj, and mWhat tells the caller which
		// request it answers.
		Message.obtain(mHandler, mWhat, answer).sendToTarget();
	}
}
