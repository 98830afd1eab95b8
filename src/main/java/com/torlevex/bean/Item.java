/*
 * Holds the five string fields of one entry in BookDetailBean's items array: barcode, book_stat,
 * call_no, campus and location, each with a plain getter and setter.
 */
package com.torlevex.bean;

public class Item {
	/**
	 * Every field is null until set.
	 */
	private String barcode;
	private String book_stat;
	private String call_no;
	private String campus;
	private String location;

	public String getBarcode() {
		return barcode;
	}

	public String getBook_stat() {
		return book_stat;
	}

	public String getCall_no() {
		return call_no;
	}

	public String getCampus() {
		return campus;
	}

	public String getLocation() {
		return location;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setBook_stat(String book_stat) {
		this.book_stat = book_stat;
	}

	public void setCall_no(String call_no) {
		this.call_no = call_no;
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}

	public void setLocation(String location) {
		this.location = location;
	}

}
