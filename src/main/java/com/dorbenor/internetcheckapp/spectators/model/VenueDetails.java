/*
 * Holds the optional detail sections of a venue: arrival timing, transport texts and list, header
 * images, guides, about text, services and facilities, an illustrated map address and a street
 * address. Each has-method treats both null and empty as absent. hasAnySection combines five of
 * these checks so a caller can tell whether any of those sections has content. The illustrated map
 * address is escaped when it is set.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;

import java.io.Serializable;
import java.util.List;

public class VenueDetails implements Serializable{

	/**
	 * Kept as a String, so hasWhenToArriveMinutes treats an empty string as absent, not a numeric
	 * zero.
	 */
	private String whenToArriveMinutes;
	private String whenToArriveExceptionHtml;
	private String transportHeaderText;
	private String transportFooterText;
	private List<VenueImage> headerImages;
	private List<Transport> transports;
	private List<Guide> guides;
	private String about;
	private String servicesFacilitiesHTML;
	private String illustratedMapURL;
	private String address;
	private List<String> servicesFacilities;

	public String getWhenToArriveMinutes() {
		return whenToArriveMinutes;
	}

	public void setWhenToArriveMinutes(String whenToArriveMinutes) {
		this.whenToArriveMinutes = whenToArriveMinutes;
	}

	public String getWhenToArriveExceptionHtml() {
		return whenToArriveExceptionHtml;
	}

	public void setWhenToArriveExceptionHtml(String whenToArriveExceptionHtml) {
		this.whenToArriveExceptionHtml = whenToArriveExceptionHtml;
	}

	public List<VenueImage> getHeaderImages() {
		return headerImages;
	}

	public void setHeaderImages(List<VenueImage> headerImages) {
		this.headerImages = headerImages;
	}

	public List<Transport> getTransports() {
		return transports;
	}

	public void setTransports(List<Transport> transports) {
		this.transports = transports;
	}

	public List<Guide> getGuides() {
		return guides;
	}

	public void setGuides(List<Guide> guides) {
		this.guides = guides;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getServicesFacilitiesHTML() {
		return servicesFacilitiesHTML;
	}

	public void setServicesFacilitiesHTML(String servicesFacilitiesHTML) {
		this.servicesFacilitiesHTML = servicesFacilitiesHTML;
	}

	public String getIllustratedMapURL() {
		return illustratedMapURL;
	}

	public void setIllustratedMapURL(String illustratedMapURL) {
		// Escapes the address through ConnectionUtil when it is set, so hasIllustratedMapURL tests
		// the escaped value rather than the raw input.
		this.illustratedMapURL = ConnectionUtil.escapedURL(illustratedMapURL);
	}

	public String getTransportFooterText() {
		return transportFooterText;
	}

	public void setTransportFooterText(String transportFooterText) {
		this.transportFooterText = transportFooterText;
	}

	public String getTransportHeaderText() {
		return transportHeaderText;
	}

	public void setTransportHeaderText(String transportHeaderText) {
		this.transportHeaderText = transportHeaderText;
	}

	/**
	 * True only for a non-null, non-empty address; a null value and an empty value both count as
	 * having no map.
	 */
	public boolean hasIllustratedMapURL() {
		return illustratedMapURL != null && !illustratedMapURL.isEmpty();
	}

	public List<String> getServicesFacilities() {
		return servicesFacilities;
	}

	public void setServicesFacilities(List<String> servicesFacilities) {
		this.servicesFacilities = servicesFacilities;
	}

	public boolean hasWhenToArriveMinutes() {
		return whenToArriveMinutes != null && !whenToArriveMinutes.isEmpty();
	}

	public boolean hasGuides() {
		return guides != null && !guides.isEmpty();
	}

	public boolean hasTransports() {
		return transports != null && !transports.isEmpty();
	}

	public boolean hasServicesFacilitiesHTML() {
		return servicesFacilitiesHTML != null && !servicesFacilitiesHTML.isEmpty();
	}

	public boolean hasServicesFacilities() {
		return servicesFacilities != null && !servicesFacilities.isEmpty();
	}

	/**
	 * Short-circuit OR of five checks, evaluated in the order written. Header images, about,
	 * address, the transport header and footer texts, the arrival exception HTML and the map
	 * address do not count. For example, a venue that has only an about text returns false.
	 */
	public boolean hasAnySection() {
		return hasWhenToArriveMinutes() || hasGuides() || hasTransports() || hasServicesFacilitiesHTML() || hasServicesFacilities();
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
