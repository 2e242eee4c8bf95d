/*
 * Fill colour for polygons, converted from KML aabbggrr to aarrggbb hex. NULL is the shared
 * default Style holds until a PolyStyle child arrives.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import unnamed.EmptyPolyStyle;
import unnamed.KmlElement;

public class PolyStyle extends KmlElement {
    public static final PolyStyle NULL = new EmptyPolyStyle();

    public Long color;

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("color".equals(attributeName)) {
            color = Long.parseLong(KMLCoordinatesUtil.androidColor(attributeValue), 16);
        }
    }
}
