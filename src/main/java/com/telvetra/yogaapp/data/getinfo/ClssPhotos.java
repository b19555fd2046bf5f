/*
 * Holds one photo's id plus the addresses of its small and original images, stored as given;
 * unlike most classes here it is not Serializable.
 */
package com.telvetra.yogaapp.data.getinfo;

public class ClssPhotos {

	private String id; //图片id
	private String picurl; //图片网址
	private String orginurl; //原始图片网址
	
	public String getPicId() {
		return id;
	}
	public void setPicId(String id) {
		this.id = id;
	}
	public String getSmallPic() {
		return picurl;
	}
	public void setSmallPic(String picurl) {
		this.picurl = picurl;
	}
	public String getOrginPic() {
		return orginurl;
	}
	public void setOrginPic(String orginurl) {
		this.orginurl = orginurl;
	}
}
