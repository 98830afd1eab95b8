/*
 * Extends ResultBean with two arrays, preg_list of Preg and preg_arri_list of PregArri, stored by
 * reference; either stays null if never set.
 */
package com.torlevex.bean;

public class PregBean extends ResultBean{

	private Preg[] preg_list;
	private PregArri[] preg_arri_list;
	public PregArri[] getPreg_arri_list() {
		return preg_arri_list;
	}
	public Preg[] getPreg_list() {
		return preg_list;
	}
	public void setPreg_arri_list(PregArri[] preg_arri_list) {
		this.preg_arri_list = preg_arri_list;
	}
	public void setPreg_list(Preg[] preg_list) {
		this.preg_list = preg_list;
	}
	
	
}
