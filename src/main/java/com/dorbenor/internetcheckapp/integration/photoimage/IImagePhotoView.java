/*
 * Declares scale queries, the displayed rectangle and scale-type access that a zoomable photo view
 * provides.
 */
package com.dorbenor.internetcheckapp.integration.photoimage;

import android.graphics.RectF;
import android.widget.ImageView;

public interface IImagePhotoView {

    float getMaxScale();

    RectF getRectFDisplay();

    float getScale();

    ImageView.ScaleType getScaleType();

    void setScaleType(ImageView.ScaleType scaleType);
}
