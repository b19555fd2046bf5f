/*
 * Holds one system notice with id, type, content and time. Accessor names follow the chat message
 * style, so getMsgContent returns content and getMsg_time returns create_time.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 系统消息
 */
public class SystemNoticeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String msg_id;	//消息id
	private String msg_type;	//消息类型
	private String content;	//内容
	/**
	 * The time is reached through getMsg_time and setMsg_time; there is no create-time accessor.
	 */
	private String create_time;	//时间

	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public String getMsg_type() {
		return msg_type;
	}
	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}
	public String getMsgContent() {
		return content;
	}
	public void setMsgContent(String content) {
		this.content = content;
	}
	public String getMsg_time() {
		return create_time;
	}
	public void setMsg_time(String create_time) {
		this.create_time = create_time;
	}
}
