/*
 * Holds one image entry of a dynamic row. bindDynamicImage uses imageResource, width and height as
 * pixel layout params and marginLeft, then passes the whole object to a click listener.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.links.adapter;

public class LinksDynamicCreatedItemData {

    public String url;
    public int      titleResource;
    public int      imageResource;
    public int      width;
    public int      height;
    public int      marginLeft;
    public String   pageName;

    public LinksDynamicCreatedItemData(String url, int title, int image, int width, int height, int leftMargin, String pageName) {
        this.url            = url;
        this.titleResource  = title;
        this.imageResource  = image;
        this.width          = width;
        this.height         = height;
        this.marginLeft     = leftMargin;
        this.pageName       = pageName;
    }

    /**
     * Image-only form: url, titleResource and pageName stay at their defaults of null, 0 and null.
     */
    public LinksDynamicCreatedItemData(int imageResource, int width, int height, int leftMargin) {
        this.url = null;
        this.imageResource = imageResource;
        this.width         = width;
        this.height        = height;
        this.marginLeft    = leftMargin;
    }
}
