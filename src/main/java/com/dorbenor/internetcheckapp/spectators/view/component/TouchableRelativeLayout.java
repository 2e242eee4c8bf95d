/*
 * Never intercepts touches, but first passes each intercepted event through this layout's own
 * dispatchTouchEvent. The flag stops the nested dispatch from re-entering this method, and
 * returning false lets children still receive the event.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchableRelativeLayout extends RelativeLayout {
    private boolean dispatching;

    public TouchableRelativeLayout(Context context) {
        super(context);
    }

    public TouchableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!dispatching) {
            dispatching = true;
            dispatchTouchEvent(event);
            dispatching = false;
        }

        return false;
    }
}
