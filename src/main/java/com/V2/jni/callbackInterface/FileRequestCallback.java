/*
 * File transfer callbacks: an invite carries a full FileJNIObject. Begin, progress, end, error,
 * cancel and download-error events identify the transfer only by its file id string.
 */
package com.V2.jni.callbackInterface;

import com.V2.jni.ind.FileJNIObject;

public interface FileRequestCallback {

	void OnFileTransInvite(FileJNIObject fo);// 文件传输请求

	void OnFileTransBegin(String szFileID, int who, long lToken);// 传输开始

	void OnFileTransProgress(String szFileID, long lCurSize, int nPercent);// 传输进度

	void OnFileTransEnd(String szFileID, String szNewName, long lState,
			int lEndType);// 传输结束

	void OnFileTransError(String szFileID, int who, int nError);// 传输错误

	void OnFileDeleted(FileJNIObject fo);// 文件被删除

	void OnFileTransCancel(String szFileID);// 文件传输已取消
	
	void OnFileDownloadError(String szFileID, int who, int nError);
}
