/*
 * Data holder for a list of posts, where each post holds text fields, an optional image list and a
 * count. Images are nested inside the post type as a URL and title pair that both start null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class TorchPostElement extends ProtocolBase {

    public ArrayList<TorchPostElement.PostElem> items;


public static class PostElem extends BaseElement {
    public String id;
    public String datetime;
    public String title;
    public String text;
    public ArrayList<TorchPostElement.PostElem.ImageArray> images = null;
    public String category;
    public String copyright;
    public String cityName;
    public String videoId;
    public String previewUrl;
    public String tweet;
    /**
     * Kept as a string, so any arithmetic on it needs parsing first.
     */
    public String count;

public static class ImageArray extends BaseElement {
    public String url = null;
    public String title = null;
}
}
}
