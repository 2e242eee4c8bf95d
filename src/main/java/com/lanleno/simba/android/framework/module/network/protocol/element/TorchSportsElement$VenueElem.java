package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * A venue reference given by code and name. Both start null.
 */
public class TorchSportsElement$VenueElem extends BaseElement {
    public String code;
    public String name;
}
