/*
 * Top of the KML tree. It keeps the last Document child it receives, drops any other child, and
 * delegates drawing and bounds counting straight to that document.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

public class Kml extends XMLTag {
    private Document document;

    @Override
    public void addChild(XMLTag xmlTag) {
        if (xmlTag instanceof Document) {
            document = (Document)xmlTag;
        }
    }

    public void addToGoogeMap(GoogleMap googleMap) {
        document.addToGoogeMap(googleMap);
    }

    public int getBounds(LatLngBounds.Builder builder) {
        return document.getBounds(builder);
    }
}
