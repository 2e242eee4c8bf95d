/*
 * Holds a list of venues that the constructor creates empty, and each venue has its own validity
 * check. A venue starts with empty strings and an empty sport id list, so a fresh venue is invalid
 * until its required fields are filled.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;
import android.webkit.URLUtil;
import com.lanleno.simba.android.framework.utilities.SBString;

public class VenuesElement extends ProtocolBase {
	
	private static final String EMPTY_STR = "";

	public VenuesElement() {
		// The list is created here, and its declaration below has no initializer, so a new
		// instance starts with an empty list rather than null.
		items = new ArrayList<VenuesElement.Venue>();
	}
	public ArrayList<VenuesElement.Venue> items;

public static class Venue extends BaseElement {

    /** Venue id. */
    public String id;
    /** Venue name. */
    public String name;
    /** Venue cluster. */
    public String cluster;
    /** Latitude (Degrees). */
    public String latitude;
    /** Longitude (Degrees). */
    public String longitude;
    /** List of all Sports ids available in this venue. */
    public ArrayList<String> sportIds;
    /** URl to venue photo. */
    public String urlImagePhoto;

    /**
     * Empty defaults let isValid run without null checks and make a fresh venue fail until it is
     * filled in.
     */
    public Venue() {
        id = "";
        name = "";
        cluster = "";
        latitude = "";
        longitude = "";
        urlImagePhoto = "";
        sportIds = new ArrayList<String>();
    }

    /**
     * The same rules as VenueDetailsElement.isValid without the header image check: id, name and
     * cluster non-empty, both coordinates non-zero after parsing, a photo URL that URLUtil
     * accepts, and sportIds non-null even when empty.
     */
    public boolean isValid() {

        boolean isId = id != null &&
                id.isEmpty() == false;
        boolean isName = name != null &&
                name.isEmpty() == false;
        boolean isCluster = cluster != null &&
                cluster.isEmpty() == false;
        // For example, "-22.9" passes, while "0" or "0.0" fails because the parsed value is zero.
        boolean isLatitude = latitude != null &&
                latitude.isEmpty() == false &&
                (SBString.stringToDouble(latitude, 0.0) != 0.0d);
        boolean isLongitude = longitude != null &&
                longitude.isEmpty() == false &&
                (SBString.stringToDouble(longitude, 0.0) != 0.0d);
        boolean isUrlImagePhoto = urlImagePhoto != null &&
                URLUtil.isValidUrl(urlImagePhoto);
        boolean isSportIds = sportIds != null;

        return isId && isName &&
                isCluster && isLatitude &&
                isLongitude && isUrlImagePhoto &&
                isSportIds;
    }

    public boolean isInvalid() {
        return !isValid();
    }
}
}
