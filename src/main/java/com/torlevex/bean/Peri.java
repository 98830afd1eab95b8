/*
 * Plain holder for three strings, info, item_stat and location, each written and read through one
 * setter and one getter without any checks.
 */
package com.torlevex.bean;

public class Peri{
	private String info;
	private String item_stat;
	private String location;
	public String getInfo() {
		return info;
	}
	public String getItem_stat() {
		return item_stat;
	}
	public String getLocation() {
		return location;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setItem_stat(String item_stat) {
		this.item_stat = item_stat;
	}
	public void setLocation(String location) {
		this.location = location;
	}

}
