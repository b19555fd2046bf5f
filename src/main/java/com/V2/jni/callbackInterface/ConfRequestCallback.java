/*
 * Conference callbacks cover entering and being kicked, host requests and permission grants, and
 * chair changes. They also cover member enter and exit, video sync to users and mobile users, and
 * a VOD list delivered as a JSON string.
 */
package com.V2.jni.callbackInterface;

import com.V2.jni.ind.BoUserInfoBase;
import com.V2.jni.ind.BoUserInfoShort;
import com.V2.jni.ind.V2Conference;

public interface ConfRequestCallback {
	void OnEnterConfCallback(long lToken, long lResult, String szId, int nCode);

	void OnKickConfCallback(int nCode); 

	void OnChangeSyncConfOpenVideoPos(long lToken, String szUserID, String szPos);

	void OnConfHostRequest(BoUserInfoBase uif, int type);
	
	void OnConfNotify(V2Conference cf, BoUserInfoBase ui); 

	void OnGrantPermissionCallback(long token, int result, int permission); 

	void OnConfChairChanged(long token, long chairman); 

	void OnConfMemberEnterCallback(long token, long cid, BoUserInfoShort uifs); 

	void OnConfMemberExitCallback(long token, long cid, long uid); 
	
	void OnGetConfVodList(long cid, String json);
	
	void OnConfSyncOpenVideo(String szUserID);
	
	/**
	 * Unlike OnConfSyncOpenVideo, this close variant also carries the conference id.
	 */
	void OnConfSyncCloseVideo(long cid,String szUserID);
	
	void OnConfSyncOpenVideoToMobile(String mobileUserID);
	
	void OnConfSyncCloseVideoToMobile(long cid,String mobileUserID);
}
