/*
 * Places a map marker at the first coordinate of a point element. When the resolved style has an
 * icon with a valid URL, the marker options and map are handed to an image download listener
 * instead of the marker being added right away. Otherwise the marker is added immediately with the
 * default icon. The same position feeds the bounds count.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import android.webkit.URLUtil;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;

import java.util.List;

import unnamed.KmlElement;
import unnamed.MarkerIconListener;

public class Point extends KmlElement implements AddToGoogeMap {

    private LatLng position;

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("coordinates".equals(attributeName)) {
            List<LatLng> coordinates = KMLCoordinatesUtil.parse(attributeValue);
            if (!coordinates.isEmpty()) {
                // Only the first parsed coordinate is used and extra tuples are ignored; an empty
                // parse leaves position null.
                position = coordinates.get(0);
            }
        }
    }

    @Override
    public void addToGoogeMap(GoogleMap googleMap, Style style, String snippet) {
        // A point with no parsed coordinates has no position to place a marker at.
        if (null == position) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();

        // Marker icon creation
        boolean validIcon = false;
        if (null != style) {
            if (null != style.iconStyle.icon) {
                // The href must pass URLUtil.isValidUrl; otherwise the style's icon is ignored and
                // a default marker is added.
                if (URLUtil.isValidUrl(style.iconStyle.icon.href)) {
                    validIcon = true;
                    ImageManager.getInstance().download(
                            style.iconStyle.icon.href,
                            new MarkerIconListener(
                                    this,
                                    style,
                                    markerOptions,
                                    googleMap));
                }
            }
        }

        markerOptions.position(position);
        markerOptions.snippet(snippet); //the placemark name is shown as the snippet

        if (!validIcon) {
            googleMap.addMarker(markerOptions);
        }
        // else, the marker is added by the icon download callback
    }

    @Override
    public int getBounds(LatLngBounds.Builder builder) {
        int count = 0;
        // Contributes one point, or none when no coordinate was parsed.
        if (null != position) {
            builder.include(position);
            ++count;
        }

        return count;
    }
}
