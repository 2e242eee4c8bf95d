package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * Holds one photo URL, which starts null.
 */
public class TorchSportsElement$PhotoElem extends BaseElement {
    public String imageUrl;
}
