/*
 * Plain data holder for a conference: id, creator, name and start time.
 */
package com.V2.jni.ind;

import java.util.Date;

public class V2Conference {
	public long cid;
	public BoUserInfoBase creator; 
	public String name;
	public Date startTime;
}
