/*
 * Data holder for one venue: its identity, latitude and longitude as strings, an arrival time as
 * an int, facility text, and lists of sport ids, header images and transports. GuideElem is
 * declared here, but no field of this class holds one.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class TorchVenuesDetailElement extends ProtocolBase {

    public String id;
    public String cluster;
    public String name;
    public String description;
    public String latitude;
    public String longitude;
    /**
     * An int that defaults to 0, so an unset value cannot be told apart from a real zero.
     */
    public int whenToArrive;
    public ArrayList<String> servicesFacilities;
    public String servicesFacilitesHtml;
    /**
     * This list and the two below are created empty, so callers can iterate them without a null
     * check unless something replaces them with null; servicesFacilities has no initializer and
     * starts null.
     */
    public ArrayList<String> sportIds = new ArrayList<String>();
    public ArrayList<TorchVenuesDetailElement.HeaderElem> headerImages = new ArrayList<TorchVenuesDetailElement.HeaderElem>();
    public ArrayList<TorchVenuesDetailElement.TransportElem> transports = new ArrayList<TorchVenuesDetailElement.TransportElem>();
    public String urlImagePhoto;
    public String urlVenueIllustratedMap;


public static class TransportElem extends BaseElement {

    public String type;
    public String descriptionHtml;

}

public static class GuideElem extends BaseElement {

    public String title;
    public String urlDownload;

}

public static class HeaderElem extends BaseElement {

    public String urlImages;
    public String urlImageSmall;
    public String urlImageMedium;
    public String urlImageLarge;

}
}
