package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * count is text, not a number, so parse it before any arithmetic. images starts null.
 */
public class TorchPostElement$PostElem extends BaseElement {
    public String id;
    public String datetime;
    public String title;
    public String text;
    public ArrayList<TorchPostElement$PostElem$ImageArray> images = null;
    public String category;
    public String copyright;
    public String cityName;
    public String videoId;
    public String previewUrl;
    public String tweet;
    public String count;
}
