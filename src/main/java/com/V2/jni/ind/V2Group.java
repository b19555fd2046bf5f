package com.V2.jni.ind;

/** A group (a conference, a crowd) as the native engine names it. */
public class V2Group {
	public long id;
	public String name;

	/**
	 * Takes the fields as given; neither the id nor the name is checked.
	 */
	public V2Group(long id, String name) {
		this.id = id;
		this.name = name;
	}
}
