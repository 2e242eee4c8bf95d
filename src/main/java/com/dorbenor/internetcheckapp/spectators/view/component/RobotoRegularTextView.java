/*
 * TextView that sets the Roboto Regular typeface from SpectatorsFonts at the end of each
 * constructor; VenuesListViewHolder uses it for the venue location.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsFonts;

public class RobotoRegularTextView extends TextView {

    public RobotoRegularTextView(Context context) {
        super(context);
        applyRegularTextTypeface();
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRegularTextTypeface();
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRegularTextTypeface();
    }

    /**
     * Runs after the superclass constructor has read the XML, so this typeface replaces any
     * typeface or style from XML attributes.
     */
    private void applyRegularTextTypeface() {
        final Typeface tf = SpectatorsFonts.getInstance(getContext(), "fonts/Roboto-Regular.ttf").getTypeface();
        super.setTypeface(tf);
    }

}
