/*
 * Holds the link of an icon element, which Point downloads only if URLUtil accepts it as a valid
 * URL. NULL is a shared empty placeholder.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import unnamed.EmptyIcon;
import unnamed.KmlElement;

public class Icon extends KmlElement {
    public static final Icon NULL = new EmptyIcon();

    public String href; //URL

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("href".equals(attributeName)) {
            href = attributeValue;
        }
    }
}
