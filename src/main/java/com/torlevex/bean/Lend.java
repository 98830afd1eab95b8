/*
 * Holds one lending record as strings: record number, author, title, barcode, call_no, lend_date,
 * norm_ret_date and location. It implements MarcRecNoProvider, so a Lend can be passed wherever a
 * record number source is taken, such as BookDetailActivity.fetchBookDetail.
 */
package com.torlevex.bean;

/**
 * 用于表示书籍借阅信息的实体类
 */
public class Lend implements MarcRecNoProvider {
    private String marc_rec_no;
    private String author;
    private String title;
    private String barcode;
    private String call_no;
    /**
     * The dates are kept as the raw strings that were set; nothing here parses them or checks
     * their format.
     */
    private String lend_date;
    private String norm_ret_date;

    private String location;

    public String getAuthor() {
        return author;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getCall_no() {
        return call_no;
    }

    public String getLend_date() {
        return lend_date;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Both getMarcRecNo and getMarc_rec_no read marc_rec_no, so setMarc_rec_no changes what either
     * one returns.
     */
    @Override
    public String getMarcRecNo() {
        return marc_rec_no;
    }

    public String getMarc_rec_no() {
        return marc_rec_no;
    }

    public String getNorm_ret_date() {
        return norm_ret_date;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCall_no(String call_no) {
        this.call_no = call_no;
    }

    public void setLend_date(String lend_date) {
        this.lend_date = lend_date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarc_rec_no(String marc_rec_no) {
        this.marc_rec_no = marc_rec_no;
    }

    public void setNorm_ret_date(String norm_ret_date) {
        this.norm_ret_date = norm_ret_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
