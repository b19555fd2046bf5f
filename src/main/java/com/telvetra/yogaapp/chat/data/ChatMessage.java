/*
 * Holds one chat message with both sides' ids, names and avatars, the text or file address, read
 * flag, time and type, and is Serializable. The twelve-argument constructor fills everything
 * except room and speakTime, which must be set separately. The no-argument constructor leaves
 * every field null except speakTime, for filling through the setters one field at a time.
 */
package com.telvetra.yogaapp.chat.data;

import java.io.Serializable;

/**
 * 一条聊天消息；msg_type 为 text、picture 或 voice
 */
public class ChatMessage implements Serializable {

	/**
	 * This is a fixed version id, so changing it makes messages serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String room;		//房间id
	private String msg_id;		//消息id
	private String myId;		//发送方id
	private String friendId;	//接收方id
	private String message;		//文字内容
	private String isRead;		//已读标记
	private String fileurl;		//图片或语音地址
	private String msg_time;	//发送时间
	private String msg_type;	//消息类型
	/**
	 * Starts as "" so that a message built by either constructor returns an empty string here, not
	 * null.
	 */
	private String speakTime = "";	//语音时长(本地记录中没有)
	private String friendHead;	//对方头像
	private String friend_name;	//对方姓名
	private String myHead;		//我的头像
	private String myName;		//我的姓名

	/**
	 * Every field except speakTime stays null until its setter is called.
	 */
	public ChatMessage() {
	}

	/**
	 * 从本地消息记录还原
	 */
	public ChatMessage(String msg_id, String myId, String friendId, String message,
			String isRead, String fileurl, String msg_time, String friendHead,
			String msg_type, String friend_name, String myHead, String myName) {
		// Arguments bind by position, and friendHead comes before msg_type in the list. All twelve
		// are Strings, so a swapped pair at a call site still compiles. The room field has no
		// parameter and stays null.
		this.msg_id = msg_id;
		this.myId = myId;
		this.friendId = friendId;
		this.message = message;
		this.isRead = isRead;
		this.fileurl = fileurl;
		this.msg_time = msg_time;
		this.friendHead = friendHead;
		this.msg_type = msg_type;
		this.friend_name = friend_name;
		this.myHead = myHead;
		this.myName = myName;
	}

	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public String getMyId() {
		return myId;
	}
	public void setMyId(String myId) {
		this.myId = myId;
	}
	public String getFriendId() {
		return friendId;
	}
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * The read flag is reached only through the names getisRead and setisRead, so callers must use
	 * this exact spelling.
	 */
	public String getisRead() {
		return isRead;
	}
	public void setisRead(String isRead) {
		this.isRead = isRead;
	}
	public String getFileurl() {
		return fileurl;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	public String getMsg_time() {
		return msg_time;
	}
	public void setMsg_time(String msg_time) {
		this.msg_time = msg_time;
	}
	public String getMsg_type() {
		return msg_type;
	}
	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}
	public String getSpeakTime() {
		return speakTime;
	}
	public void setSpeakTime(String speakTime) {
		this.speakTime = speakTime;
	}
	public String getFriendHead() {
		return friendHead;
	}
	public void setFriendHead(String friendHead) {
		this.friendHead = friendHead;
	}
	public String getFriend_name() {
		return friend_name;
	}
	public void setFriend_name(String friend_name) {
		this.friend_name = friend_name;
	}
	public String getMyHead() {
		return myHead;
	}
	public void setMyHead(String myHead) {
		this.myHead = myHead;
	}
	public String getMyName() {
		return myName;
	}
	public void setMyName(String myName) {
		this.myName = myName;
	}
}
