/*
 * Wraps a reply whose follow array holds Follow entries, along with the status from ResultBean.
 */
package com.torlevex.bean;

/**
 * 用于接收后台返回的Follow数据
 */
public class FollowBean extends ResultBean {

    private Follow[] follow;

    public Follow[] getFollow() {
        return follow;
    }

    public void setFollow(Follow[] follow) {
        this.follow = follow;
    }

}
