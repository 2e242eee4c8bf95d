/*
 * Carries one image load through ImageManager: the URL, the target view or listener, the display
 * size, flags that steer caching, cropping, fade-in and the callback thread, and the decoded
 * bitmap. isAsync defaults to true, which makes ImageManager queue the request instead of reading
 * the cache first.
 */
package com.lanleno.simba.android.framework.module.imagemanager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

public class ImageRequest {
    public String filePath = null;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public int dispWidth;
    public int dispHeight;
    public boolean isCrops = true;
    public boolean isAnimation = false;
    public boolean isAsync = true;
    public boolean isIgnoreCache = false;
    public boolean isOnlyImage = false;
    public boolean isThreadListener = false;
    public String strURL = null;
    public int position;
    public OnImageListener listener = null;
    public View imageView = null;
    public RemoteViews remoteViews = null;
    private Bitmap bitmap = null;
    public Object userData = null;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Drops the references to the view, bitmap, listener and user data once the request is
     * finished. strURL becomes null too, so download ignores a cleared request.
     */
    public void clear() {
        filePath = null;
        strURL = null;
        bitmap = null;
        imageView = null;
        remoteViews = null;
        listener = null;
        userData = null;
    }
}
