/*
 * A check button whose setSelected plays the on or off frame animation through the base class.
 * Once the animation's total duration has passed, it runs a CheckboxSelectionRunnable on the
 * caller's Handler, passing the new state and the listener. The pending work is cancelled through
 * cancelOngoingHandlerOperation when the view saves its state or is detached from the window.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.spectators.R;

import unnamed.CheckboxSelectionRunnable;

public class CustomCheckboxView extends CustomCheckButton {

    /**
     * The handler from the last setSelected call; it stays null before the first call.
     */
    private Handler selectionHandler;

    public CustomCheckboxView(Context context) {
        super(context);
    }

    public CustomCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CustomCheckboxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        cancelOngoingHandlerOperation();
        return super.onSaveInstanceState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelOngoingHandlerOperation();
    }

    public void cancelOngoingHandlerOperation() {
        if (selectionHandler != null) {
            // A null token removes every pending callback and message on this handler, including
            // any posted by other code that shares it.
            selectionHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setSelected(boolean selected, Handler handlerParam, CustomCheckboxView.CustomCheckboxViewListener onSelectionChangedListener) {

        super.setSelectedAnimation(selected);

        selectionHandler = handlerParam;
        // handlerParam must be non-null. The delay equals the whole animation length, so the
        // runnable fires after the last frame; for example, four frames of 50 ms give a 200 ms
        // delay.
        selectionHandler.postDelayed(new CheckboxSelectionRunnable(this, selected, onSelectionChangedListener), getAnimationDuration(selected));
    }

    /**
     * Sums the frame durations of the animation for the given state. A drawable with no frames
     * gives 0, and the runnable is then posted with no delay.
     */
    private long getAnimationDuration(boolean selected) {
        long animationDuration = 0;

        for (int i = 0; i < getCheckboxAnimation(selected).getNumberOfFrames(); i++)
            animationDuration += getCheckboxAnimation(selected).getDuration(i);

        return animationDuration;
    }

    @SuppressWarnings("deprecation")
    private AnimationDrawable getCheckboxAnimation(boolean selected) {
        int drawableId;
        if (BuildConst.IS_TORCH_RELAY && selected) {
            drawableId = R.drawable.checkbox_tr_on;
        } else if (BuildConst.IS_TORCH_RELAY) {
            drawableId = R.drawable.checkbox_tr_off;
        } else if (!BuildConst.IS_TORCH_RELAY && selected) {
            drawableId = R.drawable.checkbox_on;
        } else {
            drawableId = R.drawable.checkbox_off;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                (AnimationDrawable) getResources().getDrawable(drawableId, this.getContext().getTheme()) :
                (AnimationDrawable) getResources().getDrawable(drawableId);
    }

    /**
     * Listener for selection changes; setSelected passes it, with the new state, to the
     * CheckboxSelectionRunnable.
     */
    public interface CustomCheckboxViewListener {
        void onSelectionChanged();
    }
}
