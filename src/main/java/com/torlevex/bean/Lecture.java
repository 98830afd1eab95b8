/*
 * Getter-only holder for a lecture's title, time, location, author and introduction; no code in
 * this class assigns the fields.
 */
package com.torlevex.bean;

/**
 * 讲座信息
 */
public class Lecture {
	private String title;
	private String time;
	private String location;
	private String author;
	private String introduction;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getLocation() {
		return location;
	}

	public String getAuthor() {
		return author;
	}

	public String getIntroduction() {
		return introduction;
	}
}
