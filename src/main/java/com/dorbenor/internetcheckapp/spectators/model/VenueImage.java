/*
 * Wraps one venue image address. The one-argument constructor and the setter both store the
 * ConnectionUtil-escaped form, while the no-argument constructor leaves the address null.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;

import java.io.Serializable;

public class VenueImage implements Serializable {


	private static final long serialVersionUID = 8381133691826553273L;

	private String urlImage;

	public VenueImage() {}

	public VenueImage(String urlImage) {
		setUrlImage(urlImage);
	}

	public String getUrlImage() {
		return urlImage;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = ConnectionUtil.escapedURL(urlImage);
	}

}
