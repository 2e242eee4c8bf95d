/*
 * Draws a view into a transparent bitmap. The view is placed as the only child of an internal
 * wrap-content LinearLayout, then measured with no size limits, laid out at its natural size and
 * drawn onto an ARGB_8888 canvas. With no content the measured size is 0, and Bitmap.createBitmap
 * rejects zero dimensions.
 */
package com.dorbenor.internetcheckapp.torchrelay.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Renders a content view into a bitmap, e.g. for use as an icon. **/
public class IconCreator
{
    private ViewGroup container;

    public IconCreator( Context context ) {
        container = new LinearLayout( context );
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams( params );
    }

    /**
     * Clearing first means the container holds at most one view, so each icon shows only the
     * latest content.
     */
    public void setContentView( View v ) {
        container.removeAllViews();
        container.addView( v );
    }

    public Bitmap makeIcon(){

        // UNSPECIFIED lets the content report its full natural size, and the bitmap is then made
        // exactly that size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED );

        container.measure( widthMeasureSpec, heightMeasureSpec );

        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        container.layout( 0, 0, width, height);

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.eraseColor( Color.TRANSPARENT );

        Canvas canvas = new Canvas( bitmap );

        container.draw( canvas );

        return bitmap;
    }
}
