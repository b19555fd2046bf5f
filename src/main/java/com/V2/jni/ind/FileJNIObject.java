package com.V2.jni.ind;

/** A file offered, sent or deleted: who sent it, its id, name, size, type and where it lies. */
public class FileJNIObject extends JNIObjectInd {
	public BoUserInfoBase user;
	public String fileId;
	public String fileName;
	public long fileSize;
	public int fileType;
	public String url;

	public FileJNIObject(BoUserInfoBase user, String fileId, String fileName, long fileSize,
			int fileType, String url) {
		this.user = user;
		this.fileId = fileId;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.fileType = fileType;
		this.url = url;
		// Fixed in the constructor, so getType() of every FileJNIObject is FILE. user is the very
		// object passed, not a copy.
		mType = JNIIndType.FILE;
	}
}
