/*
 * Wraps a fixed record number string for code that takes a MarcRecNoProvider.
 */
package com.torlevex.bean;

public class MarcRecNoProviderImpl implements MarcRecNoProvider {

    private String marcRecNo;

    public MarcRecNoProviderImpl(String marcRecNo) {
        this.marcRecNo = marcRecNo;
    }

    @Override
    public String getMarcRecNo() {
        return marcRecNo;
    }
}
