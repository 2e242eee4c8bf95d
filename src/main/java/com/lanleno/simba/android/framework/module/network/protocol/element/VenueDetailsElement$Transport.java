package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.Locale;

public class VenueDetailsElement$Transport extends BaseElement {

    /** Transport type. */
    public String type;
    /** Description text as HTML. */
    public String descriptionHtml;

    public VenueDetailsElement$Transport() {
        type = "";
        descriptionHtml = "";
    }

    /**
     * Both fields must be non-empty. type is not checked against TransportType here.
     */
    public boolean isValid() {
        return type != null && type.isEmpty() == false &&
                descriptionHtml != null && descriptionHtml.isEmpty() == false;
    }

    /**
     * Returns true only when type equals a lower-cased constant name, for example "bus". "BUS"
     * does not match.
     */
    @SuppressWarnings("unused")
    private boolean isValidTransportType() {

        boolean isValid = false;

        VenueDetailsElement$Transport$TransportType[] transportTypes = VenueDetailsElement$Transport$TransportType.values();

        for (VenueDetailsElement$Transport$TransportType transportType : transportTypes) {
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
}
