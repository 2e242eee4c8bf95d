package com.dorbenor.internetcheckapp.result.sns;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Fields are final, but the Bitmap and byte array are kept by reference, not copied. Instances
 * come only from SNSShareContent$Builder, because the constructor is package-private.
 */
public final class SNSShareContent {
    /**
     * Values for contentType. A builder that never calls setContentType leaves it at 0,
     * DEFAULT_TYPE.
     */
    public static final int DEFAULT_TYPE = 0;
    public static final int PHOTO_TYPE = 1;
    public static final int VIDEO_TYPE = 2;

    public final int contentType;

    public final Uri photoUri;
    public final String photoPath;

    public final String userName;
    public final String title;
    public final String caption;
    public final String description;
    public final String thumbnailUrl;
    public final String linkUrl;
    public final String shortUrl;
    public final String message;

    public final Uri videoUri;
    public final Bitmap photoBitmap;
    public final byte[] fileData;
    /**
     * Strings whose setter was never called stay null here. Only the builder's setters turn null
     * into "".
     */
    SNSShareContent(SNSShareContent$Builder builder) {
        this.contentType = builder.contentType;

        this.photoUri = builder.photoUri;
        this.photoPath = builder.photoPath;

        this.userName = builder.userName;
        this.title = builder.title;
        this.caption = builder.caption;
        this.description = builder.description;
        this.thumbnailUrl = builder.thumbnailUrl;
        this.linkUrl = builder.linkUrl;
        this.shortUrl = builder.shortUrl;
        this.message = builder.message;

        this.photoBitmap = builder.photoBitmap;
        this.videoUri = builder.videoUri;
        this.fileData = builder.fileData;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SNS Content");
        {

            // Any type other than PHOTO_TYPE, VIDEO_TYPE included, prints as "STORY". Both URIs,
            // the bitmap and fileData are left out.
            builder.append("\ncontentType  : " + (contentType == PHOTO_TYPE ? "photo" : "STORY"));
            builder.append("\nphotoPath    : " + (photoPath));
            builder.append("\nuserName     : " + (userName));
            builder.append("\nmedia_title        : " + (title));
            builder.append("\ncaption      : " + (caption));
            builder.append("\ndescription  : " + (description));
            builder.append("\nthumbnailUrl : " + (thumbnailUrl));
            builder.append("\nlinkUrl      : " + (linkUrl));
            builder.append("\nshortUrl     : " + (shortUrl));
            builder.append("\nmessgge      : " + (message));
        }
        return builder.toString();
    }
}
