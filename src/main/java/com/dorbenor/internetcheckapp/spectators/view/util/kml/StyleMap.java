/*
 * Maps style-state keys such as normal to style urls, under the id Document indexes it by;
 * Placemark reads only the normal entry. A pair with a repeated key overwrites the earlier one.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;

import java.util.HashMap;
import java.util.Map;

import unnamed.KmlElement;

public class StyleMap extends KmlElement {
    public String id;
    public Map<String,String> pairs = new HashMap<>();

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("id".equals(attributeName)) {
            id = attributeValue;
        }
    }

    @Override
    public void addChild(XMLTag xmlTag) {
        if (xmlTag instanceof Pair) {
            Pair pair = (Pair)xmlTag;
            pairs.put(pair.key, pair.styleUrl);
        }
    }
}
