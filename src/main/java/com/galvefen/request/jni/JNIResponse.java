package com.galvefen.request.jni;

/** The answer to a request made of the native engine. */
public class JNIResponse {

	/** Result codes as the engine reports them; TIME_OUT when it did not answer in time. */
	public enum Result {
		SUCCESS(0), FAILED(1), TIME_OUT(2), ERR_CONF_NO_EXIST(3), ERR_CONF_LOCKDOG_NORESOURCE(4);

		private final int code;

		Result(int code) {
			this.code = code;
		}

		/**
		 * Takes a long, as the engine reports it. Any code not listed, e.g. 7 or -1, maps to
		 * FAILED.
		 */
		public static Result fromInt(long code) {
			for (Result r : values()) {
				if (r.code == code) {
					return r;
				}
			}
			return FAILED;
		}
	}

	protected final Result res;

	public JNIResponse(Result res) {
		this.res = res;
	}

	public Result getResult() {
		return res;
	}
}
