/*
 * Wraps a reply whose lend array holds Lend entries, read with getLend and written with setLends.
 */
package com.torlevex.bean;

/**
 * 借阅信息返回结果
 */
public class LendBean extends ResultBean {

    private Lend[] lend;

    public Lend[] getLend() {
        return lend;
    }

    public void setLends(Lend[] lend) {
        this.lend = lend;
    }

}
