/*
 * Keeps one map marker with its cached text and icon sizes and works out where the text and icon
 * sit on screen for overlap checks. Call updateScreenPosition with the current projection before
 * updateRect, because the rectangles are built from that stored point. The intersection tests read
 * those rectangles, and updateMarker then copies the chosen alignment and visibility onto the
 * marker. Setters here change only the cached VenueMarkerInfo until updateMarker runs.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.graphics.Point;
import android.graphics.Rect;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerInfo.TextMarkerAlignment;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Marker;

/**
 * Handler object for a venue text marker, contains everything needed to calculate text and
 * icon overlapping.
 */
public class VenueMarkerHandler  {

    private final Marker marker;

    private final VenueMarkerInfo textMarkerInfo;

    /**
     * Padding in pixels on each side of the text bitmap. updateRect takes it off the width so only
     * the text itself counts in overlap tests.
     */
    private final int textPadding;

    /**
     * Null until updateScreenPosition runs, and updateRect dereferences it.
     */
    private Point screenPosition;

    private Rect textRect;

    private Rect iconRect;

    public VenueMarkerHandler(Marker marker, String markerCode, int textWidth, int textHeight, int iconWidth, int iconHeight, int textPadding) {
        this.marker = marker;
        this.textMarkerInfo = new VenueMarkerInfo(markerCode, textWidth, textHeight, iconWidth, iconHeight);
        this.textPadding = textPadding;
    }

    public VenueMarkerInfo getTextMarkerInfo() {
        return textMarkerInfo;
    }

    public Point getScreenPosition() {
        return screenPosition;
    }

    public Rect getTextRect() {
        return textRect;
    }

    public Rect getIconRect() {
        return iconRect;
    }

    public TextMarkerAlignment getAlignment() {
        return textMarkerInfo.getAlignment();
    }

    public void setAlignment(TextMarkerAlignment textMarkerAlignment) {
        this.textMarkerInfo.setAlignment(textMarkerAlignment);
    }

    public boolean isVisible() {
        return textMarkerInfo.isVisible();
    }

    public void setVisible(boolean visible) {
        textMarkerInfo.setVisible(visible);
    }

    /**
     * This is the state every overlap pass starts from: centred below the point and shown.
     */
    public void restoreToDefaultState() {
        setAlignment(TextMarkerAlignment.CENTER);
        textMarkerInfo.setVisible(true);
    }

    public void updateRect() {

        // Example: with textWidth 100, padding 10 and height 30 at point (200,300), width is 80.
        // The CENTER rect is (160,300,240,330), RIGHT_SIDE is (210,270,290,300) and LEFT_SIDE is
        // (110,270,190,300).
        int width = textMarkerInfo.getTextWidth() - (textPadding * 2);
        int height = textMarkerInfo.getTextHeight();

        if (textMarkerInfo.getAlignment() == TextMarkerAlignment.CENTER) {
            textRect = new Rect(screenPosition.x - (width / 2), screenPosition.y,
                    screenPosition.x + (width / 2), screenPosition.y + height);
        } else if (textMarkerInfo.getAlignment() == TextMarkerAlignment.RIGHT_SIDE) {
            textRect = new Rect(screenPosition.x + textPadding, screenPosition.y - height,
                    (width) + (screenPosition.x + textPadding), screenPosition.y);
        } else {
            textRect = new Rect(screenPosition.x - (textPadding) - width, screenPosition.y - height,
                    screenPosition.x - textPadding, screenPosition.y);
        }

        // The icon stands on the point and is centred on it: iconWidth 40 and iconHeight 50 at
        // (200,300) give (180,250,220,300).
        iconRect = new Rect(screenPosition.x - Math.round(textMarkerInfo.getIconWidth()/2.0f), screenPosition.y - textMarkerInfo.getIconHeight(),
                screenPosition.x + Math.round(textMarkerInfo.getIconWidth()/2.0f), screenPosition.y);
    }

    public void updateScreenPosition(Projection projection) {
        this.screenPosition = projection.toScreenLocation(marker.getPosition());
    }

    public void updateMarker() {
        marker.setVisible(textMarkerInfo.isVisible());
        // These anchors match updateRect: CENTER hangs the bitmap from its top centre, RIGHT_SIDE
        // puts its bottom-left corner on the point, and LEFT_SIDE puts its bottom-right corner
        // there.
        if (textMarkerInfo.getAlignment() == TextMarkerAlignment.CENTER) {
            marker.setAnchor(0.5f, 0.0f);
        } else if (textMarkerInfo.getAlignment() == TextMarkerAlignment.RIGHT_SIDE) {
            marker.setAnchor(0.0f, 1.0f);
        } else {
            marker.setAnchor(1.0f, 1.0f);
        }
    }

    public boolean isOverlappedWithText(VenueMarkerHandler anotherHandler) {
        return isVisible() && anotherHandler.isVisible() && Rect.intersects(getTextRect(), anotherHandler.getTextRect());
    }

    public boolean isOverlappedWithIcon(VenueMarkerHandler anotherHandler) {
        // Only this text's visibility counts, so the other marker's icon blocks this text even
        // when that marker's text is hidden.
        return isVisible() && Rect.intersects(getTextRect(), anotherHandler.getIconRect());
    }

}
