/*
 * Data holder with a list of venue code-and-name pairs, a list of photo URLs and several text
 * fields. The three counts are strings, so any arithmetic needs parsing first. Neither list is
 * created here, so each starts null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class TorchSportsElement extends ProtocolBase {
	public ArrayList<TorchSportsElement.VenueElem> venues;
	public ArrayList<TorchSportsElement.PhotoElem> photos;
    public String why;
    public String athletesCount;
    public String countriesCount;
    public String eventsCount;
    public String description;
    public String debut;
    public String aim;
    public String guideUrl;

public static class VenueElem extends BaseElement {
    public String code;
    public String name;
}

public static class PhotoElem extends BaseElement {
    public String imageUrl;
}
}
