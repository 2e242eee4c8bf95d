/*
 * Shows a dialog holding only a centered ProgressBar, with a reference count so overlapping
 * loading tasks share one dialog. Each call to show adds one to showCount, and hide removes one,
 * dismissing only when the count falls to zero. hideImmediate clears the count and closes the
 * dialog at once, and a back press that closes the window clears it too. Callers are expected to
 * pair each show with a hide.
 */
package com.dorbenor.internetcheckapp.integration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorbenor.internetcheckapp.integration.R;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class IntroProgressDialog extends Dialog
{
    private ProgressBar progressBar;
    /**
     * Number of pending show requests. For example, three shows and two hides leave it at 1 with
     * the dialog still visible.
     */
    private int showCount = 0;
    private boolean backPressEnabled = false;

    public IntroProgressDialog(Context context)
    {
        super(context, R.style.IntroProgressDialogTheme);

        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        progressBar.setLayoutParams(layoutParams);
        setContentView(progressBar);
    }

    public void show(boolean cancelable)
    {
        // Only the first request configures and shows the window, clearing dimming so the screen
        // behind stays undimmed. Later requests just add to the count.
        if(isShowing() == false)
        {
            setCanceledOnTouchOutside(cancelable);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            show();
        }
        else
        {
            showCount++;
            SBDebugLog.d("LIMTEST", "ProgressDialog:::show():::count:::" + showCount);
        }
    }

    public void show(boolean cancelable, boolean backPressEnabled)
    {
        if(isShowing() == false)
        {
            setCanceledOnTouchOutside(cancelable);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Back-press behaviour is fixed when the dialog first appears. Requests made while it
            // is visible keep the earlier setting.
            this.backPressEnabled = backPressEnabled;
            show();
        }
        else
        {
            showCount++;
            SBDebugLog.d("LIMTEST", "ProgressDialog:::show():::count:::" + showCount);
        }
    }

    @Override
    public void show()
    {
        showCount++;
        SBDebugLog.d("LIMTEST", "ProgressDialog:::show():::count:::" + showCount);
        super.show();
    }

    @Override
    public void hide()
    {
        // Overrides Dialog.hide to dismiss rather than hide. The count is clamped at 0 so extra
        // hides cannot drive it negative.
        showCount--;
        SBDebugLog.d("LIMTEST", "ProgressDialog:::hide():::count:::" + showCount);
        if(showCount < 0)
        {
            showCount = 0;
        }
        if(isShowing() && showCount <= 0)
        {
            dismiss();
        }
    }

    public void hideImmediate()
    {
        SBDebugLog.d("LIMTEST", "ProgressDialog:::hideImmediate():::count:::" + showCount);
        showCount = 0;
        if (isShowing())
        {
            dismiss();
        }
    }

    /**
     * Zeroes the counter without touching the window, e.g. after the dialog was closed by a path
     * that skipped hide.
     */
    public void resetShowCount()
    {
        showCount = 0;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless enabled by show(cancelable, true). If the default handling closed
        // the dialog, pending requests are dropped.
        if(backPressEnabled) {
            super.onBackPressed();
            if(isShowing() == false)
            {
                showCount = 0;
            }
        }
    }

}
