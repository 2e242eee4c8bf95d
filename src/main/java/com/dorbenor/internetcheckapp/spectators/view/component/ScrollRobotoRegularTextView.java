/*
 * Shows text on one line that scrolls sideways as a marquee. Each of the three constructors first
 * runs the superclass constructor and then calls applyRegularTextTypeface, so every instance gets
 * the same marquee setup whichever way it is created.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ScrollRobotoRegularTextView extends RobotoRegularTextView{

   
    public ScrollRobotoRegularTextView(Context context) {
        super(context);
        applyRegularTextTypeface();
    }

    public ScrollRobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRegularTextTypeface();
    }

    public ScrollRobotoRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRegularTextTypeface();
    }
    
    /**
     * A TextView runs its marquee only while it is selected, so setSelected(true) comes last.
     * Single-line mode and horizontal scrolling keep the text on one line so it can move.
     */
    private void applyRegularTextTypeface() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setHorizontallyScrolling(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSelected(true);
    }
}
