/*
 * Data holder for an itinerary: a list of location-and-time entries plus a map URL, a date and a
 * city name, all kept as strings with no parsing here.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class TorchItineraryElement extends ProtocolBase {

    public ArrayList<TorchItineraryElement.ItineraryElem> items;
    public String mapUrl;
    public String date;
    public String cityName;

public static class ItineraryElem extends BaseElement {

    public String locationName;
    public String datetime;

}
}
