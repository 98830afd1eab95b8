/*
 * Extends ResultBean with token and name strings plus max_lend_qty, an int that reads as 0 until
 * it is set.
 */
package com.torlevex.bean;

public class ReaderBean extends ResultBean {

	private String token;
	private String name;
	private int max_lend_qty;
	public int getMax_lend_qty() {
		return max_lend_qty;
	}
	public String getName() {
		return name;
	}
	public String getToken() {
		return token;
	}
	public void setMax_lend_qty(int max_lend_qty) {
		this.max_lend_qty = max_lend_qty;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
