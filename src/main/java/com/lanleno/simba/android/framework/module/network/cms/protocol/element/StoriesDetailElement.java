/*
 * Holds a story detail record: id, title, two text fields, datetime, video id, main image URL and
 * copy, plus a list of titled images.
 */
package com.lanleno.simba.android.framework.module.network.cms.protocol.element;

import java.util.ArrayList;

public class StoriesDetailElement {
    public String id;
    public String title;
    public String text1;
    public String text2;
    public String dateTime;
    public String videoId;
    public String mainImageUrl;
    public String mainImageCopy;
    
    public ArrayList<StoriesImage> images;
    public static class StoriesImage {
        public String title;
        public String url;
    }
}
