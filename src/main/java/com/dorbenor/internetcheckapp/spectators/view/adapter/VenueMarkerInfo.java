/*
 * Holds the sizes a text marker was created with, plus its current alignment and visibility, which
 * the overlap pass changes and VenueMarkerHandler later applies to the map marker.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

/**
 * Cached state, needed for text-marker overlapping calculation.
 */
public class VenueMarkerInfo {


    /**
     * The manager caches the handler under this key, and the value is looked up in the venue
     * priority list when two texts collide.
     */
    private String markerCode;

    private int textWidth;

    private int textHeight;

    private int iconWidth;

    private int iconHeight;

    /**
     * Starts as RIGHT_SIDE, and visible starts as false; the handler's restoreToDefaultState sets
     * CENTER and true before each overlap pass.
     */
    private TextMarkerAlignment alignment;

    private boolean visible;

    public VenueMarkerInfo(String markerCode, int textWidth, int textHeight, int iconWidth, int iconHeight) {
        this.markerCode = markerCode;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.alignment = TextMarkerAlignment.RIGHT_SIDE;
    }

    public String getMarkerCode() {
        return markerCode;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public TextMarkerAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(TextMarkerAlignment textMarkerAlignment) {
        this.alignment = textMarkerAlignment;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The alignment of a text.
     */
    public enum TextMarkerAlignment {
        CENTER,
        LEFT_SIDE,
        RIGHT_SIDE
    }

}
