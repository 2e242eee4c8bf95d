/*
 * A scrolling text view variant whose font comes from getCustomTypeFace. Here that loads
 * fonts/Roboto-Regular.ttf through SpectatorsFonts.getInstance. The constructors do nothing but
 * forward to the superclass.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsFonts;

public class ScrollTextViewRobotoRegular extends AbstractRoboScrollTextView{

    public ScrollTextViewRobotoRegular(Context context) {
        super(context);
    }

    public ScrollTextViewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextViewRobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Overrides the superclass font hook and passes the view's context and the asset path to
     * SpectatorsFonts on each call.
     */
    @Override
    public Typeface getCustomTypeFace() {
        return SpectatorsFonts.getInstance(getContext(), "fonts/Roboto-Regular.ttf").getTypeface();
    }
    
  
}
