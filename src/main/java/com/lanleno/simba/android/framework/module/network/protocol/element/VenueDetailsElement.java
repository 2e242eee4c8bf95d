/*
 * Holds one venue's details together with checks on whether they are complete. The constructor
 * gives every string field an empty string and every list an empty list, so a fresh object has no
 * nulls but fails isValid. isValid combines required text fields, non-zero coordinates, a photo
 * URL and at least one valid header image. The nested Transport, HeaderImage and Guide types each
 * carry their own isValid and isInvalid pair.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.webkit.URLUtil;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;
import java.util.Locale;

public class VenueDetailsElement extends ProtocolBase {

	private static final String EMPTY_STR = "";

	/** Venue name. */
	public String name;
	/** Venue cluster. */
	public String cluster;
	/** Latitude (Degrees). */
	public String latitude;
	/** Longitude (Degrees). */
	public String longitude;
	/** When to arrive at the venue. */
	public String whenToArrive;
	/** When to Arrive exception message as HTML. */
	public String whenToArriveExceptionHtml;
	/** List of all sport ids available in this venue. */ 
	public ArrayList<String> sportIds;
	/** URL photo. */
	public String urlImagePhoto;
	/** Services and Facilities as HTML. */
	public String servicesFacilitiesHtml;
	/** List of Services and Facilities. */
	public ArrayList<String> servicesFacilities;
	/** Venue Illustrated Map provided by a download URL. */
	public String urlVenueIllustratedMap;
	/** All public transports available for this venue. */ 
	public ArrayList<VenueDetailsElement.Transport> transports;
	/** All guides available for this venue. */
	public ArrayList<VenueDetailsElement.Guide> guides;
	/**
	 * isValid needs at least one entry here whose URL passes HeaderImage.isValid.
	 */
	public ArrayList<VenueDetailsElement.HeaderImage> headerImages; 
	/** Brief text as HTML that is displayed below the transports list. */
	public String transportsFooterTextHtml;
	/** Brief text as HTML that is displayed above the transports list. */
	public String transportsHeaderTextHtml;
	public String id;
	public String description;
	public String address;
	
	public VenueDetailsElement() {
		sportIds = new ArrayList<String>();
		servicesFacilities = new ArrayList<String>();
		transports = new ArrayList<VenueDetailsElement.Transport>();
		guides = new ArrayList<VenueDetailsElement.Guide>();
		headerImages = new ArrayList<VenueDetailsElement.HeaderImage>();
		
		
		// Empty strings rather than null, so a fresh object can be read without null checks, while
		// isValid still treats these fields as missing.
		name = EMPTY_STR;
		cluster = EMPTY_STR;
		latitude = EMPTY_STR;
		longitude = EMPTY_STR;
		whenToArrive = EMPTY_STR;
		whenToArriveExceptionHtml = EMPTY_STR;
		urlImagePhoto = EMPTY_STR;
		servicesFacilitiesHtml = EMPTY_STR;
		urlVenueIllustratedMap = EMPTY_STR;
		transportsFooterTextHtml = EMPTY_STR;
		transportsHeaderTextHtml = EMPTY_STR;
		id = EMPTY_STR;
		description = EMPTY_STR;
		address = EMPTY_STR;
	}
	
	/**
	 * All eight checks must pass. name, cluster and id must be non-empty, while sportIds only
	 * needs to be non-null, so an empty sport list still passes. Transports and guides are not
	 * checked, so a venue with none of either can still be valid.
	 */
	public boolean isValid() {
		
		boolean isName = name != null && name.isEmpty() == false;
		boolean isCluster = cluster != null && cluster.isEmpty() == false;
		// Passes only when the value parsed by SBString.stringToDouble, with 0.0 as the default
		// argument, is non-zero. For example, "-22.97" passes, but "0" fails even though it is a
		// number.
		boolean isLatitude = latitude != null && latitude.isEmpty() == false && (SBString.stringToDouble(latitude, 0.0) != 0.0d);
		boolean isLongitude = longitude != null && longitude.isEmpty() == false && (SBString.stringToDouble(longitude, 0.0) != 0.0d);
		boolean isId = id != null && id.isEmpty() == false;
		boolean isSportIds = sportIds != null;
		// URLUtil.isValidUrl checks only the form of the URL, such as its scheme prefix, and not
		// whether it can be reached.
		boolean isUrlImagePhoto = urlImagePhoto != null && URLUtil.isValidUrl(urlImagePhoto);
		boolean isHeaderImages = hasHeaderImages();
			
		return isName && isCluster && isLatitude && isLongitude && isId &&
				isSportIds && isUrlImagePhoto && isHeaderImages;
	}
	
	/**
	 * Returns true at the first header image whose own isValid passes. A null or empty list, or a
	 * list where every image fails, gives false.
	 */
	private boolean hasHeaderImages() {
		boolean hasValidHeaders = false;
		if (headerImages != null &&
				headerImages.isEmpty() == false) {
			
			for (VenueDetailsElement.HeaderImage image : headerImages) {
				if (image.isValid()) {
					hasValidHeaders = true;
					break;
				}
			}
		}
		
		return hasValidHeaders;
	}
	
	/**
	 * The plain negation of isValid, so it runs every check again.
	 */
	public boolean isInvalid() {
		return !isValid();
	}


/**
 * A public-transport entry. It is valid when its type and HTML description are both non-empty.
 */
public static class Transport extends BaseElement {

    /** Transport type. */
    public String type;
    /** Description text as HTML. */
    public String descriptionHtml;

    /**
     * Starts both fields empty, so isValid runs without a null check and a fresh Transport is
     * invalid.
     */
    public Transport() {
        type = "";
        descriptionHtml = "";
    }

    /**
     * Both fields must be non-null and non-empty. Any non-empty type string passes here.
     */
    public boolean isValid() {
        return type != null && type.isEmpty() == false &&
                descriptionHtml != null && descriptionHtml.isEmpty() == false;
    }

    @SuppressWarnings("unused")
    private boolean isValidTransportType() {

        boolean isValid = false;

        VenueDetailsElement.Transport.TransportType[] transportTypes = VenueDetailsElement.Transport.TransportType.values();

        for (VenueDetailsElement.Transport.TransportType transportType : transportTypes) {
            if (transportType.name().toLowerCase(Locale.getDefault()).equals(type)) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    public boolean isInvalid() {
        return !isValid();
    }

public enum TransportType {
    SUBWAY,
    CAR,
    BIKE,
    BUS
}
}

/**
 * A header image with a single URL. The outer venue needs at least one of these to pass isValid.
 */
public static class HeaderImage extends BaseElement {

    public String urlImage;

    public HeaderImage() {
        urlImage = "";
    }

    /**
     * The empty default fails, so each image needs a URL that URLUtil accepts.
     */
    public boolean isValid() {
        return urlImage != null && URLUtil.isValidUrl(urlImage);
    }

    public boolean isInvalid() {
        return !isValid();
    }
}

/**
 * A downloadable guide. The outer venue's isValid does not check guides.
 */
public static class Guide extends BaseElement {

    /** Guide title. */
    public String title;
    /** Guide download URL. */
    public String urlDownload;

    public Guide() {
        title = "";
        urlDownload = "";
    }

    /**
     * Needs a non-empty title and a download URL that URLUtil accepts, so a fresh Guide with its
     * empty defaults fails.
     */
    public boolean isValid() {
        return title != null && title.isEmpty() == false &&
                urlDownload != null &&
                URLUtil.isValidUrl(urlDownload);
    }

    public boolean isInvalid() {
        return !isValid();
    }
}
}
