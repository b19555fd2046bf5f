/*
 * Holds one picture or video resource: title, category, tags, file address and, for video, a
 * thumbnail address. It also serves as the body for fetching, uploading and deleting resources,
 * hence the token. Tags, file type and user id can only be set.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 图片、视频等媒体资源：列表项及获取、上传、删除资源的请求字段
 */
public class MediaInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//资源id
	private String userid;	//用户id
	private String createtime;	//上传时间
	private String title;	//标题
	private String fenlei;	//分类
	private String tags;	//标签
	private String fileurl;	//文件地址
	private String filetype;	//文件类型(图片、视频)
	/**
	 * The thumbnail address is read and written through getPic_url and setPic_url.
	 */
	private String picture_fileurl;	//视频缩略图
	private String token;

	public String getDataId() {
		return id;
	}
	public void setDataId(String id) {
		this.id = id;
	}
	public void setUserId(String userid) {
		this.userid = userid;
	}
	public String getCreateTime() {
		return createtime;
	}
	public void setCreateTime(String createtime) {
		this.createtime = createtime;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFenlei() {
		return fenlei;
	}
	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	/**
	 * Returns fileurl, which is the media file itself; a video's thumbnail comes from getPic_url
	 * instead.
	 */
	public String getFileUrl() {
		return fileurl;
	}
	public void setFileUrl(String fileurl) {
		this.fileurl = fileurl;
	}
	public void setFileType(String filetype) {
		this.filetype = filetype;
	}
	public String getPic_url() {
		return picture_fileurl;
	}
	public void setPic_url(String picture_fileurl) {
		this.picture_fileurl = picture_fileurl;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
