/*
 * Holds a photo detail record: its id, title, preview URL, datetime string and a list of images,
 * each with its own URL, description and author.
 */
package com.lanleno.simba.android.framework.module.network.cms.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

import java.util.ArrayList;

public class PhotosDetailElement extends BaseElement{
    public String id;
    public String title;
    
    public String previewUrl;
    public String datetime;
    public ArrayList<PhotosDetailElement.PhotosImage> photos;
    public static class PhotosImage extends BaseElement{
        public String url;
        public String description;
        public String author;
    }
}
