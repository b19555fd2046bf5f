/*
 * Describes one chat room in a conversation list: the other party's id, name and avatar, the
 * unread count, and the last message with its type and time. All fields are plain values with
 * getters and setters, and the class is Serializable.
 */
package com.telvetra.yogaapp.chat.data;

import java.io.Serializable;

/**
 * 聊天房间：对方信息、未读数和最后一条消息
 */
public class ChatRoomInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String room;	//房间id
	private String sendId;	//对方id
	private String friendName;	//对方姓名
	private String friendHead;	//对方头像
	/**
	 * This is a primitive int, so a room that was never given a count reads 0 rather than null.
	 */
	private int unreadCount;	//未读消息数
	private String createTime;	//最后消息时间
	private String lastMsg;	//最后一条消息
	private String lastMsgType;	//最后一条消息类型

	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public String getSendId() {
		return sendId;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public String getFriendName() {
		return friendName;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public String getFriendHead() {
		return friendHead;
	}
	public void setFriendHead(String friendHead) {
		this.friendHead = friendHead;
	}
	public int getUnreadCount() {
		return unreadCount;
	}
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getLastMsg() {
		return lastMsg;
	}
	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}
	/**
	 * The type is kept apart from lastMsg so that a picture or voice entry can be told from a text
	 * one without parsing the message.
	 */
	public String getLastMsgType() {
		return lastMsgType;
	}
	public void setLastMsgType(String lastMsgType) {
		this.lastMsgType = lastMsgType;
	}
}
