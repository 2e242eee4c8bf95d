/*
 * Scrolls the text horizontally in an endless loop. startScroll begins one pass with a Scroller,
 * computeScroll starts a new pass each time one finishes unless paused, and pauseScroll stops the
 * loop. The typeface and click buffering come from AbstractRoboTextView.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public abstract class AbstractRoboScrollTextView extends AbstractRoboTextView {

    /**
     * Starts as true, and scroller starts as null, so computeScroll does nothing until startScroll
     * has run.
     */
    private boolean paused = true;
    private Scroller scroller;

    public AbstractRoboScrollTextView(Context context) {
        super(context);
    }

    public AbstractRoboScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractRoboScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Width in pixels of the whole text as drawn with the current paint, not clipped to the view.
     */
    private int measureTextWidth() {
        Rect bounds = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public void startScroll() {
        setHorizontallyScrolling(true);
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(scroller);

        int textWidth = measureTextWidth();

        // textWidth cancels out, so each pass lasts 6000 ms whatever the text length.
        int duration = Double.valueOf(textWidth * 4000 * 1.5 / textWidth).intValue();
        // The pass starts 20 px left of the text and ends 20 px past its right edge. For 500 px of
        // text in a 300 px view, scrollAmount is 500 - 300 + 40 = 240, so the scroll runs from x
        // -20 to 220.
        int scrollAmount = textWidth - getWidth() + 20 * 2;
        scroller.startScroll(-20, 0, scrollAmount, 0, duration);

        paused = false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null) {
            if (scroller.isFinished() && !paused) {
                // Each restart builds a new Scroller and starts again from x -20.
                startScroll();
            }
        }
    }

    public void pauseScroll() {
        if (scroller != null && !paused) {
            paused = true;
            // paused is set before the abort, so the finished scroller isn't restarted by
            // computeScroll.
            scroller.abortAnimation();
        }
    }

}
