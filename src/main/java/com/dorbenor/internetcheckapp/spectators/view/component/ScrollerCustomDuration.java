/*
 * A Scroller that stretches or shrinks every startScroll duration by a factor. Callers set the
 * factor with setScrollDurationFactor before the scroll starts.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller {
    /**
     * The default of 1.0 leaves durations unchanged.
     */
    private double scrollDurationFactor = 1.0;

    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        scrollDurationFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, 250 ms with a factor of 4.0 runs for 1000 ms. The product is cut to an int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}
