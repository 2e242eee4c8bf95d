package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * Both lists start null. The three counts are strings, so parse them before doing arithmetic.
 */
public class TorchSportsElement extends ProtocolBase {
	public ArrayList<TorchSportsElement$VenueElem> venues;
	public ArrayList<TorchSportsElement$PhotoElem> photos;
    public String why;
    public String athletesCount;
    public String countriesCount;
    public String eventsCount;
    public String description;
    public String debut;
    public String aim;
    public String guideUrl;
}
