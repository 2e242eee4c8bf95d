/*
 * Draws progress as a pie: a background disc, a wedge that grows clockwise from the top in
 * proportion to progress/max, and a small square in the middle. Callers set max and optionally the
 * colour, then push values through setProgress, which stores the value and calls postInvalidate so
 * it can be called from any thread. onDraw recomputes every shape from the measured size on each
 * pass.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class CustomCircleProgressView extends View {
    private final RectF bounds;
    private final Paint bgPaint;
    private final Paint progressPaint;
    private final Paint centerPaint;
    private final RectF centerRect;

    private final String tag = CustomCircleProgressView.class.getSimpleName();

    private long max = 0;
    private long min = 0;
    private long centerMax;
    private long centerMin;
    private long lastMax;
    private long lastMin;

    private long progress = 0;

    /**
     * Pixel size from a smaller dimension on tablets; the constructor applies it through
     * setMinimumWidth.
     */
    private final int indicatorSize;

    public CustomCircleProgressView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        final Resources res = getResources();
        if (BuildConst.IS_TABLET) {
            indicatorSize = res.getDimensionPixelSize(R.dimen._14px);
        } else {
            indicatorSize = res.getDimensionPixelSize(R.dimen._27px);
        }

        setMinimumWidth(indicatorSize);

        bounds = new RectF();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The constructor fixes three paints from colour resources; setProgressColor can change
        // only the wedge colour.
        bgPaint.setColor(res.getColor(R.color.color_665fbb46));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(res.getColor(R.color.color_5fbb46));
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(res.getColor(R.color.color_ffffff));
        centerRect = new RectF();
    }

    public CustomCircleProgressView(Context context) {
        this(context, null, 0);
    }

    public CustomCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No invalidate here, so the new colour appears at the next draw.
     */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    /**
     * Does not redraw; only setProgress triggers a draw, so set max before pushing progress.
     */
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

        int progressSize = width - indicatorSize;
        // The ratio is not clamped. With max 200 and progress 50 it is 0.25, giving a 90-degree
        // wedge. With max 0 and progress 0 it is 0/0 = NaN, reset to 0 below; a positive progress
        // with max 0 gives Infinity, which the NaN check leaves as it is.
        float progressRatio = progress / (float) (max);
        if (Float.isNaN(progressRatio))
            progressRatio = 0f;

        float progressX = progressRatio * progressSize;
        int progressInt = (int) (progressRatio * 100);
        // The wedge uses the whole view rectangle as its oval, while the discs use radius width/2
        // at the vertical centre; the two line up when the view is square.
        bounds.left = 0;
        bounds.top = 0;
        bounds.bottom = height;
        bounds.right = width;

        canvas.drawCircle(width / 2, heightCenter, width / 2, bgPaint); // 백그라운드 원 색깔

        canvas.drawCircle(width / 2, heightCenter, width / 2, bgPaint);
        // Starts at -90 degrees, the top, and sweeps 360 * ratio clockwise; useCenter = true
        // closes the arc into a wedge.
        canvas.drawArc(bounds, -90, 360.0f * progressRatio, true, progressPaint);

        // A square with sides twice the _9px dimension, centred on the integer half-width and
        // half-height.
        centerRect.left = (width / 2) - getResources().getDimensionPixelSize(R.dimen._9px);
        centerRect.top = (height / 2) - getResources().getDimensionPixelSize(R.dimen._9px);
        centerRect.bottom = (height / 2) + getResources().getDimensionPixelSize(R.dimen._9px);
        centerRect.right = (width / 2) + getResources().getDimensionPixelSize(R.dimen._9px);

        canvas.drawRect(centerRect, centerPaint);

        // Logs on every draw.
        SBDebugLog.d(tag, "Ratio : " + progressRatio);
    }

}
