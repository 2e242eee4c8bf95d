/*
 * Serializable holder for an HTML description and a list of image addresses. Unlike Venue,
 * VenueDetails and VenueImage, it stores these addresses exactly as given, without escaping them.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;
import java.util.List;

public class WhatIsThis implements Serializable {

	private String descriptionHTML;

	private List<String> imagesURL;

	public String getDescriptionHTML() {
		return descriptionHTML;
	}

	public void setDescriptionHTML(String descriptionHTML) {
		this.descriptionHTML = descriptionHTML;
	}

	public List<String> getImagesURL() {
		return imagesURL;
	}

	public void setImagesURL(List<String> imagesURL) {
		this.imagesURL = imagesURL;
	}

}
