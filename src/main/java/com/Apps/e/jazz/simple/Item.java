package com.Apps.e.jazz.simple;

/**
 * One database record; the fields are named as the database's keys.
 */
public class Item {

	private int category;
	private String name;
	private String url;

	/**
	 * getValue needs this no-argument constructor; it then fills the fields by name.
	 */
	public Item() {
	}

	public int getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
