/*
 * Integer codes for client kinds; the two values are distinct bits.
 */
package com.V2.jni.ind;

public class V2ClientType {
	
	/** 会议客户端 */
	public static final int CONF = 0x01;

	/** Android客户端 */
	public static final int ANDROID = 0x02;
}
