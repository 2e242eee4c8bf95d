/*
 * Base text view that applies a subclass-chosen typeface in every constructor. It also drops touch
 * events that arrive soon after a completed tap, using one ClickBuffer per view.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class AbstractRoboTextView extends TextView {

    private final ClickBuffer clickBuffer = new ClickBuffer();

    public AbstractRoboTextView(Context context) {
        super(context);
        setTypeface();
    }

    public AbstractRoboTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public AbstractRoboTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface();
    }

    /**
     * Final and called from the constructors, so getCustomTypeFace runs before any subclass field
     * initializers have run.
     */
    public final void setTypeface() {
        Typeface tf = getCustomTypeFace();
        super.setTypeface(tf);
    }

    public abstract Typeface getCustomTypeFace();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A rejected event returns false without reaching TextView, so the view ignores that event
        // entirely.
        boolean handled = clickBuffer.checkIfAvailable(ev, this);
        if (handled) {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }
}
