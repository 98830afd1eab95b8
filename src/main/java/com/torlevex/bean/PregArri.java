/*
 * Holds one entry of PregBean's preg_arri_list. Its fields are take_location, marc_rec_no,
 * keep_end_date, title, author, location, call_no, preg_arri_date and status, all of them strings.
 * Setters store values without checks, so unset fields stay null.
 */
package com.torlevex.bean;

public class PregArri implements MarcRecNoProvider{
	private String take_location;
	private String marc_rec_no;
	private String keep_end_date;
	private String title;
	private String author;
	private String location;
	private String call_no;
	private String preg_arri_date;
	private String status;

	public String getAuthor() {
		return author;
	}

	public String getCall_no() {
		return call_no;
	}

	public String getKeep_end_date() {
		return keep_end_date;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Implements MarcRecNoProvider over the same field that getMarc_rec_no reads. Code that only
	 * knows the interface therefore sees the value passed to setMarc_rec_no.
	 */
	@Override
	public String getMarcRecNo() {
		return marc_rec_no;
	}
	
	public String getMarc_rec_no() {
		return marc_rec_no;
	}

	public String getPreg_arri_date() {
		return preg_arri_date;
	}

	public String getStatus() {
		return status;
	}

	public String getTake_location() {
		return take_location;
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

	/**
	 * keep_end_date and preg_arri_date are plain strings, so comparing or formatting them is up to
	 * the caller.
	 */
	public void setKeep_end_date(String keep_end_date) {
		this.keep_end_date = keep_end_date;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMarc_rec_no(String marc_rec_no) {
		this.marc_rec_no = marc_rec_no;
	}

	public void setPreg_arri_date(String preg_arri_date) {
		this.preg_arri_date = preg_arri_date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTake_location(String take_location) {
		this.take_location = take_location;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
