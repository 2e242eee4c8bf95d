package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class TorchVenuesListElement extends ProtocolBase {

    /**
     * items starts empty, so a fresh instance never needs a null check.
     */
    public ArrayList<TorchVenuesListElement$VenueElem> items = new ArrayList<TorchVenuesListElement$VenueElem>();

}
