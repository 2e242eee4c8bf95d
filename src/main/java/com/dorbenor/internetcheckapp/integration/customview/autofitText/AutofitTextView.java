/*
 * Keeps a TextView and its AutofitHelper in step. Each constructor calls init after super, which
 * builds the helper. The overridden size and line setters update TextView first and then the
 * helper. The min, max and enable setters reach only the helper, so they are for use after
 * construction. The bold, strike-through and centring switches act on the view directly.
 */
package com.dorbenor.internetcheckapp.integration.customview.autofitText;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

import me.grantland.widget.AutofitHelper;

/**
 * CustomTextView whose text shrinks to fit its width, between a minimum and a maximum size; the
 * fitting is grantland's AutofitHelper. Adds bold, strike-through and vertical centring switches.
 */
public class AutofitTextView extends CustomTextView {

    /**
     * Assigned only after the superclass constructor returns, so it is still null for any setter
     * call made during that constructor.
     */
    private AutofitHelper helper;

    public AutofitTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // The helper gets the same attrs and defStyle as the view; the Context-only constructor
        // passes null and 0.
        helper = AutofitHelper.create(this, attrs, defStyle);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Calls made before init has run reach only TextView; later ones also hand the same unit
        // and size to the helper.
        if (helper != null) {
            helper.setTextSize(unit, size);
        }
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        if (helper != null) {
            helper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        if (helper != null) {
            helper.setMaxLines(maxLines);
        }
    }

    /** Size in pixels. */
    public void setMinTextSize(int minSize) {
        // The int pixel size is widened to float for the helper, which, unlike the overridden
        // setters, is called with no null check.
        helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
    }

    public void setMinTextSize(int unit, float minSize) {
        helper.setMinTextSize(unit, minSize);
    }

    /** Size in pixels. */
    public void setMaxTextSize(float maxSize) {
        helper.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);
    }

    public void setMaxTextSize(int unit, float maxSize) {
        helper.setMaxTextSize(unit, maxSize);
    }

    public void setAutoFitEnable(boolean enable) {
        helper.setEnabled(enable);
    }

    public void setBoldText(boolean bold) {
        // Prefers the app-wide typefaces from RioBaseApplication; a null one for the asked weight
        // falls through to deriving a style from the current face.
        Typeface font = bold ? RioBaseApplication.default_bold_typeface : RioBaseApplication.default_typeface;
        if (font != null) {
            setTypeface(font);
        } else {
            int style = bold ? Typeface.BOLD : Typeface.NORMAL;
            // The two-argument setTypeface lets TextView fake the bold, or clear it, when the
            // derived face lacks that style itself.
            setTypeface(Typeface.create(getTypeface(), style), style);
        }
    }

    /** Strikes the text through. */
    public void setCancelLine(boolean cancel) {
        if (cancel) {
            // OR sets only the strike-through bit and AND-NOT clears only it, so the other paint
            // flags stay as they were.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setCenterVertical(boolean center) {
        // Keeps the horizontal bits and replaces the vertical ones: RIGHT|BOTTOM with center false
        // becomes RIGHT|TOP, with center true RIGHT|CENTER_VERTICAL.
        int horizontal = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        setGravity(horizontal | (center ? Gravity.CENTER_VERTICAL : Gravity.TOP));
    }
}
