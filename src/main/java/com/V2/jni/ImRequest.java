package com.V2.jni;

import com.V2.jni.callbackInterface.ImRequestCallback;

/** The native engine's user and message side; it reports through the ImRequestCallback given. */
public class ImRequest {

	/** Registers the callback that receives the engine's user events. */
	public native boolean initialize(ImRequestCallback callback);
}
