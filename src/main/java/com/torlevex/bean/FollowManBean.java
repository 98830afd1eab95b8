/*
 * Wraps a reply whose follow array holds Book entries; FollowTabChangeListener requests it for the
 * tab_2 list.
 */
package com.torlevex.bean;

/**
 * 用于接收后台返回的“我的关注”数据
 */
public class FollowManBean extends ResultBean {

    private Book[] follow;

    public Book[] getFollow() {
        return follow;
    }

    public void setFollow(Book[] follow) {
        this.follow = follow;
    }

}
