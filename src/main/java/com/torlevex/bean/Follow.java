/*
 * Holds one followed record: its record number, title, the ret_date string and an array of Review
 * entries.
 */
package com.torlevex.bean;

/**
 * 关注列表Bean
 */
public class Follow implements MarcRecNoProvider {

    private String marc_rec_no;
    private String title;
    private String ret_date;
    private Review[] review;

    /**
     * getMarcRecNo and getMarc_rec_no return the same field. A Follow can therefore be read as a
     * MarcRecNoProvider or through its snake_case getter.
     */
    @Override
    public String getMarcRecNo() {
        return marc_rec_no;
    }

    public String getMarc_rec_no() {
        return marc_rec_no;
    }

    public String getRet_date() {
        return ret_date;
    }

    public Review[] getReview() {
        return review;
    }

    public String getTitle() {
        return title;
    }

    public void setMarc_rec_no(String marc_rec_no) {
        this.marc_rec_no = marc_rec_no;
    }

    public void setRet_date(String ret_date) {
        this.ret_date = ret_date;
    }

    public void setReview(Review[] review) {
        this.review = review;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
