/*
 * Works like the intro variant under ProgressDialogTheme, reference-counting show requests in
 * showCount. hide subtracts one and dismisses at zero, while hideImmediate clears the count and
 * dismisses at once. The spinner drawable and size can be swapped. On back press it first counts
 * off one request through hide, then runs the default back behaviour.
 */
package com.dorbenor.internetcheckapp.integration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorbenor.internetcheckapp.integration.R;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class ProgressDialog extends Dialog
{
    private ProgressBar progressBar;
    /**
     * Outstanding show requests; this starts at 0, and hide clamps it so it never goes below 0.
     */
    private int showCount = 0;
    private boolean backPressEnabled = false;

    public ProgressDialog(Context context)
    {
        super(context, R.style.ProgressDialogTheme);

        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        progressBar.setLayoutParams(layoutParams);
        setContentView(progressBar);
    }

    public void show(boolean cancelable)
    {
        if(isShowing() == false)
        {
            setCanceledOnTouchOutside(cancelable);
            // Dimming behind is cleared only on this path. show(cancelable, backPressEnabled)
            // keeps the theme's dim setting.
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

            // Stored only when the dialog was not yet visible, so later requests cannot change it.
            this.backPressEnabled = backPressEnabled;
            show();
        }
        else
        {
            showCount++;
            SBDebugLog.d("LIMTEST", "ProgressDialog:::show():::count:::" + showCount);
        }
    }

    /**
     * Replaces the spinner with an indeterminate drawable and sets its size in pixels. The cast
     * below relies on the FrameLayout.LayoutParams set in the constructor.
     */
    public void setCustomIndeterminateDrawable(Drawable drawable, int width, int height)
    {
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(drawable);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)progressBar.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        progressBar.setLayoutParams(layoutParams);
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
        // Each hide cancels one show, and the dialog is dismissed only once all are cancelled. For
        // example, a count of 2 becomes 1 and the dialog stays up.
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
        // Drops every pending request and closes the dialog regardless of the count.
        showCount = 0;
        if (isShowing())
        {
            dismiss();
        }
    }

    public void resetShowCount()
    {
        showCount = 0;
    }

    @Override
    public void onBackPressed() {
        if(backPressEnabled)
        {
            // Example: with a count of 2, hide lowers it to 1 and leaves the dialog up. The
            // default back handling may then cancel it, and if the window is gone the count is
            // zeroed so a later show starts at 1.
            if(isShowing())
            {
                hide();
            }
            super.onBackPressed();
            if(isShowing() == false)
            {
                showCount = 0;
            }
        }
    }

}
