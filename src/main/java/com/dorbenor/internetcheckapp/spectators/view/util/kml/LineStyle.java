/*
 * Line colour and width for polylines and polygon strokes. NULL is the shared default Style holds
 * until a LineStyle child is added.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import unnamed.EmptyLineStyle;
import unnamed.KmlElement;

public class LineStyle extends KmlElement {
    public static final LineStyle NULL = new EmptyLineStyle();

    public Long color;
    public Float width;

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("color".equals(attributeName)) {
            // Uses the same aabbggrr to aarrggbb reordering as IconStyle.
            color = Long.parseLong(KMLCoordinatesUtil.androidColor(attributeValue), 16);
        } else if ("width".equals(attributeName)) {
            width = Float.parseFloat(attributeValue);
        }
    }
}
