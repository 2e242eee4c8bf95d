package com.lanleno.simba.android.framework.module.network.protocol.element;

public class VideoListElement$VideoItem extends BaseElement {
    public String videoId;
    public String datetime;
    public String title;
    public String description;
    public String previewUrl;
    /** List this item belongs to. */
    final VideoListElement parent;

    /**
     * parent is set once and not checked for null. The other fields start null.
     */
    public VideoListElement$VideoItem(VideoListElement parent) {
        this.parent = parent;
    }
}
