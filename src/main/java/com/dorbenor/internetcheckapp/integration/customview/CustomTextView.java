package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

/**
 * TextView in the app's fonts: the regular or bold Roboto that RioBaseApplication loads, chosen by
 * the text style the view was given.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        Typeface current = getTypeface();
        boolean bold = current != null && current.isBold();
        Typeface font = bold ? RioBaseApplication.default_bold_typeface : RioBaseApplication.default_typeface;
        if (font != null) {
            setTypeface(font);
        }
    }
}
