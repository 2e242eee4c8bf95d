/*
 * Builds rounded-rectangle Drawables. Every color overload leads into the five-argument
 * makeRoundColorDrawableLine, which constructs a RoundColorDrawable, and the image method
 * constructs a RoundImageDrawable. A single int color is wrapped in a one-entry ColorStateList
 * whose state set is state_enabled.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.RoundColorDrawable;
import unnamed.RoundImageDrawable;

public final class RoundRectDrawableUtil {
    public static Drawable makeRoundColorDrawable(int color) {
        return RoundRectDrawableUtil
                .makeRoundColorDrawable(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{color}));
    }

    public static Drawable makeRoundColorDrawable(ColorStateList list) {
        // No border: a null line color and width 0, passed to the overload that sets both corner
        // radii to -1.
        return RoundRectDrawableUtil.makeRoundColorDrawableLine(list, null, 0);
    }

    public static Drawable makeRoundColorDrawable(int color, float cornerRadiusX, float cornerRadiusY) {
        return RoundRectDrawableUtil.makeRoundColorDrawable(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{
                color}), cornerRadiusX, cornerRadiusY);
    }

    public static Drawable makeRoundColorDrawable(ColorStateList list, float cornerRadiusX, float cornerRadiusY) {
        // Explicit radii with a null border color and zero line width.
        return RoundRectDrawableUtil.makeRoundColorDrawableLine(list, null, cornerRadiusX, cornerRadiusY, 0.0f);
    }

    public static Drawable makeRoundColorDrawableLine(int color, int lineColor, float lineWidth) {
        return RoundRectDrawableUtil.makeRoundColorDrawableLine(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{
                color}), new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{lineColor}), lineWidth);
    }

    /**
     * The line overloads that take no radii pass -1 for both axes.
     */
    public static Drawable makeRoundColorDrawableLine(ColorStateList list, int lineColor, float lineWidth) {
        return RoundRectDrawableUtil.makeRoundColorDrawableLine(list, new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}},
                new int[]{lineColor}), -1, -1, lineWidth);
    }

    public static Drawable makeRoundColorDrawableLine(ColorStateList list, ColorStateList lineColor, float lineWidth) {
        return RoundRectDrawableUtil.makeRoundColorDrawableLine(list, lineColor, -1, -1, lineWidth);
    }

    /**
     * The argument order changes here: RoundColorDrawable takes the fill list, both radii, and
     * then the border list and width.
     */
    public static Drawable makeRoundColorDrawableLine(ColorStateList list, ColorStateList lineColor, float cornerRadiusX, float cornerRadiusY,
            float lineWidth) {
        return new RoundColorDrawable(list, cornerRadiusX, cornerRadiusY, lineColor, lineWidth);
    }

    /**
     * Passes the view, bitmap id and both corner widths straight to RoundImageDrawable.
     */
    public static Drawable makeRoundImageDrawableLine(View view, int bitmapId, float bitmapCornerWidth, float badgeCornerWidth) {
        return new RoundImageDrawable(view, bitmapId, bitmapCornerWidth, badgeCornerWidth);
    }
}
