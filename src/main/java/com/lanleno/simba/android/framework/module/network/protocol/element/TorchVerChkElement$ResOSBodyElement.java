package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * Each platform entry may be null. The top-level version is separate from the version inside each
 * platform entry.
 */
public class TorchVerChkElement$ResOSBodyElement extends BaseElement {
    /** Element this body belongs to. */
    final TorchVerChkElement parent;
    public TorchVerChkElement$ResBodyElement ios = null;
    public TorchVerChkElement$ResBodyElement android = null;
    public TorchVerChkElement$ResBodyElement windows = null;
    public String version = null;

    public TorchVerChkElement$ResOSBodyElement(TorchVerChkElement parent) {
        this.parent = parent;
    }
}
