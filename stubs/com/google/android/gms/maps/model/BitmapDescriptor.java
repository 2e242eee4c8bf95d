// Stand-in for the Google Maps Android API (not served by a registry for this support era): plain model
// class with only the members the app and android-maps-utils 0.4.3 call. No map is drawn.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap) {
        this(bitmap, 0, BitmapDescriptorFactory.HUE_RED);
    }

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The image a marker would show. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The app's drawable id that the marker shows, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The hue of a default marker. */
    public float getHue() {
        return hue;
    }
}
