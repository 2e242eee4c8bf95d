/*
 * Data holder for a video list whose items start null. Each video holds an id, a time, a title, a
 * description and a preview URL as strings, plus the list element passed to its only constructor.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class VideoListElement extends ProtocolBase {

    public ArrayList<VideoListElement.VideoItem> items;

public static class VideoItem extends BaseElement {
    public String videoId;
    public String datetime;
    public String title;
    public String description;
    public String previewUrl;
    /** List this item belongs to. */
    final VideoListElement parent;

    public VideoItem(VideoListElement parent) {
        this.parent = parent;
    }
}
}
