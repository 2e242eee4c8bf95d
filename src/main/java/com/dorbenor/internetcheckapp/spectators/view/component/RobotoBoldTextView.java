/*
 * TextView that sets the Roboto Bold typeface from SpectatorsFonts after construction, replacing
 * any typeface set through XML.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsFonts;

public class RobotoBoldTextView extends TextView {

    public RobotoBoldTextView(Context context) {
        // Both shorter constructors chain to the three-argument one with the theme's
        // textViewStyle as defStyleAttr.
        this(context, null, android.R.attr.textViewStyle);
        // The three-argument constructor has already applied the font, so this call sets the same
        // typeface again.
        applyBoldTypeface();
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        applyBoldTypeface();
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBoldTypeface();
    }

    /**
     * Looks up the bold font by asset path through SpectatorsFonts and sets it directly on
     * TextView.
     */
    private void applyBoldTypeface() {
        final Typeface tf = SpectatorsFonts.getInstance(getContext(), "fonts/Roboto-Bold.ttf").getTypeface();
        super.setTypeface(tf);
    }

}
