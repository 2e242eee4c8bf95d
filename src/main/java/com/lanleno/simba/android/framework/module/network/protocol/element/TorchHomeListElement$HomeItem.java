package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * images reuses HomeImage entries. Every field here starts null, including the list.
 */
public class TorchHomeListElement$HomeItem extends BaseElement {
    public String id = null;
    public String title = null;
    public String text = null;
    public ArrayList<TorchHomeListElement$HomeImage> images = null;
    public String videoId = null;
    public String datetime = null;
    public String category = null;
}
