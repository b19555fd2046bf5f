package com.galvefen.request.jni;

import com.galvefen.vo.Conference;

/** The answer to a conference entry: the conference entered (null when it failed). */
public class RequestEnterConfResponse extends JNIResponse {
	/**
	 * Null unless the result is SUCCESS, which is how V2ConferenceRequest builds it.
	 */
	private final Conference conf;

	public RequestEnterConfResponse(Conference conf, Result res) {
		super(res);
		this.conf = conf;
	}

	public Conference getConf() {
		return conf;
	}
}
