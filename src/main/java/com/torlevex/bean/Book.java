/*
 * Book record whose fields have getters only, except for the isInMyLove flag. getMarcRecNo serves
 * MarcRecNoProvider callers, and toMarcInfo copies the descriptive fields into a new MarcInfo.
 */
package com.torlevex.bean;

/**
 * 检索结果、新书通报及关注图书中的一本书
 */
public class Book implements MarcRecNoProvider {
	private String marc_rec_no;
	private String title;
	private String author;
	private String publisher;
	private String pub_year;
	private String call_no;
	private int total_num;
	private int lend_num;
	/**
	 * The only field with a setter; it can change after the object has been built.
	 */
	private boolean isInMyLove;

	@Override
	public String getMarcRecNo() {
		return marc_rec_no;
	}

	public String getMarc_rec_no() {
		return marc_rec_no;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getPub_year() {
		return pub_year;
	}

	public String getCall_no() {
		return call_no;
	}

	public int getTotal_num() {
		return total_num;
	}

	public int getLend_num() {
		return lend_num;
	}

	public boolean isInMyLove() {
		return isInMyLove;
	}

	public void setInMyLove(boolean isInMyLove) {
		this.isInMyLove = isInMyLove;
	}

	/**
	 * Copies author, record number, year, publisher and title. call_no, the two counts and
	 * isInMyLove are not carried, so doc_type_name and isbn stay unset on the result.
	 */
	public MarcInfo toMarcInfo() {
		MarcInfo result = new MarcInfo();
		result.setAuthor(author);
		result.setMarc_rec_no(marc_rec_no);
		result.setPub_year(pub_year);
		result.setPublisher(publisher);
		result.setTitle(title);
		return result;
	}
}
