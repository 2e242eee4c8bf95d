/*
 * A popup tip that closes itself after a delay. Each showAtLocation cancels any pending close,
 * then posts a new ToolTipDismisser on a fresh Handler to run after duration milliseconds. cancel
 * removes the pending close and dismisses the popup at once. It does nothing if showAtLocation has
 * not run since the last cancel.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorbenor.internetcheckapp.spectators.R;

import unnamed.ToolTipDismisser;

public class SpectatorsToolTip extends PopupWindow {

    /**
     * Delay in milliseconds before the tip closes itself, 3000 by default. A change affects only
     * later shows.
     */
    private int duration = 3000;

    private Runnable dismissRunnable;

    private Handler handler;

    public SpectatorsToolTip(Context context) {
        super(context);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.spectators_text_hint_anim);
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Removing the earlier runnable stops a previous show's timer from closing this newer show
        // early.
        if (handler != null && dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
        }
        dismissRunnable = new ToolTipDismisser(this);
        // new Handler() binds to the calling thread's Looper, so showAtLocation must run on a
        // thread that has one, normally the UI thread.
        handler = new Handler();

        handler.postDelayed(dismissRunnable, duration);
    }

    public void cancel() {
        if (dismissRunnable != null && handler != null) {
            handler.removeCallbacks(dismissRunnable);
            dismiss();
            // Clearing both fields makes a second cancel do nothing until the next show.
            handler = null;
            dismissRunnable = null;
        }
    }
}
