/*
 * Shows a check box as this view's background, either as a still frame or as a frame animation
 * followed by a delayed message. Construction sums the frame durations of the on and off
 * animations into onDuration and offDuration. setSelectedAnimation starts the matching animation
 * and posts a message, delayed by that sum, to a handler whose callback is given this view; the
 * message's arg1 holds the still-frame resource id. setSelected and onDetachedFromWindow first
 * remove any pending message, so a delayed message from an earlier call is dropped.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;

import unnamed.CheckButtonMessageCallback;

public class CustomCheckButton extends ImageView {

    /**
     * The same what value is used for every delayed message, so hasMessages and removeMessages act
     * only on this view's pending message on its own handler.
     */
    private final int messageWhat = 1001;
    /**
     * Total milliseconds of the on animation, summed once in initAnimation and used as the post
     * delay when selecting. It stays 0 if the drawable is null.
     */
    private int onDuration = 0;
    private int offDuration = 0;

    /**
     * One handler per view, built with Handler(Callback), so it runs on the Looper of the thread
     * that constructs the view.
     */
    private Handler handler = new Handler(new CheckButtonMessageCallback(this));

    public CustomCheckButton(Context context) {
        super(context);
        initAnimation();
    }

    public CustomCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public CustomCheckButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomCheckButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops a pending message so it is not delivered after the view has left the window.
        if (handler.hasMessages(messageWhat))
            handler.removeMessages(messageWhat);
    }

    // Sums the frame durations of the on/off animations
    private void initAnimation() {
        // Sets the still frame for the current selected state, false for a new View, so the view
        // has a background before any animation runs.
        setBackgroundResource(getBackgroundResId(isSelected(), false));

        // The build flag picks the torch-relay drawable set; getBackgroundResId must use the same
        // set so the durations match the animations it starts.
        int onResId = BuildConst.IS_TORCH_RELAY ? R.drawable.checkbox_tr_on : R.drawable.checkbox_on;
        AnimationDrawable onAnim = (AnimationDrawable) getResources().getDrawable(onResId);

        int offResId = BuildConst.IS_TORCH_RELAY ? R.drawable.checkbox_tr_off : R.drawable.checkbox_off;
        AnimationDrawable offAnim = (AnimationDrawable) getResources().getDrawable(offResId);

        if (onAnim != null) {
            // For example, seven frames of 50 ms each give onDuration = 350.
            for (int i = 0; i < onAnim.getNumberOfFrames(); i++) {
                onDuration += onAnim.getDuration(i);
            }
        }

        if (offAnim != null) {
            for (int i = 0; i < offAnim.getNumberOfFrames(); i++) {
                offDuration += offAnim.getDuration(i);
            }
        }

    }

    /**
     * Picks one of four drawables for each build flag: isAnim chooses the animation list,
     * otherwise the still frame for that state.
     */
    private int getBackgroundResId(boolean isOn, boolean isAnim) {
        int resId;
        if (BuildConst.IS_TORCH_RELAY) {
            if (isOn) {
                if (isAnim) {
                    resId = R.drawable.checkbox_tr_on;
                } else {
                    resId = R.drawable.btn_check_on_tr_06;
                }
            } else {
                if (isAnim) {
                    resId = R.drawable.checkbox_tr_off;
                } else {
                    resId = R.drawable.btn_check_on_tr_00;
                }
            }
        } else {
            if (isOn) {
                if (isAnim) {
                    resId = R.drawable.checkbox_on;
                } else {
                    resId = R.drawable.btn_check_on_06;
                }
            } else {
                if (isAnim) {
                    resId = R.drawable.checkbox_off;
                } else {
                    resId = R.drawable.btn_check_off_06;
                }
            }
        }

        return resId;
    }

    @Override
    public void setSelected(boolean selected) {
        // Cancels a delayed message from an earlier setSelectedAnimation so it does not arrive
        // after this immediate state change.
        if (handler.hasMessages(messageWhat))
            handler.removeMessages(messageWhat);

        super.setSelected(selected);
        setBackgroundResource(getBackgroundResId(selected, false));
    }

    public void setSelectedAnimation(boolean selected) {
        if (handler.hasMessages(messageWhat))
            handler.removeMessages(messageWhat);

        // Calls super directly, because this class's own setSelected would cancel and set the
        // still frame at once.
        super.setSelected(selected);

        // arg1 carries the still-frame resource id of the new state, for the callback to use when
        // the delay expires.
        Message message = new Message();
        message.what = messageWhat;
        message.arg1 = getBackgroundResId(selected, false);

        int animResId = getBackgroundResId(selected, true);
        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(animResId);
        // Only a non-null drawable is set and started; otherwise the old background stays while
        // the message is still posted.
        if (anim != null) {
            setBackgroundDrawable(anim);
            anim.start();
        }

        // The delay equals the summed length of the animation just started, for example 350 ms for
        // selected = true in the example above.
        if (selected) {
            handler.sendMessageDelayed(message, onDuration);
        } else {
            handler.sendMessageDelayed(message, offDuration);
        }
    }
}
