/*
 * Carries one record's strings: marc_rec_no, location_code, title, author, location, call_no,
 * status, preg_date and preg_end_date. Setters store values as given, so any field not set stays
 * null. PregBean holds arrays of these in preg_list.
 */
package com.torlevex.bean;

public class Preg implements MarcRecNoProvider{
	private String marc_rec_no;
	private String location_code;
	private String title;
	private String author;
	private String location;
	private String call_no;
	private String status;
	private String preg_date;
	private String preg_end_date;
	
	public String getAuthor() {
		return author;
	}
	public String getCall_no() {
		return call_no;
	}
	public String getLocation() {
		return location;
	}
	public String getLocation_code() {
		return location_code;
	}
	/**
	 * Satisfies MarcRecNoProvider by returning the same marc_rec_no field as getMarc_rec_no, so a
	 * single setMarc_rec_no call changes both results.
	 */
	@Override
	public String getMarcRecNo() {
		return marc_rec_no;
	}
	public String getMarc_rec_no() {
		return marc_rec_no;
	}
	/**
	 * Dates are kept as raw strings, so any parsing or ordering is left to callers.
	 */
	public String getPreg_date() {
		return preg_date;
	}
	public String getPreg_end_date() {
		return preg_end_date;
	}
	public String getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setCall_no(String call_no) {
		this.call_no = call_no;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setLocation_code(String location_code) {
		this.location_code = location_code;
	}
	public void setMarc_rec_no(String marc_rec_no) {
		this.marc_rec_no = marc_rec_no;
	}
	public void setPreg_date(String preg_date) {
		this.preg_date = preg_date;
	}
	public void setPreg_end_date(String preg_end_date) {
		this.preg_end_date = preg_end_date;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
