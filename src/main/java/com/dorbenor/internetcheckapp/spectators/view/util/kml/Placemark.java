/*
 * Named map feature that resolves its style and draws each of its geometries with it. While
 * parsing it keeps the styleUrl and name and collects Polygon, Point and LineString children. At
 * drawing time it follows the styleUrl either straight to a Style or through a StyleMap's normal
 * entry, then passes that style and the name to every geometry.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.KmlElement;

public class Placemark extends KmlElement {
    private String styleUrl;
    private String name;

    private List<AddToGoogeMap> geometries = new ArrayList<>();

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("styleUrl".equals(attributeName)) {
            styleUrl = attributeValue;
        } else if ("name".equals(attributeName)) {
            name = attributeValue;
        }
    }

    @Override
    public void addChild(XMLTag xmlTag) {
        if (xmlTag instanceof Polygon || xmlTag instanceof Point || xmlTag instanceof LineString) {
            geometries.add((AddToGoogeMap)xmlTag);
        }
    }

    public void addToGoogeMap(GoogleMap googleMap, Map<String, Style> styles, Map<String, StyleMap> styleMaps) {
        // Without a style url nothing is drawn, even if geometries exist, though bounds are still
        // counted.
        if (TextUtils.isEmpty(styleUrl)) {
            return;
        }

        // Drops the first character, so a url of #sm1 becomes the key sm1.
        String styleUrlKey = styleUrl.substring(1);
        StyleMap styleUrlStyleMap = styleMaps.get(styleUrlKey);
        String styleNormalKey; //styleNormalKey is the key of style which is refered by placemark
        if (null == styleUrlStyleMap) {
            styleNormalKey = styleUrlKey; //if there is no stylemaps, the styleUrl is indeed a key for a style. In this case, styleNormalKey = styleUrlKey
        } else {
            // For example, a StyleMap sm1 with pairs {normal: #s1} gives the key s1.
            styleNormalKey = styleUrlStyleMap.pairs.get("normal").substring(1);
        }

        // May be null when no Style has the key; the geometries then draw with default options.
        Style style = styles.get(styleNormalKey); //the style of the placemark

        for (AddToGoogeMap addToGoogeMapInterface : geometries) {
            addToGoogeMapInterface.addToGoogeMap(googleMap, style, name);
        }
    }

    public int getBounds(LatLngBounds.Builder builder) {
        int count = 0;
        for (AddToGoogeMap geometry : geometries) {
            count += geometry.getBounds(builder);
        }
        return count;
    }
}
