/*
 * Named bundle of icon, line, poly and balloon styling, stored by Document under its id and looked
 * up by Placemark. Each child replaces the matching field, so later ones win.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;

import unnamed.KmlElement;

public class Style extends KmlElement {

    /**
     * These start as the shared NULL instances, so a style missing a child still holds a non-null
     * reference of that type.
     */
    public IconStyle iconStyle = IconStyle.NULL;
    public LineStyle lineStyle = LineStyle.NULL;
    public PolyStyle polyStyle = PolyStyle.NULL;
    public BalloonStyle balloonStyle;
    public String id;

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("id".equals(attributeName)) {
            id = attributeValue;
        }
    }

    @Override
    public void addChild(XMLTag xmlTag) {
        if (xmlTag instanceof IconStyle) {
            iconStyle = (IconStyle)xmlTag;
        } else if (xmlTag instanceof LineStyle) {
            lineStyle = (LineStyle)xmlTag;
        } else if (xmlTag instanceof PolyStyle) {
            polyStyle = (PolyStyle)xmlTag;
        } else if (xmlTag instanceof BalloonStyle) {
            balloonStyle = (BalloonStyle)xmlTag;
        }
    }
}
