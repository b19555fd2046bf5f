/*
 * Holds one friend, or one student in a class, as an id, a name and an avatar address. Unlike the
 * chat message and room classes next to it, it is not Serializable.
 */
package com.telvetra.yogaapp.chat.data;

/**
 * 好友(或班级学生)
 */
public class FriendsInfo {

	private String friend_id;	//好友id
	private String friend_name;	//好友姓名
	private String headpic;	//头像

	/**
	 * Accessor names differ from the field names: getFriendId reads friend_id and getFriendname
	 * reads friend_name.
	 */
	public String getFriendId() {
		return friend_id;
	}
	public void setFriendId(String friend_id) {
		this.friend_id = friend_id;
	}
	public String getFriendname() {
		return friend_name;
	}
	public void setFriendname(String friend_name) {
		this.friend_name = friend_name;
	}
	public String getHeadpic() {
		return headpic;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
}
