/*
 * Extends ResultBean with an id string and a Location array, both stored and returned as given.
 */
package com.torlevex.bean;

public class PregApplyBean extends ResultBean{

	private String id;
	private Location[] location;
	public String getId() {
		return id;
	}
	public Location[] getLocation() {
		return location;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLocation(Location[] location) {
		this.location = location;
	}
	
	
}
