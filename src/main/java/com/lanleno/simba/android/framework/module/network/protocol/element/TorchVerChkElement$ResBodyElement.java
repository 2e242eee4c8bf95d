package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * Version entry for one platform. version starts null.
 */
public class TorchVerChkElement$ResBodyElement extends BaseElement {
    /** Element this body belongs to. */
    final TorchVerChkElement parent;
    public String version = null;

    public TorchVerChkElement$ResBodyElement(TorchVerChkElement parent) {
        this.parent = parent;
    }
}
