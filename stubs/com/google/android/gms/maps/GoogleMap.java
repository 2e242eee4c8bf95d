// Stand-in for the Google Maps Android API (not served by a registry for this support era): only the
// members the app and android-maps-utils 0.4.3 call. No map is drawn: the map keeps its camera, markers and
// shapes, and projects with Web Mercator onto a viewport of the fragment's size.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    int width = 1080, height = 1920;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean indoorEnabled = true, myLocationEnabled;
    private Location myLocation;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(polylines, options);
        polylines.add(p);
        return p;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon p = new Polygon(polygons, options);
        polygons.add(p);
        return p;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    /** What the map holds (the stand-in's only view of its content). */
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }
    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }
    public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(this);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * Google Maps animates over durationMs and calls onFinish afterwards, or onCancel if
     * interrupted; this stub ignores durationMs, moves the camera at once and calls onFinish
     * before returning, and never calls onCancel.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Projection getProjection() { return new Projection(camera, width, height); }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setMapType(int type) { mapType = type; }
    public int getMapType() { return mapType; }
    /**
     * This always returns true; the Google Maps method returns false when another map already has
     * indoor maps enabled.
     */
    public boolean setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; return true; }
    public boolean isIndoorEnabled() { return indoorEnabled; }
    /**
     * There is no permission check here, whereas Google Maps throws a SecurityException when
     * location permission is missing.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** The last known location; the stand-in has none until the host sets one. */
    public Location getMyLocation() { return myLocationEnabled ? myLocation : null; }
    public void setMyLocation(Location location) { myLocation = location; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener l) { myLocationButtonClickListener = l; }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    /** The host's part: the tiles are "loaded" once the map fragment has its view. */
    void notifyLoaded() {
        if (mapLoadedCallback != null) {
            OnMapLoadedCallback c = mapLoadedCallback;
            mapLoadedCallback = null;
            c.onMapLoaded();
        }
    }

    /** A tap on the map: on a visible marker first, else on the map. */
    public void performClick(LatLng point) {
        for (Marker m : new ArrayList<>(markers)) {
            if (m.isVisible() && m.getPosition().equals(point)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
                    m.showInfoWindow();
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void clickMyLocationButton() {
        boolean consumed = myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick();
        Location l = getMyLocation();
        if (!consumed && l != null) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(l.getLatitude(), l.getLongitude())));
        }
    }

    public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }
}
