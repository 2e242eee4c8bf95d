/*
 * A Button that replaces its typeface with the application-wide fonts held in RioBaseApplication,
 * from each of its four constructors.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        applyAppTypeface();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAppTypeface();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAppTypeface();
    }

    /**
     * The four-argument superclass constructor only exists from Lollipop onward.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAppTypeface();
    }

    private void applyAppTypeface() {
        // The layout editor skips the swap, so previews don't read RioBaseApplication's static
        // fonts. Otherwise a typeface whose style is BOLD becomes default_bold_typeface, and a
        // null or any other style becomes default_typeface.
        if (isInEditMode()) {
            return;
        }

        if(getTypeface() != null && getTypeface().getStyle() == Typeface.BOLD) {
            setTypeface(RioBaseApplication.default_bold_typeface);
        } else {
            setTypeface(RioBaseApplication.default_typeface);
        }
    }
}
