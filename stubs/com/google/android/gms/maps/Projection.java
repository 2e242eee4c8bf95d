// Stand-in for the Google Maps Android API (not served by a registry for this support era): only the
// members the app and android-maps-utils 0.4.3 call. No map is drawn: the map keeps its camera, markers and
// shapes, and projects with Web Mercator onto a viewport of the fragment's size.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(LatLng p, double size) {
        return (p.longitude / 360 + 0.5) * size;
    }

    static double worldY(LatLng p, double size) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
    }

    static LatLng fromWorld(double x, double y, double size) {
        double lng = (x / size - 0.5) * 360;
        double lat = 90 - Math.toDegrees(2 * Math.atan(Math.exp((y / size - 0.5) * 2 * Math.PI)));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng p) {
        double size = worldSize(camera.zoom);
        return new Point((int) Math.round(worldX(p, size) - worldX(camera.target, size) + width / 2.0),
                (int) Math.round(worldY(p, size) - worldY(camera.target, size) + height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double size = worldSize(camera.zoom);
        return fromWorld(worldX(camera.target, size) + p.x - width / 2.0,
                worldY(camera.target, size) + p.y - height / 2.0, size);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
