/*
 * Button that sets the Roboto Regular typeface from SpectatorsFonts at the end of each
 * constructor, so it replaces any typeface or style from XML attributes.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsFonts;

public class RobotoRegularButton extends Button {

    public RobotoRegularButton(Context context) {
        super(context);
        applyRegularButtonTypeface();
    }

    public RobotoRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRegularButtonTypeface();
    }

    public RobotoRegularButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRegularButtonTypeface();
    }

    /**
     * Uses the same asset path as RobotoRegularTextView, so buttons and text views share one
     * regular font.
     */
    private void applyRegularButtonTypeface() {
        final Typeface tf = SpectatorsFonts.getInstance(getContext(), "fonts/Roboto-Regular.ttf").getTypeface();
        super.setTypeface(tf);
    }

}
