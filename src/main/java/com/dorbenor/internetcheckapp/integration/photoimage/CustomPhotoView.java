/*
 * Image view that pans with one finger and pinch-zooms with two by editing an image matrix that it
 * applies itself. fitImageToView scales the drawable to fit the device screen, centered, and
 * records that matrix as the base and its scaled width as the minimum. Each setImage call refits
 * and then clears the fitted flag, so the next layout pass refits with the view's real width.
 * onTouch rebuilds drawMatrix from savedMatrix on every move. It falls back to the base whenever
 * the scaled width drops to the minimum or below.
 */
package com.dorbenor.internetcheckapp.integration.photoimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.MoveMode;

public class CustomPhotoView extends ImageView implements View.OnTouchListener {

    private static final String logTag = CustomPhotoView.class.getSimpleName();

    private final int modeNone = 0;
    private final int modeMove = 1;
    /**
     * Pixel spacing that two pointers must exceed to start or continue a pinch; it also keeps the
     * divisor of the scale ratio above 11.
     */
    private final int minPinchDistance = 11;

    /**
     * savedMatrix is the matrix at the start of the gesture; startPoint is the first finger's down
     * position and midPoint is the pinch center.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF startPoint = new PointF();
    private final PointF midPoint = new PointF();

    /**
     * drawMatrix is the matrix on screen; baseMatrix is the fitted matrix that onTouch falls back
     * to.
     */
    private final Matrix drawMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();

    /**
     * Finger spacing when the pinch began; each move scales by the current spacing divided by this
     * value.
     */
    private float oldDistance = 1f;

    /**
     * Cleared by every setImage call and set again once the next onLayout has refitted.
     */
    private boolean fitted = false;
    private float minWidth = 0;

    private MoveMode touchMode = MoveMode.Default;

    public CustomPhotoView(Context context) {
        this(context, null);
    }

    public CustomPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * MATRIX scale type is required for setImageMatrix to take effect, and the view handles its
     * own touches.
     */
    private void init() {
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
    }

    /**
     * Euclidean distance between pointers 0 and 1, so (0,0) and (3,4) give 5. It reads pointer
     * index 1, so it is called only when a second finger is down.
     */
    private float spacing(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Fits the drawable's intrinsic size into the full screen size with CENTER, keeping the aspect
     * ratio. A 1000x500 image on a 1080x1920 screen scales by 1.08 to 1080x540 and shifts down by
     * (1920-540)/2 = 690.
     */
    private void fitImageToView() {

        final Drawable drawable = getDrawable();

        // drawMatrix is still null when the superclass constructor sets an image; onLayout fits later.
        if (drawable != null && drawMatrix != null) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, SBDeviceInfo.metrics.widthPixels, SBDeviceInfo.metrics.heightPixels);

            drawMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

            baseMatrix.set(drawMatrix);

            // Before layout the view width is 0, so minWidth is 0 here; the refit in onLayout
            // replaces it with the real value.
            minWidth = getScaledWidth(this, drawMatrix);
            setImageMatrix(drawMatrix);
        }
    }

    /**
     * Value 0 of a Matrix is its x scale, so the result is the view width times the zoom: a scale
     * of 1.08 on a 1080-pixel view gives 1166.4. A null view gives 0.
     */
    private float getScaledWidth(View view, Matrix matrix) {
        float result = 0.0f;

        if (view != null) {
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);

            result = matrixValues[0] * view.getWidth();
        }

        return result;
    }

    /**
     * Turns the gestures on or off by attaching this view as its own touch listener or removing
     * it.
     */
    public void setOnTouchEvent(boolean isEnable) {
        if (isEnable) {
            this.setOnTouchListener(this);
        } else {
            this.setOnTouchListener(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        SBDebugLog.d(logTag, "onLayout");

        // Fits once per image; the flag stops later layout passes from undoing the user's zoom.
        if (!fitted) {
            fitImageToView();
            fitted = true;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        SBDebugLog.d(logTag, "setImageBitmap");

        // Fits at once, then clears the flag so the next layout pass fits again with the laid-out
        // view width.
        fitImageToView();
        fitted = false;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        SBDebugLog.d(logTag, "setImageResource");

        fitImageToView();
        fitted = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        SBDebugLog.d(logTag, "setImageDrawable");

        fitImageToView();
        fitted = false;
    }

    /**
     * Consumes every event on an ImageView by returning true, so later moves of the same gesture
     * keep arriving here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = true;

        if (v instanceof ImageView) {
            ImageView view = (ImageView) v;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN : // 첫번째 손가락 터치
                    // Snapshot so that each move can redo the pan from this starting matrix.
                    savedMatrix.set(drawMatrix);
                    startPoint.set(event.getX(), event.getY());
                    touchMode = MoveMode.Move;
                    break;
                case MotionEvent.ACTION_UP : // 첫번째 손가락을 떼었을 경우
                case MotionEvent.ACTION_POINTER_UP : // 두번째 손가락을 떼었을 경우
                    touchMode = MoveMode.Default;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN : // 두번째 손가락 터치
                    // A pinch starts only when the fingers are more than minPinchDistance apart;
                    // otherwise the mode stays Move from the first finger.
                    oldDistance = spacing(event);
                    if (oldDistance > minPinchDistance) {
                        savedMatrix.set(drawMatrix);
                        float x = event.getX(0) + event.getX(1);
                        float y = event.getY(0) + event.getY(1);
                        midPoint.set(x / 2, y / 2);
                        touchMode = MoveMode.Expand;
                    }
                    break;
                case MotionEvent.ACTION_MOVE :
                    // Resetting to savedMatrix before translating by the total offset from
                    // startPoint keeps offsets from adding up across move events.
                    if (touchMode == MoveMode.Move) {
                        // * 움직임 : 터치한 시작점에서 얼만큼 이동했는가 체크 * //
                        drawMatrix.set(savedMatrix);
                        float moveX = event.getX() - startPoint.x; // 초기 시작 지점에서 이동한 X좌표
                        float moveY = event.getY() - startPoint.y; // 초기 시작 지점에서 이동한 Y좌표
                        // 이동한 거리만큼 이미지 이동
                        drawMatrix.postTranslate(moveX, moveY);
                    } else if (touchMode == MoveMode.Expand) {
                        float newDistance = spacing(event);

                        if (newDistance > minPinchDistance) {
                            drawMatrix.set(savedMatrix);
                            // Scale is relative to the start of the pinch: spreading from 200 to
                            // 300 pixels gives 1.5, applied around the midpoint fixed at
                            // pointer-down.
                            float scale = newDistance / oldDistance;
                            drawMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                    break;
            }

            // Falls back to the fitted matrix whenever the zoomed width is not above the fitted
            // width. A pan alone keeps the x scale, so the width equals minWidth and the pan is
            // reset too; moving only takes effect while zoomed in. Zooming out to 0.9 of the fit
            // also resets.
            if (getScaledWidth(v, drawMatrix) <= minWidth) {
                drawMatrix.set(baseMatrix);
            }

            view.setImageMatrix(drawMatrix);
        } else {
            // Events for views that are not ImageViews are left unconsumed.
            result = false;
        }

        return result;
    }
}
