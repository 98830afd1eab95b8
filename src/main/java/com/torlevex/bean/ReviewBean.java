/*
 * Reply carrying an array of Review entries alongside the inherited status and message.
 */
package com.torlevex.bean;

/**
 * 评论列表返回结果
 */
public class ReviewBean extends ResultBean {

	private Review[] reviews;

	public Review[] getReviews() {
		return reviews;
	}

	public void setReviews(Review[] reviews) {
		this.reviews = reviews;
	}
}
