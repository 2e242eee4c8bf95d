/*
 * Serializable value that holds a transport's type and its free-text description. The two-argument
 * constructor passes both values through the setters, so construction and later updates go through
 * the same code path.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;

public class Transport implements Serializable {

	private static final long serialVersionUID = -8110700891497109813L;

	private String description;
	private String type;

	public Transport() {

	}

	public Transport(String type, String description) {
		this();
		setType(type);
		setDescription(description);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
