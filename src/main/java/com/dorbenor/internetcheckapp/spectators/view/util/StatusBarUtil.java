package com.dorbenor.internetcheckapp.spectators.view.util;

import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of the spectators screens and puts back the theme's colour.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void changeColor(Window window, int color) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Back to the theme's colorPrimaryDark.
     */
    public static void setDefaultColor(Window window) {
        if (window != null) {
            TypedValue value = new TypedValue();
            if (window.getContext().getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
                changeColor(window, value.data);
            }
        }
    }
}
