/*
 * Groups venue descriptions into five separate lists, one per named field, each null until
 * assigned. Each description holds a venue code and two parallel sets of name and description
 * fields, prefixed en and pt, plus the element that owns it. Unlike the other holders in this
 * package, neither type extends a base class.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class TorchVenuesDescriptionElement {
	public ArrayList<TorchVenuesDescriptionElement.VenuesDescription> Deodoro = null;
	public ArrayList<TorchVenuesDescriptionElement.VenuesDescription> Maracana = null;
	public ArrayList<TorchVenuesDescriptionElement.VenuesDescription> Copacabana = null;
	public ArrayList<TorchVenuesDescriptionElement.VenuesDescription> Barra = null;
	public ArrayList<TorchVenuesDescriptionElement.VenuesDescription> Football = null;

public static class VenuesDescription {
    /** Element this description belongs to. */
    final TorchVenuesDescriptionElement parent;
    public String venue_code;
    public String en_name;
    public String pt_name;
    public String en_desc;
    public String pt_desc;

    /**
     * Setting the fields to null matches their Java default. The owner argument is required,
     * because this is the only constructor.
     */
    public VenuesDescription(TorchVenuesDescriptionElement parent) {
        this.parent = parent;
        venue_code = null;
        en_name = null;
        pt_name = null;
        en_desc = null;
        pt_desc = null;
    }
}
}
