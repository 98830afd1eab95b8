/*
 * Holds a reply that lists books: a last_day string, a count and a Book array, plus the ResultBean
 * status.
 */
package com.torlevex.bean;

public class NewBookBean extends ResultBean {
	private String last_day;
	/**
	 * count is a separate int and is not derived from the length of books.
	 */
	private int count;
	private Book[] books;

	public Book[] getBooks() {
		return books;
	}

	public int getCount() {
		return count;
	}

	public String getLast_day() {
		return last_day;
	}

	public void setBooks(Book[] books) {
		this.books = books;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLast_day(String last_day) {
		this.last_day = last_day;
	}
	
}
