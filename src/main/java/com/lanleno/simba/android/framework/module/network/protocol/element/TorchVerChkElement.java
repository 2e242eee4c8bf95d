/*
 * Holds a response body with one version entry for each of three platforms plus a general version
 * string. Body objects at both levels keep the outer element, passed to their only constructor.
 * Every field starts null, so a platform that was never set shows up as a null body.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

public class TorchVerChkElement extends ResServerProtocolBase {

    public TorchVerChkElement.ResOSBodyElement body = null;

public static class ResOSBodyElement extends BaseElement {
    /** Element this body belongs to. */
    final TorchVerChkElement parent;
    public TorchVerChkElement.ResBodyElement ios = null;
    public TorchVerChkElement.ResBodyElement android = null;
    public TorchVerChkElement.ResBodyElement windows = null;
    public String version = null;

    public ResOSBodyElement(TorchVerChkElement parent) {
        this.parent = parent;
    }
}

public static class ResBodyElement extends BaseElement {
    /** Element this body belongs to. */
    final TorchVerChkElement parent;
    public String version = null;

    public ResBodyElement(TorchVerChkElement parent) {
        this.parent = parent;
    }
}
}
