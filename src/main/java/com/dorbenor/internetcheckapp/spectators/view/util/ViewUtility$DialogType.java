package com.dorbenor.internetcheckapp.spectators.view.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Helper interface to have view dialog {@link ViewUtility} by enlisting it instead of
 * passing raw integers.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ViewUtility$DialogType {

    /**
     * When there is no {@link android.app.Dialog} on the current view.
     */
    int NONE = 0;
    /**
     * Values must stay distinct from NONE, which hasNoDialog compares against.
     */
    int SHARE_PLACE = 1;
    int PDF_DIALOG = 2;
}
