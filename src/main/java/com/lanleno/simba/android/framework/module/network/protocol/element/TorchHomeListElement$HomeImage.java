package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * size is kept as text, not a number. Every field starts null.
 */
public class TorchHomeListElement$HomeImage extends BaseElement {
    public String size = null;
    public String url = null;
    public String description;
    public String author;
}
