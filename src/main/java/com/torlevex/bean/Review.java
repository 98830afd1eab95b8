/*
 * Holds one review entry as strings: name, marc_rec_no, title, review text and review_time, each
 * with a plain getter and setter.
 */
package com.torlevex.bean;

public class Review implements MarcRecNoProvider{
	private String name;
	private String marc_rec_no;
	private String title;
	private String review;
	private String review_time;
	
	
	/**
	 * The MarcRecNoProvider accessor returns the same field as getMarc_rec_no, so either one
	 * reflects setMarc_rec_no.
	 */
	@Override
	public String getMarcRecNo() {
		return marc_rec_no;
	}
	public String getMarc_rec_no() {
		return marc_rec_no;
	}
	public String getName() {
		return name;
	}
	public String getReview() {
		return review;
	}
	public String getReview_time() {
		return review_time;
	}
	public String getTitle() {
		return title;
	}
	public void setMarc_rec_no(String marc_rec_no) {
		this.marc_rec_no = marc_rec_no;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReview(String review) {
		this.review = review;
	}
	public void setReview_time(String review_time) {
		this.review_time = review_time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
