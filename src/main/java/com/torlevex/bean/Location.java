/*
 * Holds the fields of one location entry: the call_no, location and location_code strings, the int
 * fields max_preg_days and preg_keep_days, and a Param array take_location.
 */
package com.torlevex.bean;

/**
 * 
 * 可预约地点
 * 
 */
public class Location {
    private String call_no;
    private String location;
    private String location_code;
    /**
     * Both int fields stay 0 when never set.
     */
    private int max_preg_days;
    private int preg_keep_days;
    /**
     * take_location stays null until set, so a missing list and an empty one differ as null versus
     * a zero-length array.
     */
    private Param[] take_location;

    public String getCall_no() {
        return call_no;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_code() {
        return location_code;
    }

    public int getMax_preg_days() {
        return max_preg_days;
    }

    public int getPreg_keep_days() {
        return preg_keep_days;
    }

    public Param[] getTake_location() {
        return take_location;
    }

    public void setCall_no(String call_no) {
        this.call_no = call_no;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public void setMax_preg_days(int max_preg_days) {
        this.max_preg_days = max_preg_days;
    }

    public void setPreg_keep_days(int preg_keep_days) {
        this.preg_keep_days = preg_keep_days;
    }

    public void setTake_location(Param[] take_location) {
        this.take_location = take_location;
    }
}
