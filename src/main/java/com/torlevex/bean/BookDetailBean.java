/*
 * Carries one book's detail reply on top of the success flag and message from ResultBean. It holds
 * bibliographic strings, a float average score, several int fields, the Item and Peri arrays and
 * the isInMyLove flag. Field names keep snake_case, such as marc_rec_no and toal_person, and the
 * accessors mirror them. toMarcInfo copies the bibliographic subset into a new MarcInfo.
 */
package com.torlevex.bean;

public class BookDetailBean extends ResultBean {
	private String author;
	/**
	 * avg_score is a float; lend_times, toal_person and view_count are ints that stay 0 when never
	 * set.
	 */
	private float avg_score;
	private String doc_type_name;
	private String isbn;
	private int lend_times;
	private String marc_rec_no;
	private String pub_year;
	private String publisher;
	private String title;
	private int toal_person;
	private int view_count;
	/**
	 * items and peris stay null until set, so callers need a null check before iterating.
	 */
	private Item[] items;
	private Peri[] peris;
	/**
	 * isInMyLove defaults to false; its accessors are named isInMyLove and setInMyLove.
	 */
	private boolean isInMyLove;

	public String getAuthor() {
		return author;
	}

	public float getAvg_score() {
		return avg_score;
	}

	public String getDoc_type_name() {
		return doc_type_name;
	}

	public String getIsbn() {
		return isbn;
	}

	public Item[] getItems() {
		return items;
	}

	public int getLend_times() {
		return lend_times;
	}

	public String getMarc_rec_no() {
		return marc_rec_no;
	}

	public Peri[] getPeris() {
		return peris;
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

	public int getToal_person() {
		return toal_person;
	}

	public int getView_count() {
		return view_count;
	}

    public boolean isInMyLove() {
        return isInMyLove;
    }

    public void setAuthor(String author) {
		this.author = author;
	}

	public void setAvg_score(float avg_score) {
		this.avg_score = avg_score;
	}

	public void setDoc_type_name(String doc_type_name) {
		this.doc_type_name = doc_type_name;
	}

    public void setInMyLove(boolean isInMyLove) {
        this.isInMyLove = isInMyLove;
    }

    public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public void setItems(Item[] items) {
		this.items = items;
	}

	public void setLend_times(int lend_times) {
		this.lend_times = lend_times;
	}

	public void setMarc_rec_no(String marc_rec_no) {
		this.marc_rec_no = marc_rec_no;
	}

	public void setPeris(Peri[] peris) {
		this.peris = peris;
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

	public void setToal_person(int toal_person) {
		this.toal_person = toal_person;
	}

	public void setView_count(int view_count) {
		this.view_count = view_count;
	}

    /**
     * Copies author, marc_rec_no, doc_type_name, isbn, pub_year, publisher and title. The score,
     * the int fields, the arrays and isInMyLove are not carried over.
     */
    public MarcInfo toMarcInfo() {
        MarcInfo result = new MarcInfo();
        result.setAuthor(author);
        result.setMarc_rec_no(marc_rec_no);
        result.setDoc_type_name(doc_type_name);
        result.setIsbn(isbn);
        result.setPub_year(pub_year);
        result.setPublisher(publisher);
        result.setTitle(title);
        return result;
    }
}
