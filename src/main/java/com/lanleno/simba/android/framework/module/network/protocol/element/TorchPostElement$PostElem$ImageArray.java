package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * A single image made of a url and a title. PostElem.images holds a list of these.
 */
public class TorchPostElement$PostElem$ImageArray extends BaseElement {
    public String url = null;
    public String title = null;
}
