/*
 * Row of the locally kept follow list, built entirely through the constructor. It has no setters,
 * and the id is stored but no getter returns it.
 */
package com.torlevex.bean;

/**
 * 本地保存的一条关注动态: 还书记录(name与review为空)或一条评论
 */
public class FollowForDB {
	private long id;
	private String marcRecNo;
	private String title;
	private String time;
	private String name;
	private String review;

	public FollowForDB(long id, String marcRecNo, String title, String time, String name, String review) {
		this.id = id;
		this.marcRecNo = marcRecNo;
		this.title = title;
		this.time = time;
		this.name = name;
		this.review = review;
	}

	public String getMarcRecNo() {
		return marcRecNo;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getName() {
		return name;
	}

	public String getReview() {
		return review;
	}
}
