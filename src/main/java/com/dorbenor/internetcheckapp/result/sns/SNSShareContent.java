/*
 * Holds one immutable set of share data: a content type, photo and video references, text fields
 * and raw bytes. The nested Builder assembles it, and callers read it through public final fields.
 * Builder setters store values and return the builder for chaining. build copies every builder
 * field into a new instance, so later builder calls do not alter content already built. toString
 * prints the type and the text fields for logging.
 */
package com.dorbenor.internetcheckapp.result.sns;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Fields are final, but the Bitmap and byte array are kept by reference, not copied. Instances
 * come only from SNSShareContent.Builder, because the constructor is package-private.
 */
public final class SNSShareContent {
    /**
     * These are content type codes. A Builder that never calls setContentType leaves 0, which is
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
    SNSShareContent(SNSShareContent.Builder builder) {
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
        // Only PHOTO_TYPE prints as photo, and any other value, including VIDEO_TYPE, prints as
        // STORY. The Uris, bitmap and file bytes are not printed, and unset text fields show as
        // null.
        StringBuilder builder = new StringBuilder("SNS Content");
        {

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

/**
 * Collects values for SNSShareContent, with package-private fields so the constructor can read
 * them directly. One builder can call build more than once, and each call makes a separate
 * instance from the current values.
 */
public static class Builder {
    int contentType;

    Uri photoUri;
    String photoPath;

    String userName;
    String title;
    String caption;
    String description;
    String thumbnailUrl;
    String linkUrl;
    String shortUrl;
    String message;

    Bitmap photoBitmap;
    Uri videoUri;
    byte[] fileData;

    /**
     * Any int is accepted, with no check against the three type constants.
     */
    public Builder setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public Builder setPhotoUri(Uri uri) {
        this.photoUri = uri;
        return this;
    }

    /**
     * This setter and the other text setters turn a null argument into an empty string, so
     * setTitle(null) yields an empty title. A field whose setter is never called stays null, so
     * readers must still handle null.
     */
    public Builder setPhotoPath(String photoPath) {
        photoPath = photoPath == null ? "" : photoPath;
        this.photoPath = photoPath;
        return this;
    }

    public Builder setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
        return this;
    }

    public Builder setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public Builder setCaption(String caption) {
        this.caption = caption == null ? "" : caption;
        return this;
    }

    public Builder setDescription(String description) {
        this.description = description == null ? "" : description;
        return this;
    }

    public Builder setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl == null ? "" : thumbnailUrl;
        return this;
    }

	public Builder setLink(String linkUrl) {
		this.linkUrl = linkUrl == null ? "" : linkUrl;
		return this;
	}

    public Builder setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl == null ? "" : shortUrl;
        return this;
    }

    public Builder setMessage(String message) {
        this.message = message == null ? "" : message;
        return this;
    }

    /**
     * The object setters keep null as given and store the reference itself, unlike the text
     * setters.
     */
    public Builder setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
        return this;
    }

    public Builder setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
        return this;
    }

    public Builder setFileData(byte[] fileData) {
        this.fileData = fileData;
        return this;
    }

    public SNSShareContent build() {
        return new SNSShareContent(this);
    }
}
}
