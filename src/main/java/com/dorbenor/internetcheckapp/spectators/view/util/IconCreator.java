/*
 * Renders a view into a bitmap. The constructor wraps the view in a wrap-content LinearLayout.
 * Each makeIcon call then measures, lays out and draws that container onto a new transparent
 * bitmap.
 */
package com.dorbenor.internetcheckapp.spectators.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Assists to build Icons for markers.
 */
public class IconCreator {

    private ViewGroup container;

    public IconCreator(final Context context, final View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        container = new LinearLayout(context);
        container.setLayoutParams(params);
        container.removeAllViews();
        // addView throws IllegalStateException if the view already has a parent, so the view
        // passed in must be detached.
        container.addView(view);
    }

    public Bitmap makeIcon() {
        // An UNSPECIFIED spec lets the container take its natural content size. A measured width
        // or height of zero makes createBitmap throw.
        final int symSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(symSpec, symSpec);
        int viewWidth = container.getMeasuredWidth();
        int viewHeight = container.getMeasuredHeight();

        container.layout(0, 0, viewWidth, viewHeight);

        Bitmap bitmapIcon = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bitmapIcon.eraseColor(android.graphics.Color.TRANSPARENT);

        Canvas canvas = new Canvas(bitmapIcon);
        container.draw(canvas);

        return bitmapIcon;
    }
}
