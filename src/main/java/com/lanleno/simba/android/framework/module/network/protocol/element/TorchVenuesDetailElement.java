package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * whenToArrive is an int here and defaults to 0.
 */
public class TorchVenuesDetailElement extends ProtocolBase {

    public String id;
    public String cluster;
    public String name;
    public String description;
    public String latitude;
    public String longitude;
    public int whenToArrive;
    /**
     * servicesFacilities starts null, while the three lists below start empty.
     */
    public ArrayList<String> servicesFacilities;
    public String servicesFacilitesHtml;
    public ArrayList<String> sportIds = new ArrayList<String>();
    public ArrayList<TorchVenuesDetailElement$HeaderElem> headerImages = new ArrayList<TorchVenuesDetailElement$HeaderElem>();
    public ArrayList<TorchVenuesDetailElement$TransportElem> transports = new ArrayList<TorchVenuesDetailElement$TransportElem>();
    public String urlImagePhoto;
    public String urlVenueIllustratedMap;

}
