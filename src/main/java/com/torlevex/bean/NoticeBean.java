/*
 * Extends ResultBean with two arrays, Lecture and Notice, which the setters store by reference and
 * the getters return unchanged.
 */
package com.torlevex.bean;

public class NoticeBean extends ResultBean{

	private Lecture[] lectures;
	private Notice[] notice;
	public Lecture[] getLectures() {
		return lectures;
	}
	public Notice[] getNotice() {
		return notice;
	}
	public void setLectures(Lecture[] lectures) {
		this.lectures = lectures;
	}
	public void setNotice(Notice[] notice) {
		this.notice = notice;
	}
	
}
