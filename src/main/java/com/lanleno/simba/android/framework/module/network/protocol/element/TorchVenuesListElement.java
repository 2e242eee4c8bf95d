/*
 * Data holder for a venue list, where each venue carries coordinates as strings, photo URLs in
 * several sizes and a competition string. Both the venue list and each venue's sport id list start
 * empty instead of null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class TorchVenuesListElement extends ProtocolBase {

    public ArrayList<TorchVenuesListElement.VenueElem> items = new ArrayList<TorchVenuesListElement.VenueElem>();


public static class VenueElem extends BaseElement {

    public String id;
    public String cluster;
    public String name;
    public String latitude;
    public String longitude;
    public ArrayList<String> sportIds = new ArrayList<String>();
    public String urlImagePhoto;
    public String urlImagePhotoSmall;
    public String urlImagePhotoMedium;
    public String urlImagePhotoLarge;
    public String competition;
}
}
