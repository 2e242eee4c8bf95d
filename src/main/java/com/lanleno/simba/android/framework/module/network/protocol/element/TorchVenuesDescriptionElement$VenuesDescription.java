package com.lanleno.simba.android.framework.module.network.protocol.element;

public class TorchVenuesDescriptionElement$VenuesDescription {
    /** Element this description belongs to. */
    final TorchVenuesDescriptionElement parent;
    public String venue_code;
    public String en_name;
    public String pt_name;
    public String en_desc;
    public String pt_desc;

    /**
     * Every string is set to null explicitly, so readers must null-check each field.
     */
    public TorchVenuesDescriptionElement$VenuesDescription(TorchVenuesDescriptionElement parent) {
        this.parent = parent;
        venue_code = null;
        en_name = null;
        pt_name = null;
        en_desc = null;
        pt_desc = null;
    }
}
