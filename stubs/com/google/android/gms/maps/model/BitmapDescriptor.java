// Stand-in for the Google Maps Android API (not served by a registry for this support era): plain model
// class with only the members the app and android-maps-utils 0.4.3 call. No map is drawn.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image a marker would show. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
