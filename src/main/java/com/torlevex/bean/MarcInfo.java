/*
 * Serializable book description with a getter and setter for each field; Book.toMarcInfo fills
 * five of them. No serialVersionUID is declared, so renaming, adding or retyping a field changes
 * the default one, and saved forms written earlier can then fail to deserialize.
 */
package com.torlevex.bean;

import java.io.Serializable;

/**
 * 收藏的书目信息,序列化后保存在数据库中
 */
public class MarcInfo implements Serializable {
	private String author;
	private String marc_rec_no;
	private String doc_type_name;
	private String isbn;
	private String pub_year;
	private String publisher;
	private String title;

	public String getAuthor() {
		return author;
	}

	public String getMarc_rec_no() {
		return marc_rec_no;
	}

	public String getDoc_type_name() {
		return doc_type_name;
	}

	public String getIsbn() {
		return isbn;
	}

	public String getPub_year() {
		return pub_year;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setMarc_rec_no(String marc_rec_no) {
		this.marc_rec_no = marc_rec_no;
	}

	public void setDoc_type_name(String doc_type_name) {
		this.doc_type_name = doc_type_name;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public void setPub_year(String pub_year) {
		this.pub_year = pub_year;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
