/*
 * A CompoundButton that, after each constructor runs, replaces its typeface with one of the
 * application's two shared default typefaces, keeping bold only when the inflated typeface is
 * bold.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

public class CustomCompoundButton extends CompoundButton {

    public CustomCompoundButton(Context context) {
        super(context);
        applyDefaultTypeface();
    }

    public CustomCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultTypeface();
    }

    public CustomCompoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaultTypeface();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomCompoundButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyDefaultTypeface();
    }

    /**
     * Skipped in edit mode, so the layout preview does not read RioBaseApplication's static
     * typefaces. Only a style exactly equal to BOLD keeps bold; BOLD_ITALIC, ITALIC or a null
     * typeface all get default_typeface, so italics are dropped.
     */
    private void applyDefaultTypeface() {
        if (!isInEditMode()) {
            if (getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD) {
                setTypeface(RioBaseApplication.default_bold_typeface);
            } else {
                setTypeface(RioBaseApplication.default_typeface);
            }
        }
    }
}
