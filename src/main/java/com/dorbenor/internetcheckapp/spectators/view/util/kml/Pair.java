/*
 * One key-to-style-url entry of a style map. StyleMap stores the styleUrl as given, and Placemark
 * strips its first character before looking up the style.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import unnamed.KmlElement;

public class Pair extends KmlElement {
    public String key;
    public String styleUrl;

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("key".equals(attributeName)) {
            key = attributeValue;
        } else if("styleUrl".equals(attributeName)) {
            styleUrl = attributeValue;
        }
    }
}
