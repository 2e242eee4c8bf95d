package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * Coordinates are kept as text. sportIds starts empty, and every other field starts null.
 */
public class TorchVenuesListElement$VenueElem extends BaseElement {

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
