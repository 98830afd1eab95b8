/*
 * Pairs a long id with a MarcInfo and exposes that MarcInfo's record number as a
 * MarcRecNoProvider.
 */
package com.torlevex.bean;

/**
 * 图书信息
 */
public class MyLove implements MarcRecNoProvider {
    private long id;
    private MarcInfo marcInfo;

    public long getId() {
        return id;
    }

    public MarcInfo getMarcInfo() {
        return marcInfo;
    }

    @Override
    public String getMarcRecNo() {
        // Throws NullPointerException if marcInfo was never set.
        return marcInfo.getMarc_rec_no();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMarcInfo(MarcInfo marcInfo) {
        this.marcInfo = marcInfo;
    }
}
