/*
 * Holds a book search reply: a count and an array of Book entries, plus the ResultBean status.
 */
package com.torlevex.bean;

/**
 * 图书搜索结果Bean
 */
public class BookSearchBean extends ResultBean {
	private int count;
	private Book[] books;

	public Book[] getBooks() {
		return books;
	}

	public int getCount() {
		return count;
	}

	public void setBooks(Book[] books) {
		this.books = books;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
