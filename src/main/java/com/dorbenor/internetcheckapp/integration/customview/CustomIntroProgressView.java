/*
 * Draws a horizontal rounded bar whose length follows progress/max, with the integer percentage
 * right-aligned at the view's end. The bar grows from a circle of diameter barHeight at 0% to a
 * right edge at width - barLength at 100%, leaving barLength on the right for the text. Values
 * arrive through setProgress, which stores them and calls postInvalidate; setMax and the colour
 * setters take effect at the next draw.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;

public class CustomIntroProgressView extends View {
    private final Paint barPaint;
    private final Paint textPaint;
    private final RectF barRect;
    private final Rect textBounds;

    private final String percentSign = "%";

    private long max = 0;
    private long min = 0;
    private long centerMax;
    private long centerMin;
    private long lastMax;
    private long lastMin;

    private long progress = 0;

    private final int barLength;
    private final int barHeight;
    private final int textSize;

    public CustomIntroProgressView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        final Resources res = getResources();
        // Tablets use smaller dimensions for the bar length, the bar thickness and the text size.
        if (BuildConst.IS_TABLET) {
            barLength = res.getDimensionPixelSize(R.dimen._70px);
            barHeight = res.getDimensionPixelSize(R.dimen._14px);
            textSize = res.getDimensionPixelSize(R.dimen._24px);
        } else {
            barLength = res.getDimensionPixelSize(R.dimen._123px);
            barHeight = res.getDimensionPixelSize(R.dimen._27px);
            textSize = res.getDimensionPixelSize(R.dimen._42px);
        }

        // At this minimum width the bar's travel (width - barLength - barHeight) is 0, so smaller
        // widths would give a negative travel.
        setMinimumWidth(barLength + barHeight);

        textBounds = new Rect();
        barRect = new RectF();
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        barPaint.setColor(res.getColor(R.color.color_5fbb46));
        textPaint.setColor(res.getColor(R.color.color_5fbb46));
        // The text uses the application's shared default typeface at a fixed pixel size.
        textPaint.setTypeface(RioBaseApplication.default_typeface);
        textPaint.setTextSize(textSize);

    }

    public CustomIntroProgressView(Context context) {
        this(context, null, 0);
    }

    public CustomIntroProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setProgressColor(int color) {
        barPaint.setColor(color);
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public void setCenterMax(long centerMax) {
        this.centerMax = centerMax;
    }

    public void setCenterMin(long centerMin) {
        this.centerMin = centerMin;
    }

    public void setLastMax(long lastMax) {
        this.lastMax = lastMax;
    }

    public void setLastMin(long lastMin) {
        this.lastMin = lastMin;
    }

    public void setProgress(long progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        float heightCenter = height / 2f;

        // The travel excludes the text area and the bar's own starting circle. For example, with
        // width 500, barLength 123 and barHeight 27, the travel is 350; a ratio of 0.5 puts
        // progressX at 175 and the bar's right edge at 202.
        int progressSize = width - barLength - barHeight;
        // Not clamped. 0/0 gives NaN and is reset to 0 below; a positive progress with max 0 gives
        // Infinity, which the check leaves as it is.
        float progressRatio = progress / (float) (max);
        if (Float.isNaN(progressRatio))
            progressRatio = 0f;

        float progressX = progressRatio * progressSize;
        // The cast truncates, so 0.999 shows as 99%; the int plus "%" becomes a string such as
        // "99%".
        int progressInt = (int) (progressRatio * 100);
        String percentText = String.valueOf(progressInt + percentSign);
        // getTextBounds gives the glyph height used for vertical centring, and measureText gives
        // the advance width used for right alignment.
        textPaint.getTextBounds(percentText, 0, percentText.length(), textBounds);
        float textWidth = textPaint.measureText(percentText);
        float textHeight = textBounds.height();

        barRect.left = 0;
        // The bar is barHeight thick and centred vertically.
        barRect.top = heightCenter - (barHeight / 2f);
        barRect.bottom = heightCenter + (barHeight / 2f);
        barRect.right = progressX + barHeight;

        // A corner radius of half the height makes semicircular ends; at 0% the rectangle is
        // barHeight square and draws as a circle.
        canvas.drawRoundRect(barRect, barHeight / 2f, barHeight / 2f, barPaint);
        // The baseline sits half the text height below the centre, so the glyphs appear vertically
        // centred, and the text ends exactly at the right edge.
        canvas.drawText(percentText, width - textWidth, heightCenter + textHeight / 2f, textPaint);
    }

}
