/*
 * Holds one notice as three plain strings, title, content and pub_time, each set and read through
 * its own accessor pair without checks.
 */
package com.torlevex.bean;

public class Notice{
	private String title;
	private String content;
	private String pub_time;
	public String getContent() {
		return content;
	}
	public String getPub_time() {
		return pub_time;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setPub_time(String pub_time) {
		this.pub_time = pub_time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
