/*
 * Holds one home-page recommendation: a course with title, content text and picture, plus the
 * teacher who gives it, by id, name and avatar. The course id and teacher id can be read back; the
 * recommendation id, creation time and teacher name can only be set.
 */
package com.telvetra.yogaapp.data.getinfo;

import java.io.Serializable;

/**
 * 首页推荐的课程及其老师
 */
public class RecommendTeacherInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;	//推荐id
	private String title;	//标题
	private String content;	//内容
	private String fileurl;	//图片
	/**
	 * The course id is read through getClassid, spelled with a lower-case "id".
	 */
	private String class_id;	//课程id
	private String createtime;	//时间
	private String teacher_id;	//老师id
	private String teacher_name;	//老师姓名
	private String teacher_headpic;	//老师头像

	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getFileurl() {
		return fileurl;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	public String getClassid() {
		return class_id;
	}
	public void setClassid(String class_id) {
		this.class_id = class_id;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getTeacherId() {
		return teacher_id;
	}
	public void setTeacherId(String teacher_id) {
		this.teacher_id = teacher_id;
	}
	public void setTeacherName(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	/**
	 * Returns the teacher's avatar address (teacher_headpic) under the name getTeacherPic.
	 */
	public String getTeacherPic() {
		return teacher_headpic;
	}
	public void setTeacherPic(String teacher_headpic) {
		this.teacher_headpic = teacher_headpic;
	}
}
