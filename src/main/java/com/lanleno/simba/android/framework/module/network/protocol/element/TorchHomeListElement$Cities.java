package com.lanleno.simba.android.framework.module.network.protocol.element;

public class TorchHomeListElement$Cities extends BaseElement {
    /** Element this city belongs to. */
    final TorchHomeListElement parent;
    public String cityId = null;
    public String cityName = null;

    /**
     * parent is fixed at construction. cityId and cityName start null.
     */
    public TorchHomeListElement$Cities(TorchHomeListElement parent) {
        this.parent = parent;
    }
}
