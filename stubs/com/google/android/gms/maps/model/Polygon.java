// Stand-in for the Google Maps Android API (not served by a registry for this support era): plain model
// class with only the members the app and android-maps-utils 0.4.3 call. No map is drawn.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Polygon> owner;
    private final PolygonOptions options;

    public Polygon(List<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.points; }
    public int getStrokeColor() { return options.strokeColor; }
    public int getFillColor() { return options.fillColor; }
    public void remove() { owner.remove(this); }
}
