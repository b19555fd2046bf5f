/*
 * Plain data holder for a blank board or document in a group, with a page index.
 */
package com.V2.jni.ind;

public class V2Document {
	
	public enum Type {
		BLANK_BOARD,
		DOCUMENT;
	};
	
	public Type mType;
	public String mId;
	public String mFileName;
	public V2Group mGroup;
	//页面索引号
	public int mIndex;
}
