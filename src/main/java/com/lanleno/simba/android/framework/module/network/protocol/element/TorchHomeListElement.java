/*
 * Plain data holder for a home list: lists of items, images and cities plus a selected city id and
 * name, all starting null. Each item may carry its own image list of the same image type used at
 * the top level. No code here fills or reads these fields.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class TorchHomeListElement extends ProtocolBase {
    public ArrayList<TorchHomeListElement.HomeItem> items = null;
    public ArrayList<TorchHomeListElement.HomeImage> images = null;
    public ArrayList<TorchHomeListElement.Cities> cities = null;
    public String cityId = null;
    public String cityName = null;

public static class HomeItem extends BaseElement {
    public String id = null;
    public String title = null;
    public String text = null;
    /**
     * Uses the same image type as the top-level images list, so one holder describes images in
     * both places.
     */
    public ArrayList<TorchHomeListElement.HomeImage> images = null;
    public String videoId = null;
    public String datetime = null;
    public String category = null;
}

public static class Cities extends BaseElement {
    /** Element this city belongs to. */
    final TorchHomeListElement parent;
    public String cityId = null;
    public String cityName = null;

    /**
     * The only constructor, so a city always takes an owner argument, kept in a final field.
     */
    public Cities(TorchHomeListElement parent) {
        this.parent = parent;
    }
}

public static class HomeImage extends BaseElement {
    public String size = null;
    public String url = null;
    public String description;
    public String author;
}
}
