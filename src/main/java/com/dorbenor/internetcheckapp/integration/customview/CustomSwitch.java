/*
 * Draws an on/off switch as a rounded track with a white thumb, sized 52 by 32 dp where the layout
 * leaves the size open. setChecked starts the slide by resetting progress and posting the shared
 * animation runnable. setProgress and finishAnimation let that runnable move the thumb and end the
 * slide, and onDraw places the thumb from progress and the checked state.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;

import unnamed.SwitchAnimationRunnable;

/**
 * An on/off switch drawn as a track and a round thumb; a change of state slides the thumb. The
 * animation runnable drives progress from startProgress to 1 over duration milliseconds.
 */
public class CustomSwitch extends CompoundButton {

    /**
     * startTime, duration, interpolator, startProgress and running are public so the animation
     * runnable can read and update them.
     */
    public long startTime;
    public float duration = 200f;
    public final Interpolator interpolator = new DecelerateInterpolator();
    public float startProgress;
    public boolean running;

    /** How far the thumb has moved toward the current state: 0 just changed, 1 arrived. */
    private float progress = 1f;
    private final Runnable animationRunnable = new SwitchAnimationRunnable(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true); // no switch style gives it this: a finger's tap toggles it
    }

    public static void setProgress(CustomSwitch view, float progress) {
        view.progress = progress;
        view.invalidate();
    }

    public static void finishAnimation(CustomSwitch view) {
        view.running = false;
        setProgress(view, 1f);
    }

    public static Runnable getAnimationRunnable(CustomSwitch view) {
        return view.animationRunnable;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // The superclass constructor may call setChecked before this class's fields are set. The
        // null check skips the animation in that case.
        if (changed && animationRunnable != null) {
            // a reversal mid-way starts from where the thumb is
            startProgress = running ? 1f - progress : 0f;
            progress = startProgress;
            startTime = System.currentTimeMillis();
            running = true;
            if (getHandler() != null) {
                getHandler().post(animationRunnable);
            } else {
                // With no handler the view is not attached, so the thumb jumps straight to its end
                // position.
                finishAnimation(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec sets an exact size or a smaller maximum.
        // At density 2 the default is 104 by 64 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = h / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        float position = isChecked() ? progress : 1f - progress;
        paint.setColor(!isEnabled() ? Color.LTGRAY : (isChecked() ? 0xFF5FBB46 : 0xFF9E9E9E));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The thumb travels w - 2 * radius. With w 104 and h 64, the travel is 40, so at position
        // 0.5 the centre is at left + 32 + 20.
        float cx = track.left + radius + position * (w - 2 * radius);
        canvas.drawCircle(cx, track.centerY(), radius * 0.8f, paint);
    }
}
