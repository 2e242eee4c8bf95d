package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * isValidTransportType compares each constant's name, lower-cased, against Transport.type.
 */
public enum VenueDetailsElement$Transport$TransportType {
    SUBWAY,
    CAR,
    BIKE,
    BUS
}
