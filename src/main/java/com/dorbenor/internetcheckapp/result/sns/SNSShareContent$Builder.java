package com.dorbenor.internetcheckapp.result.sns;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Unset fields keep Java defaults: contentType 0 (DEFAULT_TYPE) and null references. String
 * setters store "" for null, so a string is null only when its setter was never called.
 */
public class SNSShareContent$Builder {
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

    public SNSShareContent$Builder setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public SNSShareContent$Builder setPhotoUri(Uri uri) {
        this.photoUri = uri;
        return this;
    }

    public SNSShareContent$Builder setPhotoPath(String photoPath) {
        // Reassigns the parameter, not the field. The stored result matches the other string
        // setters.
        photoPath = photoPath == null ? "" : photoPath;
        this.photoPath = photoPath;
        return this;
    }

    public SNSShareContent$Builder setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
        return this;
    }

    public SNSShareContent$Builder setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public SNSShareContent$Builder setCaption(String caption) {
        this.caption = caption == null ? "" : caption;
        return this;
    }

    public SNSShareContent$Builder setDescription(String description) {
        this.description = description == null ? "" : description;
        return this;
    }

    public SNSShareContent$Builder setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl == null ? "" : thumbnailUrl;
        return this;
    }

	public SNSShareContent$Builder setLink(String linkUrl) {
		this.linkUrl = linkUrl == null ? "" : linkUrl;
		return this;
	}

    public SNSShareContent$Builder setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl == null ? "" : shortUrl;
        return this;
    }

    public SNSShareContent$Builder setMessage(String message) {
        this.message = message == null ? "" : message;
        return this;
    }

    /**
     * The Uri, Bitmap and byte[] setters store null as given and do no copying.
     */
    public SNSShareContent$Builder setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
        return this;
    }

    public SNSShareContent$Builder setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
        return this;
    }

    public SNSShareContent$Builder setFileData(byte[] fileData) {
        this.fileData = fileData;
        return this;
    }

    /**
     * No checks and no required fields. Setter calls made after build() do not change content
     * already built, because the constructor copies every field.
     */
    public SNSShareContent build() {
        return new SNSShareContent(this);
    }
}
