/*
 * Holds one locally saved chat friend: user id, push channel id, nickname, avatar and last chat
 * time. It also has five extra text columns, ext1 to ext5, which have no fixed meaning in this
 * code. Every field is a String with a matching getter and setter.
 */
package com.telvetra.yogaapp.data.sendinfo;

/**
 * 本地保存的聊天好友(CHAT_FRIENDS_INFO 表的一行)
 */
public class ChatFriendsInfo {

	private String user_id;	//好友id
	private String channel_id;	//推送通道id
	private String nick_name;	//昵称
	private String head_icon;	//头像
	/**
	 * The last chat time is stored as text, so it carries whatever format its writer used.
	 */
	private String last_chat_time;	//最后聊天时间
	/**
	 * The spare slots ext1 to ext5 are null until set; nothing in this class gives them a meaning,
	 * so check where they are written before reading one.
	 */
	private String ext1;
	private String ext2;
	private String ext3;
	private String ext4;
	private String ext5;

	public String getUserId() {
		return user_id;
	}
	public void setUserId(String user_id) {
		this.user_id = user_id;
	}
	public String getChannelId() {
		return channel_id;
	}
	public void setChannelId(String channel_id) {
		this.channel_id = channel_id;
	}
	public String getNickname() {
		return nick_name;
	}
	public void setNickname(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getIcon() {
		return head_icon;
	}
	public void setIcon(String head_icon) {
		this.head_icon = head_icon;
	}
	public String getLastTime() {
		return last_chat_time;
	}
	public void setLastTime(String last_chat_time) {
		this.last_chat_time = last_chat_time;
	}
	public String getExt1() {
		return ext1;
	}
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
	public String getExt2() {
		return ext2;
	}
	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
	public String getExt3() {
		return ext3;
	}
	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}
	public String getExt4() {
		return ext4;
	}
	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}
	public String getExt5() {
		return ext5;
	}
	public void setExt5(String ext5) {
		this.ext5 = ext5;
	}
}
