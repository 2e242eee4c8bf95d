// Stand-in for the Google Maps Android API (not served by a registry for this support era): only the
// members the app and android-maps-utils 0.4.3 call. No map is drawn: the map keeps its camera, markers and
// shapes, and projects with Web Mercator onto a viewport of the fragment's size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).target(target).build());
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).target(target).zoom(zoom).build());
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(map -> CameraPosition.builder(map.getCameraPosition()).zoom(zoom).build());
    }

    /** Centres the bounds and takes the largest zoom at which they fit in the viewport less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(map -> {
            double w = Projection.worldX(bounds.northeast, 256) - Projection.worldX(bounds.southwest, 256);
            double h = Projection.worldY(bounds.southwest, 256) - Projection.worldY(bounds.northeast, 256);
            double fw = Math.max(1, map.width - 2 * padding), fh = Math.max(1, map.height - 2 * padding);
            double zoom = Math.min(Math.log(fw / Math.max(w, 1e-9)), Math.log(fh / Math.max(h, 1e-9))) / Math.log(2);
            zoom = Math.max(2, Math.min(21, zoom));
            double size = Projection.worldSize((float) zoom);
            LatLng centre = Projection.fromWorld(
                    (Projection.worldX(bounds.southwest, size) + Projection.worldX(bounds.northeast, size)) / 2,
                    (Projection.worldY(bounds.southwest, size) + Projection.worldY(bounds.northeast, size)) / 2, size);
            return CameraPosition.builder(map.getCameraPosition()).target(centre).zoom((float) zoom).build();
        });
    }
}
