/*
 * Icon styling for point markers: colour, scale and the child Icon. NULL is the shared default
 * that Style holds until an IconStyle child arrives.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;

import unnamed.EmptyIconStyle;
import unnamed.KmlElement;

public class IconStyle extends KmlElement {
    public static final IconStyle NULL = new EmptyIconStyle();

    public Icon icon; //child
    public Long color;
    public Float scale;

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("color".equals(attributeName)) {
            // The KML aabbggrr hex is reordered to aarrggbb and parsed in base 16 into a Long.
            color = Long.parseLong(KMLCoordinatesUtil.androidColor(attributeValue), 16);
        } else if ("scale".equals(attributeName)) {
            scale = Float.valueOf(attributeValue);
        }
    }

    @Override
    public void addChild(XMLTag xmlTag) {
        if (xmlTag instanceof Icon) {
            icon = (Icon)xmlTag;
        }
    }
}
