/*
 * A bold text view that can draw an outline around its text, in a color and width taken from
 * layout attributes. When the width is positive, each draw runs twice: first in outline mode with
 * the stroke color, then in fill mode with the normal text color on top.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.dorbenor.internetcheckapp.spectators.R;

public class StrokeRobotoBoldTextView extends RobotoBoldTextView {
    private int m_strokeColor;
    private float m_strokeWidth;

    public StrokeRobotoBoldTextView(Context context) {
        this(context, null);
    }

    public StrokeRobotoBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeRobotoBoldTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final TypedArray aArgs = context.obtainStyledAttributes(attrs, R.styleable.RobotoRegularTextViewAttrs);

            // Without a color attribute the outline uses the current text color; without a width
            // it stays 0 and no outline is drawn.
            m_strokeColor = aArgs.getColor(R.styleable.RobotoRegularTextViewAttrs_textStrokeColor, getCurrentTextColor());
            m_strokeWidth = aArgs.getFloat(R.styleable.RobotoRegularTextViewAttrs_textStrokeWidth, 0);

            aArgs.recycle();
        }
        else {
            m_strokeColor = getCurrentTextColor();
            m_strokeWidth = 0;
        }

        final float density = context.getResources().getDisplayMetrics().density;

        // Converts the attribute from dp to whole pixels, rounding: 2 at density 2.625 gives 2 ×
        // 2.625 + 0.5 = 5.75, truncated to 5.
        m_strokeWidth = (int)(m_strokeWidth * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (m_strokeWidth > 0) {
            // Saved so the fill pass can restore the normal color after the stroke color is set.
            final int m_textColor = getCurrentTextColor();

            // Stroke paint
            setTextColor(m_strokeColor);
            getPaint().setStrokeWidth(m_strokeWidth);
            getPaint().setStyle(Paint.Style.STROKE);

            // Draw the outline first, then the filled text on top of it
            super.onDraw(canvas);

            // Normal paint
            setTextColor(m_textColor);
            // Resetting width and style means the second pass draws ordinary filled text.
            getPaint().setStrokeWidth(0);
            getPaint().setStyle(Paint.Style.FILL);

            super.onDraw(canvas);
        }
        else {
            super.onDraw(canvas);
        }
    }
}
