/*
 * Wraps the ring that outlines a polygon. Only LinearRing children are kept, and a later ring
 * replaces an earlier one.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;

public class OuterBoundaryIs extends XMLTag {
    public LinearRing linearRing;

    @Override
    public void addChild(XMLTag xmlTag) {
        if (xmlTag instanceof LinearRing) {
            linearRing = (LinearRing)xmlTag;
        }
    }
}
