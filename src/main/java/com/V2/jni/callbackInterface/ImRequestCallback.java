/*
 * Instant-messaging callbacks: login, logout, connection and status responses, and markers for the
 * start and end of the offline-message pull. They also report the group list being loaded, avatar
 * and comment-name changes, profile updates and search results as BoUserInfoBase objects.
 */
package com.V2.jni.callbackInterface;

import com.V2.jni.ind.BoUserInfoBase;

import java.util.List;

public interface ImRequestCallback {

	/** 登录响应 */
	void OnLoginCallback(long lToken, int nCode, int nStatus,
			long lHeartInterval, String szServerTime);

	/** 状态响应 */
	void OnUserStatusUpdatedCallback(long lToken, int nCode, int nFinish,
			String szServerTime);

	/** 连接响应 */
	void OnConnectResponseCallback(int nCode);

	/** 登出响应 */
	void OnLogoutCallback(int nCode);

	/** 拉取离线消息开始 */
	void OnOfflineStart();

	/** 拉取群列表 */
	void OnGroupsLoaded();

	/** 拉取离线消息结束 */
	void OnOfflineEnd();

	/** 修改用户头像通知 */
	void OnChangeAvatarCallback(int isSelf, long lUserID, String szFileID);

	/** 更新用户信息 */
	void OnUpdateBaseInfoCallback(BoUserInfoBase uif);

	/** 修改备注名称通知 */
	void OnModifyCommentNameCallback(long lUserID, String nickName);

	/** 搜索通讯录用户 */
	void OnSearchUserCallback(List<BoUserInfoBase> uifs);
}
