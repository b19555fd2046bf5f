/*
 * A FileJNIObject tied to a group; the constructor passes only the file id, with null, empty and
 * zero defaults.
 */
package com.V2.jni.ind;

public class GroupFileJNIObject extends FileJNIObject{
	public V2Group group;
	
	public GroupFileJNIObject(V2Group group, String szFileId) {
		super(null, szFileId, "", 0, 0, "");
		this.group = group;
	}

}
