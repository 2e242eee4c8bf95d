/*
 * TextView that sets the Roboto Light typeface from SpectatorsFonts at the end of each
 * constructor, so it replaces any typeface or style from XML attributes.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsFonts;

public class RobotoLightTextView extends TextView {

    public RobotoLightTextView(Context context) {
        super(context);
        applyLightTypeface();
    }

    public RobotoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLightTypeface();
    }

    public RobotoLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyLightTypeface();
    }

    /**
     * Looks up the font through SpectatorsFonts by asset path and sets it with super.setTypeface.
     */
    private void applyLightTypeface() {
        final Typeface tf = SpectatorsFonts.getInstance(getContext(), "fonts/Roboto-Light.ttf").getTypeface();
        super.setTypeface(tf);
    }

}
